/*
 * Flattens a two-dimensional grid of texture regions into one array.
 */
package com.lorralor.libgdx.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class AniUtils {

	/**
	 * Copies rows in order, left to right within each row, so a 2x3 grid yields six regions with
	 * row 1 starting at index 3; rows may differ in length.
	 */
	public static TextureRegion[] change2DTexRgnAyTo1D(TextureRegion[][] a2dTexRgn) {

		// change two-dimensional array to one-dimensional
		ArrayList<TextureRegion> aTexRgnAy = new ArrayList<TextureRegion>();
		int iLength = a2dTexRgn.length;		
		for (int i = 0; i < iLength; i++) {
			int jLength = a2dTexRgn[i].length;
			for (int j = 0; j < jLength; j++) {
				aTexRgnAy.add(a2dTexRgn[i][j]);
			}
		}

		return aTexRgnAy.toArray(new TextureRegion[aTexRgnAy.size()]);
	}
}
