/*
 * Draws text through an inner Label and mirrors this actor's transform, colour and touchable flag
 * onto it. act and action are forwarded to the Label, and drawing delegates to it. Touches must
 * first pass the base visibility and bounds test. Hits use the Label's own bounds. The multi-line
 * setter can insert line breaks itself, based on measured glyph widths, when the text has none.
 */
package com.lorralor.libgdx.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actors.Label;

public class CustomLabel extends CustomActor {
	private final LabelWrapper mLabel;

	/**
	 * Exposes the Label's protected act, draw and touch handlers to the outer class.
	 */
	private class LabelWrapper extends Label {
		public LabelWrapper(String name, BitmapFont font) {
			super(name, font);
		}

		public LabelWrapper(String name, BitmapFont font, String text) {
			super(name, font, text);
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
	
	public CustomLabel(String name, BitmapFont afont, String text) {
		super(name);
		mLabel = new LabelWrapper(name, afont, text);
		// Width and height are copied once here, and the base touch tests use these values.
		// getWidth and getHeight instead report the Label's current preferred size, which follows
		// later text changes.
		this.width = mLabel.width;
		this.height = mLabel.height;
		this.originX = mLabel.originX;
		this.originY = mLabel.originY;
	}

	public CustomLabel(String name, BitmapFont afont, String text, float aX, float aY) {
		this(name, afont, text);
		this.setX(aX);
		this.setY(aY);
	}

	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		return super.touchDown(x, y, pointer) ? mLabel.touchDown(x, y, pointer) : false;
	}

	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		return super.touchUp(x, y, pointer) ? mLabel.touchUp(x, y, pointer) : false;
	}

	@Override
	protected boolean touchDragged(float x, float y, int pointer) {
		return super.touchDragged(x, y, pointer) ? mLabel.touchDragged(x, y, pointer) : false;
	}

	@Override
	public Actor hit(float x, float y) {
		// Hit testing uses the Label's own bounds; a hidden label is not hit.
		return isVisible() && mLabel.hit(x, y) != null ? this : null;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		mLabel.act(delta);
	}

	@Override
	public void action(Action action) {
		mLabel.action(action);
	}

	@Override
	protected void processDraw(SpriteBatch spriteBatch, float parentAlpha) {
		mLabel.draw(spriteBatch, parentAlpha);
	}

	public void setText(String aText) {
		mLabel.setText(aText);
	}
	
	public String getText() {
	    return mLabel.text;
	}

	public void setMultiLineText(String text, int linePixelWidth) {
		// Text that already holds a newline is passed through as is. Otherwise, breaks are
		// inserted wherever the measured width reaches linePixelWidth.
		if (text.contains("\n")) {
			mLabel.setMultiLineText(text);
		} else {
			mLabel.setMultiLineText(appendNewLineToString(text, linePixelWidth));
		}
	}

	public void setMultiLineText(String text) {
		mLabel.setMultiLineText(text);
	}

	public void setWrappedText(String text, BitmapFont.HAlignment halign) {
		mLabel.setWrappedText(text, halign);
	}
	
	@Override
	public void setTouchable(boolean value) {
	    super.setTouchable(value);
	    // Copies the flag into the Label after super has set it, so the Label's own hit test
	    // follows this actor's touchable setting.
	    mLabel.touchable = touchable;
	}

	@Override
	public void setX(float aX) {
		super.setX(aX);
		mLabel.x = aX;
	}

	@Override
	public void setY(float aY) {
		super.setY(aY);
		mLabel.y = y;
	}

	@Override
	public float getWidth() {
		// This is the preferred size of the current text, not the width field set at construction.
		return mLabel.getPrefWidth();
	}

	@Override
	public float getHeight() {
		return mLabel.getPrefHeight();
	}

	@Override
	public void setOriginX(float x) {
		super.setOriginX(x);
		mLabel.originX = originX;
	}

	@Override
	public void setOriginY(float y) {
		super.setOriginY(y);
		mLabel.originY = originY;
	}

	@Override
	public void setScaleX(float scale) {
		super.setScaleX(scale);
		mLabel.scaleX = scaleX;
	}

	@Override
	public void setScaleY(float scale) {
		super.setScaleY(scale);
		mLabel.scaleY = scaleY;
	}

	@Override
	public void setRotation(float rotation) {
		super.setRotation(rotation);
		mLabel.rotation = rotation;
	}
	
	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		mLabel.color.set(r, g, b, a);
	}
	
	@Override
	public void setColor(Color aColor) {
        super.setColor(aColor);
        mLabel.color.set(color);
    }

	public void setVAlignment(Label.VAlignment va) {
		mLabel.valign = va;
	}

	private String appendNewLineToString(String text, int linePixelWidth) {
		// The font's space width sets the smallest usable line width; anything narrower returns
		// the text unchanged, without breaks.
		float fontWidth = mLabel.cache.getFont().getSpaceWidth();
		
		if (linePixelWidth < fontWidth)
			return text;
		
		int curLineWidth = 0;
		StringBuilder mTmpSb = new StringBuilder();
		
		int iLength = text.length();
		for (int i = 0; i < iLength; i++) {
			CharSequence curCharSeq = text.subSequence(i, i + 1);
			mTmpSb.append(curCharSeq);
			
			// The compound += truncates the running total to int at every step. With 6.5-pixel
			// glyphs, the totals are 6, 12, 18 and 24, so a 20-pixel line breaks after the fourth
			// character.
			curLineWidth += mLabel.cache.getFont().getBounds(curCharSeq).width;
			
			// The newline goes after the character that reached the limit, so a line can end
			// slightly wider than linePixelWidth. A single-character text can also end with a
			// trailing break.
			if (curLineWidth >= linePixelWidth) {
				// append a newline to current string
				mTmpSb.append("\n");
				
				curLineWidth = 0;
			}
		}

		return mTmpSb.toString();
	}
}
