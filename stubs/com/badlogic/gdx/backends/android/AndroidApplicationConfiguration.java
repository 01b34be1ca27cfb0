// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
	/** Keeps the screen on while the game's view is shown. */
	public boolean useWakelock = false;
}
