// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.graphics;

/** Renders nothing. */
public interface GL10 {
	int GL_COLOR_BUFFER_BIT = 0x4000;
	int GL_LINES = 0x0001;
	int GL_LINE_LOOP = 0x0002;
	int GL_TEXTURE_2D = 0x0DE1;

	void glEnable(int cap);

	void glDisable(int cap);

	void glLineWidth(float width);
}
