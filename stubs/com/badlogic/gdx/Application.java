// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx;

public interface Application {
	void log(String tag, String message);

	void log(String tag, String message, Exception exception);

	/** Runs the runnable on the main thread before the next frame is rendered. */
	void postRunnable(Runnable runnable);
}
