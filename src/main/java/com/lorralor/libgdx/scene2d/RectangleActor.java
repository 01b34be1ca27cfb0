/*
 * Draws a coloured rectangle from an internal Rectangle kept in step with the actor's x, y, width
 * and height. Texturing is switched off while Shape draws it, and the colour alpha is scaled by
 * parentAlpha. Changes to position and size must go through the overridden setters so that the
 * Rectangle is updated as well.
 */
package com.lorralor.libgdx.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.lorralor.libgdx.graphics.g2d.Shape;

public class RectangleActor extends CustomActor {
	/**
	 * This is the shape actually drawn. The base fields are used only for hit testing and bounds,
	 * so the two must be changed together.
	 */
	private final Rectangle mRect = new Rectangle();
	private final Color mTmpColor = new Color();

	public RectangleActor(String name) {
		super(name);
	}

	public RectangleActor(String name, Rectangle aRect) {
		this(name);
		// The values are copied rather than keeping aRect, so later changes to the caller's
		// rectangle have no effect.
		mRect.set(aRect.getX(), aRect.getY(), aRect.getWidth(), aRect.getHeight());
		this.x = mRect.getX();
		this.y = mRect.getY();
		this.width = mRect.getWidth();
		this.height = mRect.getHeight();
		// Sets the origin at the centre: a 40x20 rectangle gets origin (20, 10).
		this.originX = this.width / 2;
		this.originY = this.height / 2;
	}

	@Override
	protected void processDraw(SpriteBatch spriteBatch, float parentAlpha) {
		GL10 gl = Gdx.gl10;

		gl.glDisable(GL10.GL_TEXTURE_2D);
		mTmpColor.set(this.color);
		// Uses a scratch copy so that parentAlpha fading does not build up in the actor's own
		// colour frame after frame.
		mTmpColor.a = mTmpColor.a * parentAlpha;
		Shape.drawRectangle(mRect.getX(), mRect.getY(), mRect.getWidth(), mRect.getHeight(), mTmpColor);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}
	
	@Override
	public void setX(float aX) {
	    super.setX(aX);
	    mRect.setX(aX);
	}
	
	@Override
    public void setY(float aY) {
        super.setY(aY);
        mRect.setY(aY);
    }

	public void setWidth(float aWidth) {
	    // Both the base width and the drawn Rectangle are updated, so hit tests and drawing keep
	    // the same size.
	    this.width = aWidth;
	    mRect.setWidth(aWidth);
	}
	
	public void setHeight(float aHeight) {
	    this.height = aHeight;
	    mRect.setHeight(aHeight);
	}
}
