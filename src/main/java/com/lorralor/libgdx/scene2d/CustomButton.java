/*
 * Adds a visibility flag, an integer tag and a touchable setter to a pressed/unpressed image
 * button. While the button is hidden, it skips drawing, refuses touch down, up and drag, and
 * returns no hit actor. While it is visible, every call passes through to the Button behaviour
 * unchanged.
 */
package com.lorralor.libgdx.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actors.Button;

public class CustomButton extends Button {
	private boolean mVisible = true;
	/**
	 * An int set by the caller, for example to tell buttons apart in a shared handler; the button
	 * never reads it itself.
	 */
	private int mTag;

	public CustomButton(String name, TextureRegion unpressedRegion, TextureRegion pressedRegion) {
		super(name, unpressedRegion, pressedRegion);
	}

	public void setVisible(boolean value) {
		this.mVisible = value;
	}
	
	public boolean isVisible() {
        return this.mVisible;
    }
	
	public void setTag(int pTag) {
        mTag = pTag;
    }
	
	public int getTag() {
        return mTag;
    }
	
	public void setTouchable(boolean pBol) {
		this.touchable = pBol;
	}
	
	/**
	 * This writes the fields directly, so any subclass that overrides position setters is
	 * bypassed.
	 */
	public void setPosition(float pX, float pY) {
		this.x = pX;
		this.y = pY;
	}

	@Override
	protected void draw(SpriteBatch spriteBatch, float parentAlpha) {
		if (mVisible)
			super.draw(spriteBatch, parentAlpha);
	}

	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		if (!mVisible)
			return false;

		return super.touchDown(x, y, pointer);
	}

	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		if (!mVisible)
			return false;
		return super.touchUp(x, y, pointer);
	}

	@Override
	protected boolean touchDragged(float x, float y, int pointer) {
		if (!mVisible)
			return false;
		return super.touchDragged(x, y, pointer);
	}
	
	@Override
	public Actor hit(float x, float y) {
		if (!mVisible)
			return null;
		return super.hit(x, y);
	}
}
