// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.utils.Disposable;

/** Makes no sound. */
public interface Sound extends Disposable {
	void play();

	void stop();
}
