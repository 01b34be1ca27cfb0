// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.backends.android;

import android.view.View;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL20;

import java.nio.Buffer;

/** The game view's size (the display's until it is laid out) and the frame time. */
public class AndroidGraphics implements Graphics {
	/**
	 * Every call here is dropped, unlike libgdx, which passes them on to OpenGL ES.
	 */
	final GL gl = new GL();
	private final View view;
	float deltaTime;

	AndroidGraphics(View view) {
		this.view = view;
	}

	@Override
	public int getWidth() {
		int width = view.getWidth();
		return width > 0 ? width : view.getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public int getHeight() {
		int height = view.getHeight();
		return height > 0 ? height : view.getResources().getDisplayMetrics().heightPixels;
	}

	@Override
	public float getDeltaTime() {
		return deltaTime;
	}

	/** Takes the calls and renders nothing. */
	static final class GL implements GL10, GL20 {
		@Override
		public void glEnable(int cap) {
		}

		@Override
		public void glDisable(int cap) {
		}

		@Override
		public void glLineWidth(float width) {
		}

		@Override
		public void glClearColor(float red, float green, float blue, float alpha) {
		}

		@Override
		public void glClear(int mask) {
		}

		@Override
		public void glTexImage2D(int target, int level, int internalformat, int width, int height, int border,
				int format, int type, Buffer pixels) {
		}
	}
}
