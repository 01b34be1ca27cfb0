// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.graphics.g2d;

/** Only the font it belongs to: Label measures its text with it. */
public class BitmapFontCache {
	private final BitmapFont font;

	public BitmapFontCache(BitmapFont font) {
		this.font = font;
	}

	public BitmapFont getFont() {
		return font;
	}
}
