// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;

/**
 * The Activity that runs an ApplicationListener: initializeForView sets up Gdx, calls create()
 * and then render() once a frame (every FRAME_MILLIS on the main looper, timed by
 * SystemClock.uptimeMillis()) until onDestroy, which calls dispose(). onPause stops the frames
 * after pause(); onResume calls resume(), except the first time, and starts them again.
 */
public class AndroidApplication extends Activity implements Application {
	private static final long FRAME_MILLIS = 16;

	/**
	 * Unlike libgdx, which renders on a GL thread, frames here run on the main thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Runnable> runnables = new ArrayList<Runnable>();
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			renderFrame();
		}
	};
	private ApplicationListener listener;
	private AndroidGraphics graphics;
	private AndroidInput input;
	private boolean running;
	private boolean firstResume = true;
	private long lastFrameTime;

	/**
	 * Returns the game's view, which the caller puts in its layout; nothing is done to the
	 * window or the content view here.
	 */
	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		this.listener = listener;
		GameView view = new GameView();
		view.setKeepScreenOn(config.useWakelock);
		graphics = new AndroidGraphics(view);
		input = new AndroidInput(this);
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.input = input;
		Gdx.files = new AndroidFiles(getAssets());
		Gdx.audio = new AndroidAudio();
		Gdx.gl = graphics.gl;
		Gdx.gl10 = graphics.gl;
		listener.create();
		startFrames();
		return view;
	}

	private void startFrames() {
		if (running)
			return;
		running = true;
		lastFrameTime = SystemClock.uptimeMillis();
		handler.post(frame);
	}

	private void stopFrames() {
		running = false;
		handler.removeCallbacks(frame);
	}

	/** Runs the posted runnables, then renders. */
	private void renderFrame() {
		if (!running)
			return;
		handler.postDelayed(frame, FRAME_MILLIS);
		long now = SystemClock.uptimeMillis();
		graphics.deltaTime = (now - lastFrameTime) / 1000f;
		lastFrameTime = now;
		Runnable[] work;
		synchronized (runnables) {
			work = runnables.toArray(new Runnable[0]);
			runnables.clear();
		}
		for (Runnable runnable : work)
			runnable.run();
		listener.render();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (listener == null)
			return;
		if (!firstResume)
			listener.resume();
		firstResume = false;
		startFrames();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (listener == null)
			return;
		stopFrames();
		listener.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (listener == null)
			return;
		stopFrames();
		input.dispose();
		listener.dispose();
	}

	@Override
	public void postRunnable(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	@Override
	public void log(String tag, String message) {
		Log.i(tag, String.valueOf(message));
	}

	@Override
	public void log(String tag, String message, Exception exception) {
		Log.i(tag, String.valueOf(message), exception);
	}

	/** Draws nothing; passes its touches to the input and its size to resize. */
	private class GameView extends View {
		GameView() {
			super(AndroidApplication.this);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			input.onTouch(event);
			return true;
		}

		@Override
		protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
			super.onSizeChanged(width, height, oldWidth, oldHeight);
			listener.resize(width, height);
		}
	}
}
