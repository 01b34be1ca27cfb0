package com.lorralor.game.teabardash;

import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorralor.libgdx.scene2d.CustomActor;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Launches TeaBarDashAndroidActivity in Robolectric and drives it by frames and touches. */
public class GameDriver {
	public final ActivityController<TeaBarDashAndroidActivity> controller;
	public final TeaBarDashAndroidActivity activity;
	public final Game game;
	public final View view;

	public GameDriver() throws Exception {
		// As on a phone, external storage is mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		controller = Robolectric.buildActivity(TeaBarDashAndroidActivity.class).setup();
		activity = controller.get();
		// AndroidApplication's listener field is private, so reflection reads the Game the
		// activity started with.
		Field listener = AndroidApplication.class.getDeclaredField("listener");
		listener.setAccessible(true);
		game = (Game) listener.get(activity);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The game view is taken as the first child of the content view's first child; a change to
		// the activity's layout breaks this.
		view = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	public void run(float seconds) {
		// Idling the main looper for the given time runs the frames that fall due in it.
		ShadowLooper.idleMainLooper((long) (seconds * 1000), TimeUnit.MILLISECONDS);
	}

	public Screen screen() {
		return game.screen;
	}

	/** Runs frames until the current screen is of the given class, for at most the given seconds. */
	public boolean runUntil(Class<? extends Screen> screenClass, float seconds) {
		// Checks come every 0.1 s, so 6 seconds means at most 60 runs.
		for (int i = 0; i < seconds * 10 && !screenClass.isInstance(game.screen); i++) {
			run(0.1f);
		}
		return screenClass.isInstance(game.screen);
	}

	/** Touches down and up at a point of the 1024x600 stage, then runs a frame. */
	public void tap(float stageX, float stageY) {
		touch(MotionEvent.ACTION_DOWN, stageX, stageY);
		touch(MotionEvent.ACTION_UP, stageX, stageY);
		// The short run lets the touch be handled before the caller checks the screen.
		run(0.05f);
	}

	/** Taps the centre of an actor that lies in the stage or in a group at the stage's origin. */
	public void tapActor(Actor actor) {
		boolean custom = actor instanceof CustomActor;
		// A CustomActor's size is read through its getters, and other actors' sizes from their
		// width and height fields.
		float width = custom ? ((CustomActor) actor).getWidth() : actor.width;
		float height = custom ? ((CustomActor) actor).getHeight() : actor.height;
		// x and y are the actor's corner, so half the size is added to reach its centre.
		tap(actor.x + width / 2, actor.y + height / 2);
	}

	/** Reads a field of the object's class. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object object, String name) throws Exception {
		// Only fields declared on the object's own class are found, not inherited ones.
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(object);
	}

	public void touch(int action, float stageX, float stageY) {
		// Stage points are scaled to view pixels, and y is flipped because stage y grows upwards
		// while touch y grows downwards. On a 600-pixel-high view, stage y 300 becomes pixel 600 -
		// 1 - 300 = 299.
		float x = stageX * view.getWidth() / 1024f;
		float y = view.getHeight() - 1 - stageY * view.getHeight() / 600f;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
