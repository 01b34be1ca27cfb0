/*
 * Draws a straight line from the actor's (x, y) to a second point (x2, y2) with a set GL line
 * width and the actor colour. Both ends are in the same coordinate space; the second point is not
 * relative to the first. Texturing is switched off for the draw, and afterwards texturing and a
 * line width of 1 are restored.
 */
package com.lorralor.libgdx.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lorralor.libgdx.graphics.g2d.Shape;

public class LineActor extends CustomActor {
	private float mX2;
	private float mY2;
	private float mLineWidth;
	/**
	 * A scratch colour that receives the alpha-scaled colour, so the actor's own colour is never
	 * changed.
	 */
	private final Color mTmpColor = new Color();

	public LineActor(String name) {
		super(name);
	}

	@Override
	protected void processDraw(SpriteBatch aSpriteBatch, float aAlpha) {
		GL10 gl = Gdx.gl10;

		gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glLineWidth(mLineWidth);
		
		mTmpColor.set(this.color);
		// parentAlpha fades the line with its parent: an actor alpha of 0.8 under a parent alpha
		// of 0.5 draws at 0.4.
		mTmpColor.a = mTmpColor.a * aAlpha; 
		Shape.drawLine(x, y, mX2, mY2, mTmpColor);

		// Resets the width to 1 rather than to the previous value, so later line draws elsewhere
		// start from 1.
		gl.glLineWidth(1);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	public void setX2(float x) {
		mX2 = x;
	}

	public float getX2() {
		return mX2;
	}

	public void setY2(float y) {
		mY2 = y;
	}

	public float getY2() {
		return mY2;
	}

	public void setPosition2(float x, float y) {
		mX2 = x;
		mY2 = y;
	}

	public void setLineWidth(float pLineWidth) {
		mLineWidth = pLineWidth;
	}

	public float getLineWidth() {
		return mLineWidth;
	}
}
