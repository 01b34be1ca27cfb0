/*
 * Checks that each resource manager caches by name, returns the same object on a repeat request,
 * and builds a new one after dispose. Loads go through the fake Gdx files, so real assets under
 * the managers' paths are read, and the rule resets those static paths after each test. The last
 * test loads an an2 animation whose tiles land in the shared TextureManager cache.
 */
package com.lorralor.libgdx.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.lorralor.libgdx.GdxFake;
import com.lorralor.libgdx.graphics.g2d.EnhancedAnimation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceManagersTest {
	/**
	 * JUnit builds a new test instance for each test, so every test starts with an empty cache.
	 */
	final TextureManager textures = new TextureManager();

	@Rule
	public final GdxFake gdx = new GdxFake();

	@Test
	public void texturesAreLoadedOnceAtTheirPictureSizeAndOwned() {
		TextureRegion logo = textures.createTextureRegion("UI001_002.png");
		assertEquals(60, logo.getRegionWidth());
		assertEquals(64, logo.getTexture().getWidth()); // padded to a power of two
		assertSame(logo, textures.createTextureRegion("UI001_002.png"));
		// A file that is not there gives null rather than an exception.
		assertNull(textures.createTextureRegion("missing.png"));
		textures.dispose();
		assertNotSame(logo, textures.createTextureRegion("UI001_002.png"));
	}

	@Test
	public void tilesAreCountedFromOneAndCached() {
		// UI001_054.png is 270x72: two 135x72 tiles
		TextureRegion second = textures.createTextureRegion("UI001_054.png", 2, 135, 72);
		TextureRegion first = textures.createTextureRegion("UI001_054.png", 1, 135, 72);
		assertEquals(135, second.getRegionWidth());
		assertEquals(72, first.getRegionHeight());
		assertNotSame(first, second);
		assertSame(second, textures.createTextureRegion("UI001_054.png", 2, 135, 72));
		// With two tiles, 3 is past the end and 0 is below the first, and both give null.
		assertNull(textures.createTextureRegion("UI001_054.png", 3, 135, 72));
		assertNull(textures.createTextureRegion("UI001_054.png", 0, 135, 72));
	}

	@Test
	public void fontsSoundsAndMusicAreCachedByNameAndOwned() {
		// The font path is set to the data folder so that both the font file and its page image
		// resolve from it.
		FontManager.setPath("data/");
		FontManager fonts = new FontManager();
		BitmapFont font = fonts.createBitmapFont("font/newFont.fnt", "graphics/newFont.png", false);
		assertSame(font, fonts.createBitmapFont("font/newFont.fnt", "graphics/newFont.png", false));
		fonts.dispose();
		assertNotSame(font, fonts.createBitmapFont("font/newFont.fnt", "graphics/newFont.png", false));

		SoundManager sounds = new SoundManager();
		Sound sound = sounds.createSound("0031.ogg");
		assertSame(sound, sounds.createSound("0031.ogg"));
		sounds.dispose();
		assertNotSame(sound, sounds.createSound("0031.ogg"));

		MusicManager.setPath("data/sound/");
		MusicManager music = new MusicManager();
		Music theme = music.createMusic("0274.ogg");
		assertSame(theme, music.createMusic("0274.ogg"));
		assertNull(music.createMusic("missing.ogg"));
		theme.play();
		// Disposing stops music that is playing, then drops it from the cache.
		music.dispose();
		assertFalse(theme.isPlaying());
		assertNotSame(theme, music.createMusic("0274.ogg"));
	}

	@Test
	public void aniManagerLoadsTheDemoAn2AndItsTilesThroughItsTextureManager() {
		TextureManager.setPath("data/ani/");
		AniManager anis = new AniManager(textures);
		EnhancedAnimation demo = anis.createAni("demo.an2");
		// Each createAni call builds a new animation, while its tiles stay in the texture manager.
		assertNotSame(demo, anis.createAni("demo.an2"));
		assertEquals(3, demo.getEndFrame());
		assertEquals(0.25f, demo.getFrameSpeed(), 0);
		TextureManager.setPath("data/graphics/"); // no demo.png here: the tiles come from the cache
		TextureRegion red = textures.createTextureRegion("demo.png", 1, 32, 32);
		TextureRegion blue = textures.createTextureRegion("demo.png", 2, 32, 32);
		assertTrue(red != null && blue != null);

		GdxFake.Batch batch = new GdxFake.Batch();
		demo.play();
		demo.draw(batch);
		demo.update(0.25f);
		demo.draw(batch);
		demo.update(0.25f);
		demo.draw(batch);
		// Frames 1 and 2 draw the red and blue tiles in that order, and both are at x 0 until
		// frame 3.
		assertSame(red, batch.draws.get(0)[0]);
		assertSame(blue, batch.draws.get(1)[0]);
		assertEquals(0f, batch.draws.get(1)[1]);
		assertEquals(32f, batch.draws.get(2)[1]); // moved right by its effect

		try {
			// Unlike a missing texture or music file, a missing an2 file raises a
			// GdxRuntimeException.
			anis.createAni("missing.an2");
			throw new AssertionError("no exception");
		} catch (GdxRuntimeException expected) {
		}
	}
}
