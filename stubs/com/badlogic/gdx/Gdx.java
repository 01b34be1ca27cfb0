// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx;

import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL20;

/** Set by AndroidApplication.initializeForView. */
public final class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Input input;
	/** Until an application exists, internal files are read from src/main/assets. */
	public static Files files = new AndroidFiles(null);
	public static Audio audio;
	public static GL20 gl;
	public static GL10 gl10;

	private Gdx() {
	}
}
