/*
 * Exercises the custom scene2d actors on a 1024x600 stage, with GdxFake installed as a rule and a
 * fake batch that records each draw as region, x, y, width and height. Each test places an actor,
 * draws it and taps it, then checks what was drawn and whether the stage took the touch, including
 * that hidden actors and groups neither draw nor take touches. The last test reads Shape's vertex
 * arrays by reflection.
 */
package com.lorralor.libgdx.scene2d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lorralor.libgdx.GdxFake;
import com.lorralor.libgdx.graphics.g2d.Shape;
import com.lorralor.libgdx.resource.FontManager;
import com.lorralor.libgdx.resource.TextureManager;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;

public class CustomActorsTest {
	final GdxFake.Batch batch = new GdxFake.Batch();
	final Stage stage = new Stage(1024, 600, false);
	final TextureManager textures = new TextureManager();

	@Rule
	public final GdxFake gdx = new GdxFake();

	/** A touch down at a stage point, then up; whether the stage took it. */
	private boolean tap(int x, int y) {
		// Stage touches use screen pixels with y from the top, so stage y 540 becomes 599 - 540 =
		// 59 on this 600-high stage.
		boolean taken = stage.touchDown(x, 599 - y, 0, 0);
		stage.touchUp(x, 599 - y, 0, 0);
		return taken;
	}

	/** x, y, width, height of the last draw. */
	private String lastDraw() {
		// Entry 0 of the recorded draw is the region; entries 1 to 4 are the position and size.
		return Arrays.asList(batch.last()).subList(1, 5).toString();
	}

	@Test
	public void imageDrawsTheClippedPartAndTakesTouchesWhileVisible() {
		CustomImage gauge = new CustomImage("gauge", textures.createTextureRegion("UI001_005.png"), 20, 520);
		stage.addActor(gauge); // 300x56
		gauge.setDrawRect(10, 6, 150, 56); // from (10, 6) to (150, 56)
		gauge.draw(batch, 1);
		// The clip starts 10 right and 6 up, so the draw sits at (20 + 10, 520 + 6) and is 150 -
		// 10 by 56 - 6.
		assertEquals("[30.0, 526.0, 140.0, 50.0]", lastDraw());
		assertEquals(140, ((TextureRegion) batch.last()[0]).getRegionWidth());
		gauge.clearDrawRect();
		gauge.draw(batch, 1);
		assertEquals("[20.0, 520.0, 300.0, 56.0]", lastDraw());
		assertTrue(tap(100, 540));
		assertFalse(tap(400, 540));
		gauge.setVisible(false);
		gauge.draw(batch, 1);
		// The hidden draw adds nothing: only the clipped and the full draw were recorded.
		assertEquals(2, batch.draws.size());
		assertFalse(tap(100, 540));
	}

	@Test
	public void labelBreaksALineAfterTheCharacterThatReachesTheWidth() {
		FontManager.setPath("data/");
		BitmapFont font = new FontManager().createBitmapFont("font/newFont.fnt", "graphics/newFont.png", false);
		CustomLabel label = new CustomLabel("hint", font, "m");
		float oneLine = label.getHeight();
		label.setMultiLineText("mmmmm", 46); // m is 23.4 pixels wide: widths add up as whole pixels, 23 then 46
		assertEquals("mm\nmm\nm", label.getText());
		assertTrue(label.getHeight() > 2 * oneLine);
		assertEquals(font.getBounds("mm").width, label.getWidth(), 1e-3);
		label.setMultiLineText("mmm\nm", 30); // already broken: kept
		assertEquals("mmm\nm", label.getText());
		label.setMultiLineText("mmm", 7); // narrower than a space: kept
		assertEquals("mmm", label.getText());
	}

	@Test
	public void aLabelIsHitAsItselfAndNotWhileHidden() {
		FontManager.setPath("data/");
		BitmapFont font = new FontManager().createBitmapFont("font/newFont.fnt", "graphics/newFont.png", false);
		CustomLabel label = new CustomLabel("hint", font, "mm", 100, 100);
		stage.addActor(label);
		// hit takes stage coordinates, y up, unlike tap; the point lies inside the label placed at
		// (100, 100).
		assertSame(label, stage.hit(110, 105));
		label.setVisible(false);
		assertNull(stage.hit(110, 105));
	}

