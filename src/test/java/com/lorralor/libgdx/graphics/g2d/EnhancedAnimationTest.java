/*
 * Drives EnhancedAnimation with fixed time steps and reads each draw back through GdxFake.Batch.
 * The three test frames share one 64x64 texture but are 10, 20 and 30 pixels wide, so a drawn
 * region's width divided by 10 gives the frame shown. The an2 tests build animations with
 * An2Writer and check positions, scales, colours and bounds against numbers worked out by hand.
 */
package com.lorralor.libgdx.graphics.g2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lorralor.libgdx.GdxFake;
import com.lorralor.libgdx.resource.TextureManager;
import com.lorralor.libgdx.resource.ani.An2Writer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

public class EnhancedAnimationTest {
	@Rule
	public final GdxFake gdx = new GdxFake();
	final GdxFake.Batch batch = new GdxFake.Batch();
	final TextureRegion[] frames = new TextureRegion[3];
	final List<EnhancedAnimation> ended = new ArrayList<EnhancedAnimation>();
	/**
	 * Collects each animation whose play has ended, so the list counts the end callbacks.
	 */
	final EnhancedAnimation.IAn2Listener listener = ended::add;

	public EnhancedAnimationTest() {
		// The TextureData supplies only a size, and its load does nothing.
		Texture texture = new Texture(new TextureData() {
			public void load() {}
			public int getWidth() { return 64; }
			public int getHeight() { return 64; }
		});
		for (int i = 0; i < frames.length; i++)
			frames[i] = new TextureRegion(texture, 0, 0, 10 * (i + 1), 10);
	}

	/** Advances by the seconds given, drawing after each step; returns the frames drawn, 1 to 3. */
	private String play(EnhancedAnimation ani, float... steps) {
		StringBuilder shown = new StringBuilder();
		for (float step : steps) {
			ani.update(step);
			ani.draw(batch);
			shown.append(((TextureRegion) batch.last()[0]).getRegionWidth() / 10);
		}
		return shown.toString();
	}

	@Test
	public void eachFrameShowsForTheFrameDurationThenPlayEnds() {
		EnhancedAnimation ani = new EnhancedAnimation(0.25f, frames);
		ani.play(false, listener);
		// Each frame lasts 0.25 s, so the total times 0.125, 0.25, 0.375 and 0.625 fall in frames
		// 1, 2, 2 and 3.
		assertEquals("1223", play(ani, 0.125f, 0.125f, 0.125f, 0.25f));
		assertTrue(ani.isPlaying());
		assertEquals("1", play(ani, 0.125f)); // 0.75 s: done, back to the first frame
		assertFalse(ani.isPlaying());
		assertEquals(1, ended.size());
		assertSame(ani, ended.get(0));

		ani.play(1, listener); // one more pass after the first
		// Each 0.25 s step moves on one frame. Two passes of three frames end after 1.5 s on frame
		// 1, with a second end callback.
		assertEquals("231231", play(ani, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f, 0.25f));
		assertEquals(2, ended.size());
		assertFalse(ani.isPlaying());

		ani.play(2, 3, true);
		// A looping range of frames 2 to 3 starts on frame 2, shown by the first zero step, and
		// keeps going.
		assertEquals("23232", play(ani, 0, 0.25f, 0.25f, 0.25f, 0.25f));
		assertTrue(ani.isPlaying());
	}

	@Test
	public void aLaterRangePlaysAfterAnEarlierOne() {
		EnhancedAnimation ani = new EnhancedAnimation(0.25f, frames);
		ani.play(1, 2, false);
		ani.stop();
		ani.play(2, 3, true);
		// Frames 2 and 3 alternate from the first zero step, so the earlier range of 1 to 2 has no
		// effect on this play.
		assertEquals("2323", play(ani, 0, 0.25f, 0.25f, 0.25f));
	}

	@Test
	public void an2EffectsMoveScaleTurnAndColourTheirSprites() throws Exception {
		// frames 1 to 3 at 0.5 s; each effect runs over frames 1 to 3, so frame 2 is half-way
		EnhancedAnimation ani = new EnhancedAnimation(new TextureManager(), new An2Writer()
				.sprite("UI001_002.png", 0, 0) // 60x60
				.show(1, 1, 3, 0, 0, new int[] { 1, 1, 3, 1, 0, 0, 100, 50, 0, 0 }, // straight line
						new int[] { 2, 1, 3, 1, 100, 100, 200, 300 }, new int[] { 3, 1, 3, 1, 0, 90 },
						new int[] { 4, 1, 3, 1, 0, 255, 255, 255, 200, 255, 0, 255 })
				.show(1, 1, 3, 0, 0, new int[] { 1, 1, 3, 2, 0, 0, 100, 0, 100, 0 }) // half circle
				.show(1, 1, 3, 0, 0, new int[] { 1, 1, 3, 3, 0, 0, 100, 0, 0, 100 }) // Bezier through (0, 100)
				.show(1, 3, 3, 0, 0).read(3, 500, 640, 480));
		ani.setX(10);
		ani.setY(20);
		ani.play();
		ani.update(0.5f);
		// The second argument is the parent alpha that scales each sprite's alpha.
		ani.draw(batch, 0.5f);
		assertEquals(3, batch.draws.size()); // the last sprite waits for frame 3
		Object[] first = batch.draws.get(0);
		// x, y (480 - 25 - 60 + 20), width, height, scale, rotation
		assertEquals("[60.0, 415.0, 60.0, 60.0, 1.5, 2.0, 45.0]", java.util.Arrays.asList(first).subList(1, 8).toString());
		Color color = (Color) first[8];
		assertEquals(50 / 255f, color.a, 1e-6); // alpha 100 of 255, times the parent's 0.5
		assertEquals(127 / 255f, color.g, 1e-6);
		// A curve point becomes x + setX 10 and a flipped y of 480 - y - 60 + setY 20, so (50,
		// -50) gives 60 and 490.
		assertEquals(60f, batch.draws.get(1)[1]); // half-way round the half circle: (50, -50)
		assertEquals(490f, batch.draws.get(1)[2]);
		// In the same way, (25, 50) gives 35 and 390.
		assertEquals(35f, batch.draws.get(2)[1]); // Bezier at 0.5: (25, 50)
		assertEquals(390f, batch.draws.get(2)[2]);
	}

	@Test
	public void boundsReachTheFarEdgeOfEverySprite() throws Exception {
		EnhancedAnimation ani = new EnhancedAnimation(new TextureManager(), new An2Writer()
				.sprite("UI001_002.png", 0, 0) // 60x60
				.show(1, 1, 1, 0, 0).show(1, 1, 1, 100, 40).read(1, 500, 640, 480));
		assertEquals(160, ani.getWidth(), 0); // from x 0 to 160
		assertEquals(100, ani.getHeight(), 0); // from y 380 to 480
		// The point is near the far corner of the second sprite, inside x 100 to 160 and y 380 to
		// 440.
		assertTrue(ani.isPtIn(150, 390));
	}
}
