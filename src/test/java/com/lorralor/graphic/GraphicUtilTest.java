/*
 * Checks the linear, quadratic and cubic Bezier helpers at both ends and at one point inside each
 * curve, within 1e-4.
 */
package com.lorralor.graphic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GraphicUtilTest {
	final Point start = new Point(0, 10), end = new Point(100, 30);

	private static void assertPoint(float x, float y, Point p) {
		assertEquals(x, p.x, 1e-4);
		assertEquals(y, p.y, 1e-4);
	}

	@Test
	public void curvesOfEachOrderRunFromTheStartToTheEnd() {
		Point c1 = new Point(0, 100), c2 = new Point(50, -20);
		for (float t : new float[] { 0, 1 }) {
			Point expected = t == 0 ? start : end;
			assertPoint(expected.x, expected.y, GraphicUtil.BezierLine1(start, end, t));
			assertPoint(expected.x, expected.y, GraphicUtil.BezierLine2(start, end, c1, t));
			assertPoint(expected.x, expected.y, GraphicUtil.BezierLine3(start, end, c1, c2, t));
		}
		// At t 0.25 the line gives x = 0.25 * 100 = 25 and y = 10 + 0.25 * 20 = 15.
		assertPoint(25, 15, GraphicUtil.BezierLine1(start, end, 0.25f));
		// x = 0 / 4 + 0 / 2 + 100 / 4 = 25.
		assertPoint(25, 60, GraphicUtil.BezierLine2(start, end, c1, 0.5f)); // y 10/4 + 100/2 + 30/4
		// (1-t)^3 s + 3t(1-t)^2 c1 + 3t^2(1-t) c2 + t^3 e: early on, c1 weighs four times as much as c2
		assertPoint(5.6f, 41.84f, GraphicUtil.BezierLine3(start, end, c1, c2, 0.2f));
	}
}
