// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.graphics;

/** Supplies a Texture's image: load() is called when the Texture is made, then the size is read. */
public interface TextureData {
	void load();

	int getWidth();

	int getHeight();
}
