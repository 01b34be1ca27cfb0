/*
 * Draws single-colour lines and rectangle outlines through two small reusable meshes held by one
 * shared instance. init must be called first; before it and after destroy, drawLine and
 * drawRectangle do nothing. Each draw writes fresh vertices and renders them at once with a GL
 * line primitive. destroy disposes both meshes and clears the instance.
 */
package com.lorralor.libgdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Disposable;

/**
 * 画线、画方形<br>
 * 单例
 */
public class Shape implements Disposable {

	/**
	 * Each vertex is three floats (x, y and packed colour), so 12 floats make the 4 corners.
	 */
	private static final int RECT_VERTICES_COUNT = 12;

	private static Shape instance = null;

	// Rect
	private final Mesh mRectMesh = new Mesh(true,
			RECT_VERTICES_COUNT / 3, RECT_VERTICES_COUNT / 3,
			new VertexAttribute(VertexAttributes.Usage.Position, 2,
					ShaderProgram.POSITION_ATTRIBUTE),
			new VertexAttribute(VertexAttributes.Usage.ColorPacked, 4,
					ShaderProgram.COLOR_ATTRIBUTE));
	/**
	 * Shared across instances but rewritten in full before every rectangle draw.
	 */
	private static final float[] mRectVertices = new float[RECT_VERTICES_COUNT];
	private static final short[] mRectIndices = new short[] { 0, 1, 2, 3 };

	// Line
	private final int LINE_VERTICES_COUNT = 6;
	/**
	 * Two vertices of three floats each, the two ends of one line.
	 */
	private final Mesh mLineMesh = new Mesh(
			true,
			LINE_VERTICES_COUNT / 3,
			LINE_VERTICES_COUNT / 3,
			new VertexAttribute(VertexAttributes.Usage.Position, 2,
					ShaderProgram.POSITION_ATTRIBUTE),
			new VertexAttribute(VertexAttributes.Usage.ColorPacked, 4,
					ShaderProgram.COLOR_ATTRIBUTE));
	private final float[] mLineVertices = new float[LINE_VERTICES_COUNT];
	private final short[] mLineIndices = new short[] { 0, 1 };

	private Shape() {

	}

	/**
	 * Repeated calls keep the first instance and its meshes.
	 */
	public static void init() {
		if (instance == null) {
			instance = new Shape();
		}
	}

	public static void destroy() {
		if (instance != null) {
			instance.dispose();
			instance = null;
		}
	}

	/**
	 * 画线
	 * 
	 * @param x1
	 *            起點X
	 * @param y1
	 *            起點Y
	 * @param x2
	 *            終點X
	 * @param y2
	 *            終點Y
	 * @param aColor
	 *            顏色
	 */
	public static void drawLine(final float x1, final float y1, final float x2,
			final float y2, final Color aColor) {

		if (instance != null) {
			instance.doDrawLine(x1, y1, x2, y2, aColor);
		}
	}

	/**
	 * 画方形
	 * 
	 * @param x1
	 *            起点 X
	 * @param y1
	 *            起点 Y
	 * @param width
	 *            宽
	 * @param height
	 *            高
	 * @param aColor
	 *            颜色
	 */
	public static void drawRectangle(final float x1, final float y1,
			final float width, final float height, final Color aColor) {

		if (instance != null) {
			instance.doDrawRectangle(x1, y1, width, height, aColor);
		}
	}

	@Override
	public void dispose() {
		mLineMesh.dispose();
		mRectMesh.dispose();
	}

	private void doDrawLine(final float x1, final float y1, final float x2,
			final float y2, final Color aColor) {

		// The colour is packed once and used at both ends, so the line has one flat colour.
		final float aFloatBits = aColor.toFloatBits();

		mLineVertices[0] = x1;
		mLineVertices[1] = y1;
		mLineVertices[2] = aFloatBits;
		mLineVertices[3] = x2;
		mLineVertices[4] = y2;
		mLineVertices[5] = aFloatBits;

		mLineMesh.setVertices(mLineVertices);
		mLineMesh.setIndices(mLineIndices);
		mLineMesh.render(GL10.GL_LINES, 0, 2);

	}

	/**
	 * Corners go bottom-left, up, across and down, and GL_LINE_LOOP closes the fourth side. For
	 * example, (10, 20, 30, 40) gives (10,20), (10,60), (40,60) and (40,20).
	 */
	private void doDrawRectangle(float x1, float y1, float width, float height,
			Color aColor) {

		final float aFloatBits = aColor.toFloatBits();

		mRectVertices[0] = x1;
		mRectVertices[1] = y1;
		mRectVertices[2] = aFloatBits;

		mRectVertices[3] = x1;
		mRectVertices[4] = y1 + height;
		mRectVertices[5] = aFloatBits;

		mRectVertices[6] = x1 + width;
		mRectVertices[7] = y1 + height;
		mRectVertices[8] = aFloatBits;

		mRectVertices[9] = x1 + width;
		mRectVertices[10] = y1;
		mRectVertices[11] = aFloatBits;

		mRectMesh.setVertices(mRectVertices);
		mRectMesh.setIndices(mRectIndices);
		mRectMesh.render(GL10.GL_LINE_LOOP, 0, RECT_VERTICES_COUNT / 3);
	}
}
