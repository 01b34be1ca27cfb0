/*
 * One object stands in for Gdx's application, graphics, input and both GL interfaces, so tests
 * reach all of them through the rule's public fields. before saves the seven Gdx fields in a fixed
 * order and after restores them by the same indexes, so the two must change together. Batch is a
 * SpriteBatch that records its draws instead of drawing, and the animation and resource tests read
 * those records back by index.
 */
package com.lorralor.libgdx;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidAudio;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lorralor.libgdx.resource.AniManager;
import com.lorralor.libgdx.resource.FontManager;
import com.lorralor.libgdx.resource.MusicManager;
import com.lorralor.libgdx.resource.SoundManager;
import com.lorralor.libgdx.resource.TextureManager;

import java.nio.Buffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;

/**
 * Test rule: for the test, sets Gdx to a 1024x600 screen whose frames take {@link #delta}, files
 * from src/main/assets, silent audio, a GL that renders nothing, and an input that keeps its
 * processor and the titles of its text dialogs; before and after, puts the managers' paths to
 * their defaults. Gdx's fields are given back afterwards.
 */
public class GdxFake extends ExternalResource implements Application, Graphics, Input, GL10, GL20 {
	/**
	 * Seconds returned by getDeltaTime; tests change it between renders to make a frame slow or
	 * normal.
	 */
	public float delta = 1 / 60f;
	/**
	 * Set through setInputProcessor, so a test can check which stage the game routes input to.
	 */
	public InputProcessor processor;
	public final List<String> dialogs = new ArrayList<String>();

	private Object[] saved;

	@Override
	protected void before() {
		// The index order here must match the casts in after.
		saved = new Object[] { Gdx.app, Gdx.graphics, Gdx.input, Gdx.gl, Gdx.gl10, Gdx.files, Gdx.audio };
		Gdx.app = this;
		Gdx.graphics = this;
		Gdx.input = this;
		Gdx.gl = this;
		Gdx.gl10 = this;
		Gdx.files = new AndroidFiles(null);
		Gdx.audio = new AndroidAudio();
		// Resetting at the start as well keeps paths changed by an earlier test's setPath calls
		// from carrying over.
		defaultPaths();
	}

	@Override
	protected void after() {
		Gdx.app = (Application) saved[0];
		Gdx.graphics = (Graphics) saved[1];
		Gdx.input = (Input) saved[2];
		Gdx.gl = (GL20) saved[3];
		Gdx.gl10 = (GL10) saved[4];
		Gdx.files = (Files) saved[5];
		Gdx.audio = (Audio) saved[6];
		defaultPaths();
	}

	private static void defaultPaths() {
		TextureManager.setPath("data/graphics/");
		FontManager.setPath("data/font/");
		SoundManager.setPath("data/sound/");
		MusicManager.setPath("data/music/");
		new AniManager(null).setPath("data/ani/");
	}

	/** A batch that keeps each draw: region, x, y, width, height, scale x, scale y, rotation, color. */
	public static class Batch extends SpriteBatch {
		public final List<Object[]> draws = new ArrayList<Object[]>();
		/**
		 * Starts as opaque white, and setColor copies values into it instead of keeping the
		 * caller's Color.
		 */
		private final Color color = new Color(1, 1, 1, 1);

		@Override
		public void setColor(Color tint) {
			color.set(tint);
		}

		@Override
		public void setColor(float r, float g, float b, float a) {
			color.set(r, g, b, a);
		}

		@Override
		public void draw(TextureRegion region, float x, float y) {
			// Both short overloads go through the full one with origin 0, scale 1 and rotation 0;
			// the region's own size is used when no size is given.
			draw(region, x, y, 0, 0, region.getRegionWidth(), region.getRegionHeight(), 1, 1, 0);
		}

		@Override
		public void draw(TextureRegion region, float x, float y, float width, float height) {
			draw(region, x, y, 0, 0, width, height, 1, 1, 0);
		}

		@Override
		public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
				float height, float scaleX, float scaleY, float rotation) {
			// Each entry gets its own copy of the colour, so a later setColor does not change what
			// was recorded. Origin x and y are not kept.
			draws.add(new Object[] { region, x, y, width, height, scaleX, scaleY, rotation, new Color().set(color) });
		}

		public Object[] last() {
			// Throws if nothing has been drawn yet, since index -1 is out of range.
			return draws.get(draws.size() - 1);
		}
	}

	@Override public void log(String tag, String message) {}
	@Override public void log(String tag, String message, Exception exception) {}
	/**
	 * Runs the task at once on the caller's thread, so posted work finishes before the call
	 * returns.
	 */
	@Override public void postRunnable(Runnable runnable) { runnable.run(); }
	@Override public int getWidth() { return 1024; }
	@Override public int getHeight() { return 600; }
	@Override public float getDeltaTime() { return delta; }
	@Override public int getX() { return 0; }
	@Override public int getY() { return 0; }
	@Override public float getAccelerometerX() { return 0; }
	@Override public float getAccelerometerY() { return 0; }
	@Override public float getAccelerometerZ() { return 0; }
	/**
	 * Only the title is recorded, and the listener is never called back.
	 */
	@Override public void getTextInput(TextInputListener listener, String title, String text) { dialogs.add(title); }
	@Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
	/**
	 * The GL calls do nothing, so clears and texture uploads need no real graphics context.
	 */
	@Override public void glEnable(int cap) {}
	@Override public void glDisable(int cap) {}
	@Override public void glLineWidth(float width) {}
	@Override public void glClearColor(float red, float green, float blue, float alpha) {}
	@Override public void glClear(int mask) {}
	@Override public void glTexImage2D(int target, int level, int internalformat, int width, int height, int border,
			int format, int type, Buffer pixels) {}
}
