// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.widget.EditText;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

/**
 * Hands the game view's touches to the current InputProcessor at once, in view pixels with y
 * downwards, with the MotionEvent's pointer id and button 0; keeps the last accelerometer values.
 */
public class AndroidInput implements Input, SensorEventListener {
	private final Activity activity;
	private final SensorManager sensorManager;
	private final float[] accelerometer = new float[3];
	private InputProcessor processor;
	/**
	 * These hold the last point from any pointer's event, so getX() and getY() follow whichever
	 * finger moved last, unlike libgdx, whose getX() and getY() give pointer 0's position.
	 */
	private int touchX;
	private int touchY;

	AndroidInput(Activity activity) {
		this.activity = activity;
		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null)
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	void dispose() {
		if (sensorManager != null)
			sensorManager.unregisterListener(this);
	}

	/**
	 * This calls the processor on whatever thread delivers the MotionEvent, unlike libgdx, which
	 * queues touches and hands them to the processor on the render thread before each frame.
	 */
	void onTouch(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			touch(event, event.getActionIndex(), MotionEvent.ACTION_DOWN);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++)
				touch(event, i, MotionEvent.ACTION_MOVE);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			touch(event, event.getActionIndex(), MotionEvent.ACTION_UP);
			break;
		default:
			break;
		}
	}

	private void touch(MotionEvent event, int index, int action) {
		touchX = (int) event.getX(index);
		touchY = (int) event.getY(index);
		int pointer = event.getPointerId(index);
		if (processor == null)
			return;
		if (action == MotionEvent.ACTION_DOWN)
			processor.touchDown(touchX, touchY, pointer, 0);
		else if (action == MotionEvent.ACTION_MOVE)
			processor.touchDragged(touchX, touchY, pointer);
		else
			processor.touchUp(touchX, touchY, pointer, 0);
	}

	@Override
	public int getX() {
		return touchX;
	}

	@Override
	public int getY() {
		return touchY;
	}

	@Override
	public float getAccelerometerX() {
		return accelerometer[0];
	}

	@Override
	public float getAccelerometerY() {
		return accelerometer[1];
	}

	@Override
	public float getAccelerometerZ() {
		return accelerometer[2];
	}

	/** Shows a dialog with an edit field; OK passes its text to input, Cancel or back calls cancled. */
	@Override
	public void getTextInput(final TextInputListener listener, final String title, final String text) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final EditText field = new EditText(activity);
				field.setText(text);
				new AlertDialog.Builder(activity).setTitle(title).setView(field)
						.setPositiveButton(android.R.string.ok, (dialog, which) -> listener.input(field.getText().toString()))
						.setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.cancled())
						.setOnCancelListener(dialog -> listener.cancled())
						.show();
			}
		});
	}

	@Override
	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
			System.arraycopy(event.values, 0, accelerometer, 0, 3);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
