// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Measures text with the glyphs of its font file, a TrueType font, at SIZE pixels. The image file
 * must exist but is not read; nothing is drawn.
 */
public class BitmapFont implements Disposable {
	public enum HAlignment {
		LEFT, CENTER, RIGHT
	}

	public static class TextBounds {
		public float width;
		public float height;
	}

	/** Pixel size of the em square. */
	private static final float SIZE = 24;

	private final Font font;
	private final FontRenderContext context = new FontRenderContext(null, true, true);
	private final Map<Character, Float> advances = new HashMap<Character, Float>();
	private final float lineHeight;
	private final float capHeight;

	public BitmapFont(FileHandle fontFile, FileHandle imageFile, boolean flip) {
		try (InputStream in = fontFile.read()) {
			font = Font.createFont(Font.TRUETYPE_FONT, in).deriveFont(SIZE);
		} catch (IOException | FontFormatException e) {
			throw new GdxRuntimeException("Error loading font file: " + fontFile, e);
		}
		if (!imageFile.exists())
			throw new GdxRuntimeException("Font image not found: " + imageFile);
		lineHeight = font.getLineMetrics("H", context).getHeight();
		capHeight = (float) font.createGlyphVector(context, "H").getVisualBounds().getHeight();
	}

	/** Width of one line: the sum of the characters' advances; height: the cap height. */
	public TextBounds getBounds(CharSequence str) {
		TextBounds bounds = new TextBounds();
		bounds.width = lineWidth(str);
		bounds.height = capHeight;
		return bounds;
	}

	/** Lines split at '\n': the widest line's width, the height of all lines. */
	public TextBounds getMultiLineBounds(CharSequence str) {
		return linesBounds(str.toString().split("\n", -1));
	}

	/** As getMultiLineBounds, after breaking lines between words to fit wrapWidth. */
	public TextBounds getWrappedBounds(CharSequence str, float wrapWidth) {
		List<String> lines = new ArrayList<String>();
		for (String paragraph : str.toString().split("\n", -1)) {
			StringBuilder line = new StringBuilder();
			for (String word : paragraph.split(" ")) {
				if (line.length() > 0 && lineWidth(line + " " + word) > wrapWidth) {
					lines.add(line.toString());
					line.setLength(0);
				}
				if (line.length() > 0)
					line.append(' ');
				line.append(word);
			}
			lines.add(line.toString());
		}
		return linesBounds(lines.toArray(new String[0]));
	}

	public float getSpaceWidth() {
		return advance(' ');
	}

	@Override
	public void dispose() {
	}

	private TextBounds linesBounds(String[] lines) {
		TextBounds bounds = new TextBounds();
		for (String line : lines)
			bounds.width = Math.max(bounds.width, lineWidth(line));
		bounds.height = capHeight + (lines.length - 1) * lineHeight;
		return bounds;
	}

	private float lineWidth(CharSequence str) {
		float width = 0;
		for (int i = 0; i < str.length(); i++)
			width += advance(str.charAt(i));
		return width;
	}

	private float advance(char c) {
		Float advance = advances.get(c);
		if (advance == null) {
			advance = (float) font.getStringBounds(String.valueOf(c), context).getWidth();
			advances.put(c, advance);
		}
		return advance;
	}
}
