// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.utils.Disposable;

/** Takes vertices and indices and renders nothing. */
public class Mesh implements Disposable {
	public Mesh(boolean isStatic, int maxVertices, int maxIndices, VertexAttribute... attributes) {
	}

	public void setVertices(float[] vertices) {
	}

	public void setIndices(short[] indices) {
	}

	public void render(int primitiveType, int offset, int count) {
	}

	@Override
	public void dispose() {
	}
}
