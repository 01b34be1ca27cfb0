// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.graphics;

public class VertexAttribute {
	public VertexAttribute(int usage, int numComponents, String alias) {
	}
}
