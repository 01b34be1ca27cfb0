// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.graphics;

public final class VertexAttributes {
	private VertexAttributes() {
	}

	public static final class Usage {
		public static final int Position = 1;
		public static final int ColorPacked = 4;

		private Usage() {
		}
	}
}
