// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Draws a region at the region's size, with the origin at its centre. */
public class Image extends Actor {
	/** A copy of the region given, or null when none was given. */
	public TextureRegion region;

	public Image(String name, TextureRegion region) {
		super(name);
		if (region != null) {
			this.region = new TextureRegion(region);
			width = Math.abs(region.getRegionWidth());
			height = Math.abs(region.getRegionHeight());
			originX = width / 2;
			originY = height / 2;
		}
	}

	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
		if (region == null)
			return;
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}

	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		return hit(x, y) != null;
	}

	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		return hit(x, y) != null;
	}

	@Override
	protected boolean touchDragged(float x, float y, int pointer) {
		return hit(x, y) != null;
	}

	/** Itself when the point lies strictly inside its width and height. */
	@Override
	public Actor hit(float x, float y) {
		return x > 0 && x < width && y > 0 && y < height ? this : null;
	}
}
