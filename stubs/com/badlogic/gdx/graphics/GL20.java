// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.graphics;

import java.nio.Buffer;

/** Renders nothing. */
public interface GL20 {
	int GL_COLOR_BUFFER_BIT = 0x4000;
	int GL_TEXTURE_2D = 0x0DE1;
	int GL_RGBA = 0x1908;
	int GL_UNSIGNED_BYTE = 0x1401;

	void glClearColor(float red, float green, float blue, float alpha);

	void glClear(int mask);

	void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format,
			int type, Buffer pixels);
}
