// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/** A rectangle of a texture, in texture pixels with y downwards from the top-left corner. */
public class TextureRegion {
	private Texture texture;
	private int x;
	private int y;
	private int width;
	private int height;

	/** A region of no texture, until setRegion or a copy is made of it. */
	public TextureRegion() {
	}

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		setRegion(x, y, width, height);
	}

	public TextureRegion(TextureRegion region) {
		this(region.texture, region.x, region.y, region.width, region.height);
	}

	public void setRegion(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Texture getTexture() {
		return texture;
	}

	public int getRegionWidth() {
		return width;
	}

	public int getRegionHeight() {
		return height;
	}

	/**
	 * Cuts this region into whole tiles, result[row][column] with rows from the top; a remainder
	 * narrower or lower than one tile is dropped.
	 */
	public TextureRegion[][] split(int tileWidth, int tileHeight) {
		int rows = height / tileHeight;
		int cols = width / tileWidth;
		TextureRegion[][] tiles = new TextureRegion[rows][cols];
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < cols; col++) {
				tiles[row][col] = new TextureRegion(texture, x + col * tileWidth, y + row * tileHeight, tileWidth,
						tileHeight);
			}
		}
		return tiles;
	}
}
