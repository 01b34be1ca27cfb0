// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFont.HAlignment;
import com.badlogic.gdx.graphics.g2d.BitmapFont.TextBounds;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Text in a font. Setting the text sizes the label to it; wrapped text keeps the width and
 * breaks lines to fit it. Alignment is kept for drawing, which shows nothing.
 */
public class Label extends Actor {
	public enum VAlignment {
		TOP, CENTER, BOTTOM
	}

	public final BitmapFontCache cache;
	public String text;
	public VAlignment valign = VAlignment.BOTTOM;
	public HAlignment halign = HAlignment.LEFT;
	private TextBounds bounds;

	public Label(String name, BitmapFont font) {
		this(name, font, "");
	}

	public Label(String name, BitmapFont font, String text) {
		super(name);
		cache = new BitmapFontCache(font);
		setText(text);
	}

	/** One line. */
	public void setText(String text) {
		this.text = text;
		setBounds(cache.getFont().getBounds(text));
	}

	/** Lines split at '\n'. */
	public void setMultiLineText(String text) {
		this.text = text;
		setBounds(cache.getFont().getMultiLineBounds(text));
	}

	/** Lines broken between words to fit the current width, aligned by halign. */
	public void setWrappedText(String text, HAlignment halign) {
		this.text = text;
		this.halign = halign;
		bounds = cache.getFont().getWrappedBounds(text, width);
		height = bounds.height;
	}

	public float getPrefWidth() {
		return bounds.width;
	}

	public float getPrefHeight() {
		return bounds.height;
	}

	private void setBounds(TextBounds bounds) {
		this.bounds = bounds;
		width = bounds.width;
		height = bounds.height;
	}

	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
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

	@Override
	public Actor hit(float x, float y) {
		return x > 0 && x < width && y > 0 && y < height ? this : null;
	}
}
