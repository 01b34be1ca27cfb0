// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

/** Sounds and music that keep their state and make no sound. */
public class AndroidAudio implements Audio {
	@Override
	public Sound newSound(FileHandle file) {
		checkExists(file);
		return new Sound() {
			// Does nothing in this stub, unlike libgdx, whose Android sound plays the loaded file.
			@Override
			public void play() {
			}

			@Override
			public void stop() {
			}

			@Override
			public void dispose() {
			}
		};
	}

	@Override
	public Music newMusic(FileHandle file) {
		checkExists(file);
		return new Music() {
			private boolean playing;
			private boolean looping;
			private float volume = 1;

			@Override
			public void play() {
				playing = true;
			}

			@Override
			public void pause() {
				playing = false;
			}

			@Override
			public void stop() {
				playing = false;
			}

			@Override
			public boolean isPlaying() {
				return playing;
			}

			@Override
			public void setLooping(boolean looping) {
				this.looping = looping;
			}

			@Override
			public boolean isLooping() {
				return looping;
			}

			@Override
			public void setVolume(float volume) {
				this.volume = volume;
			}

			@Override
			public float getVolume() {
				return volume;
			}

			@Override
			public void dispose() {
				playing = false;
			}
		};
	}

	private static void checkExists(FileHandle file) {
		if (!file.exists())
			throw new GdxRuntimeException("Couldn't load audio file, not found: " + file);
	}
}