	@Test
	public void animationActorPlaysWhereItStandsAndIsTouchedInsideItsFrames() {
		TextureRegion[] frames = { textures.createTextureRegion("UI001_002.png"), // 60x60
				textures.createTextureRegion("UI001_034.png"), textures.createTextureRegion("UI001_257.png") };
		AnimationActor walker = new AnimationActor("walker", 0.25f, frames);
		walker.setPosition(100, 100);
		stage.addActor(walker);
		walker.play(true);
		stage.act(0.25f);
		walker.draw(batch, 1);
		assertSame(frames[1], batch.last()[0]);
		// The draw uses the current frame's size, 26x26, not the first frame's 60x60.
		assertEquals("[100.0, 100.0, 26.0, 26.0]", lastDraw());
		assertTrue(tap(150, 150));
		// x 150 hits though the drawn frame ends at 126, and x 170 misses.
		assertFalse(tap(170, 110));
	}

	@Test
	public void hiddenButtonsAndGroupsAreNeitherDrawnNorTouched() {
		TextureRegion up = textures.createTextureRegion("BTN000_1.png"); // 176x67
		TextureRegion down = textures.createTextureRegion("BTN000_4.png");
		CustomGroup hud = new CustomGroup("hud");
		CustomButton button = new CustomButton("ok", up, down);
		button.setPosition(800, 500);
		hud.addActor(button);
		stage.addActor(hud);
		// (850, 530) lies inside the 176x67 button at (800, 500); held down, it draws the down
		// region.
		assertTrue(stage.touchDown(850, 599 - 530, 0, 0));
		hud.draw(batch, 1);
		assertSame(down, batch.last()[0]);
		stage.touchUp(850, 599 - 530, 0, 0);
		hud.draw(batch, 1);
		assertSame(up, batch.last()[0]);
		hud.setVisible(false);
		hud.draw(batch, 1);
		assertFalse(tap(850, 530));
		hud.setVisible(true);
		button.setVisible(false);
		hud.draw(batch, 1);
		assertFalse(tap(850, 530));
		// Only the two draws made while the group and button were visible were recorded.
		assertEquals(2, batch.draws.size());
	}

	@Test
	public void lineAndRectangleHandShapeTheirPointsAndColour() throws Exception {
		// Shape keeps its vertices in a static instance, which shapeVertices reads after each
		// draw.
		Shape.init();
		LineActor line = new LineActor("floor");
		line.setPosition(0, 100);
		line.setPosition2(1023, 90);
		line.setLineWidth(3);
		line.setColor(1, 0, 0, 1);
		line.draw(batch, 0.5f);
		float red = new Color(1, 0, 0, 0.5f).toFloatBits();
		// Each vertex is x, y and packed colour; the parent alpha 0.5 halves the colour's alpha of
		// 1.
		assertArrayEquals(new float[] { 0, 100, red, 1023, 90, red }, shapeVertices("mLineVertices"), 0);

		RectangleActor box = new RectangleActor("box", new Rectangle(10, 390, 220, 90));
		box.setX(50);
		box.draw(batch, 1);
		float white = new Color(1, 1, 1, 1).toFloatBits();
		// Moving x from 10 to 50 keeps width 220 and height 90, giving corners at x 50 and 270 and
		// y 390 and 480.
		assertArrayEquals(new float[] { 50, 390, white, 50, 480, white, 270, 480, white, 270, 390, white },
				shapeVertices("mRectVertices"), 0);
	}

	/**
	 * Reads a private field of Shape's singleton; renaming instance or the array fields breaks
	 * these tests.
	 */
	private static float[] shapeVertices(String name) throws Exception {
		Field instance = Shape.class.getDeclaredField("instance");
		Field vertices = Shape.class.getDeclaredField(name);
		instance.setAccessible(true);
		vertices.setAccessible(true);
		return (float[]) vertices.get(instance.get(null));
	}
}
