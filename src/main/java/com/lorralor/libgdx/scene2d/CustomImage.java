/*
 * Draws a texture region through an inner Image and keeps that Image in step with this actor.
 * Every transform setter writes the value to both the base fields and the Image. act and action
 * are forwarded to the Image. Touches first pass the base bounds test and then go to the Image. An
 * optional draw rectangle crops the region and moves and resizes the Image for a single draw call,
 * then restores it. It is set with setDrawRect and cleared with clearDrawRect.
 */
package com.lorralor.libgdx.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public class CustomImage extends CustomActor {
	/**
	 * A zero width or height means no crop; processDraw checks this to choose between the cropped
	 * and the plain path.
	 */
	private final Rectangle mDrawRect;
	private final ImageWrapper mImage;

	/**
	 * Overrides the Image methods with public or same-package versions so the outer class can call
	 * act, draw and touch handlers that are otherwise protected.
	 */
	private class ImageWrapper extends Image {
		public ImageWrapper(String name, TextureRegion region) {
			super(name, region);
		}

		@Override
		protected void act(float delta) {
			super.act(delta);
		}

		@Override
		public void draw(SpriteBatch spriteBatch, float parentAlpha) {
			super.draw(spriteBatch, parentAlpha);
		}

		@Override
		public boolean touchDown(float x, float y, int pointer) {
			return super.touchDown(x, y, pointer);
		}

		@Override
		protected boolean touchUp(float x, float y, int pointer) {
			return super.touchUp(x, y, pointer);
		}

		@Override
		protected boolean touchDragged(float x, float y, int pointer) {
			return super.touchDragged(x, y, pointer);
		}
	}

	/**
	 * CustomImage Constructor.
	 * 
	 * @param region
	 *            image region
	 */
	public CustomImage(String name, TextureRegion region) {
		super(name);
		mImage = new ImageWrapper(name, region);
		// The size and origin come from the Image, which it works out from the region, so this
		// actor's bounds match the texture.
		this.width = mImage.width;
		this.height = mImage.height;
		setOriginX(mImage.originX);
		setOriginY(mImage.originY);

		mDrawRect = new Rectangle(0, 0, 0, 0);
	}

	public CustomImage(String name, TextureRegion region, float aX, float aY) {
		this(name, region);
		this.setX(aX);
		this.setY(aY);
	}

	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		// The Image is only consulted when the point lies inside this actor's bounds and the actor
		// is visible.
		return super.touchDown(x, y, pointer) ? mImage.touchDown(x, y, pointer) : false;
	}

	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		return super.touchUp(x, y, pointer) ? mImage.touchUp(x, y, pointer) : false;
	}

	@Override
	protected boolean touchDragged(float x, float y, int pointer) {
		// The base touchDragged always returns false, so this returns false and the Image never
		// sees drags.
		return super.touchDragged(x, y, pointer) ? mImage.touchDragged(x, y, pointer) : false;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		mImage.act(delta);
	}

	@Override
	public void action(Action action) {
		// Actions go only to the Image, so they change what is drawn but not this actor's own x, y
		// or scale fields.
		mImage.action(action);
	}

	@Override
	protected void processDraw(SpriteBatch spriteBatch, float parentAlpha) {
		if (mDrawRect.width != 0 && mDrawRect.height != 0) {
			float orgX = mImage.x;
			float orgY = mImage.y;
			float orgwidth = mImage.width;
			float orgheight = mImage.height;

			// Adds the crop offset to the Image position. For an image at (100, 200) with draw
			// rect (10, 20, 40, 40), it draws at (110, 220) with size 40x40, and then the saved
			// values are put back.
			mImage.x += mDrawRect.x;
			mImage.y += mDrawRect.y;
			mImage.width = mDrawRect.width;
			mImage.height = mDrawRect.height;
			mImage.draw(spriteBatch, parentAlpha);

			mImage.x = orgX;
			mImage.y = orgY;
			mImage.width = orgwidth;
			mImage.height = orgheight;
		} else
			mImage.draw(spriteBatch, parentAlpha);
	}

	@Override
	public void setX(float aX) {
		super.setX(aX);
		mImage.x = aX;
	}

	@Override
	public void setY(float aY) {
		super.setY(aY);
		mImage.y = aY;
	}

	@Override
	public void setPosition(float aX, float aY) {
		super.setPosition(aX, aY);
		mImage.x = aX;
		mImage.y = aY;
	}

	@Override
	public float getWidth() {
		// Returns the Image size, which setDrawRect does not change, because the crop alters the
		// Image fields only during processDraw.
		return mImage.width;
	}

	@Override
	public float getHeight() {
		return mImage.height;
	}

	@Override
	public void setOriginX(float x) {
		super.setOriginX(x);
		mImage.originX = x;
	}

	@Override
	public void setOriginY(float y) {
		super.setOriginY(y);
		mImage.originY = y;
	}

	@Override
	public void setScaleX(float scale) {
		super.setScaleX(scale);
		mImage.scaleX = scale;
	}

	@Override
	public void setScaleY(float scale) {
		super.setScaleY(scale);
		mImage.scaleY = scale;
	}
	
	@Override
	public void setScale(float scale) {
		super.setScale(scale);
		mImage.scaleX = scale;
		mImage.scaleY = scale;
	}
	
	@Override
	public void setRotation(float value) {
		super.setRotation(value);
		mImage.rotation = value;
	}

	@Override
	public void setColor(Color aColor) {
		super.setColor(aColor);
		mImage.color.set(aColor);
	}
	
	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		mImage.color.set(r, g, b, a);
	}

	public void setDrawRect(final float ax, final float ay, final float ax2, final float ay2) {
		// The corners (ax, ay) and (ax2, ay2) become a width and height. The region's y counts
		// from the top, so it is flipped against the actor height. With height 100 and corners
		// (10, 20) to (50, 60), the rect is (10, 20, 40, 40) and the region is (10, 40, 40, 40).
		// Casting to int drops fractions.
		mDrawRect.set(ax, ay, ax2 - ax, ay2 - ay);
		mImage.region.setRegion((int) ax, (int) (getHeight() - ay2), (int) (ax2 - ax), (int) (ay2 - ay));
	}

	public void clearDrawRect() {
		mDrawRect.set(0, 0, 0, 0);
		// Resets the region to start at 0,0 with the actor's current size, and clears the crop
		// flag rectangle.
		mImage.region.setRegion(0, 0, (int) getWidth(), (int) getHeight());
	}

	public TextureRegion getTextureRegion() {
		return mImage.region;
	}

	public void setTextureRegion(TextureRegion texRgn) {
		// After the region is swapped, the size and origin are copied back from the Image, as in
		// the constructor, so bounds and hit tests follow the new texture.
		mImage.region = texRgn;
		this.width = mImage.width;
		this.height = mImage.height;
		setOriginX(mImage.originX);
		setOriginY(mImage.originY);
	}
}
