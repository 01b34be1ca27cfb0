// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Disposable;

/** Takes draw calls and renders nothing. */
public class SpriteBatch implements Disposable {
	public void setColor(Color tint) {
	}

	public void setColor(float r, float g, float b, float a) {
	}

	public void draw(TextureRegion region, float x, float y) {
	}

	public void draw(TextureRegion region, float x, float y, float width, float height) {
	}

	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
	}

	@Override
	public void dispose() {
	}
}
