/*
 * A scene2d Group that can be hidden: while hidden, it skips drawing itself and its children and
 * refuses touch down, up and drag. The hit test is not overridden, so hit lookups still go to the
 * Group's own behaviour.
 */
package com.lorralor.libgdx.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;

public class CustomGroup extends Group {
	private boolean mIsVisible = true;

	public CustomGroup(String name) {
		super(name);
	}

	public void setVisible(boolean value) {
		mIsVisible = value;
	}
	
	public boolean isVisible() {
	    return mIsVisible;
	}

	@Override
	protected void draw(SpriteBatch spriteBatch, float parentAlpha) {
		if (mIsVisible)
			super.draw(spriteBatch, parentAlpha);
	}
	
	@Override
    protected boolean touchDown(float x, float y, int pointer) {
        if (!mIsVisible)
            return false;
        return super.touchDown(x, y, pointer);
    }
	
	@Override
    protected boolean touchUp(float x, float y, int pointer) {
        if (!mIsVisible)
            return false;
        return super.touchUp(x, y, pointer);
    }
	
	@Override
    protected boolean touchDragged(float x, float y, int pointer) {
        if (!mIsVisible)
            return false;
        return super.touchDragged(x, y, pointer);
    }
}
