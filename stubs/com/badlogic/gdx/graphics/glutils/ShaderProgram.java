// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.graphics.glutils;

/** Only the standard attribute names. */
public final class ShaderProgram {
	public static final String POSITION_ATTRIBUTE = "a_position";
	public static final String COLOR_ATTRIBUTE = "a_color";

	private ShaderProgram() {
	}
}
