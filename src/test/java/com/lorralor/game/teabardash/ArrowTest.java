/*
 * Checks that an Arrow built from parallel x and y arrays gives each index and point in turn as
 * setNextArrow advances, then index -1 at (0, 0) after the last step.
 */
package com.lorralor.game.teabardash;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

public class ArrowTest {

	private static void assertAt(Arrow arrow, int index, float x, float y) {
		Vector2 point = arrow.getArrowVector();
		assertEquals(index, arrow.getIndex());
		// A delta of 0 demands exact float equality.
		assertEquals(x, point.x, 0f);
		assertEquals(y, point.y, 0f);
	}

	@Test
	public void theArrowStepsThroughTheGuidePositionsAndThenEnds() {
		// The first guide level's steps: two tea makings, then seat 0's order square.
		Arrow arrow = new Arrow(0, new int[] { 240, 240, 210 }, new int[] { 227, 113, 434 });
		assertAt(arrow, 0, 240, 227);
		arrow.setNextArrow();
		assertAt(arrow, 1, 240, 113);
		arrow.setNextArrow();
		assertAt(arrow, 2, 210, 434);
		arrow.setNextArrow();
		assertAt(arrow, -1, 0, 0);
	}
}
