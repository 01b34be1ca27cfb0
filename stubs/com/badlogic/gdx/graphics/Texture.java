// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.utils.Disposable;

public class Texture implements Disposable {
	public enum TextureFilter {
		Linear
	}

	private final int width;
	private final int height;

	/** Calls the data's load() and takes the size it then reports. */
	public Texture(TextureData data) {
		data.load();
		width = data.getWidth();
		height = data.getHeight();
	}

	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public void dispose() {
	}
}
