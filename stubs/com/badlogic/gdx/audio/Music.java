// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.utils.Disposable;

/** Makes no sound; keeps whether it plays, loops and at what volume. */
public interface Music extends Disposable {
	void play();

	void pause();

	void stop();

	boolean isPlaying();

	void setLooping(boolean looping);

	boolean isLooping();

	void setVolume(float volume);

	float getVolume();
}
