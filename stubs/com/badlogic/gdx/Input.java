// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx;

public interface Input {
	interface TextInputListener {
		void input(String text);

		void cancled();
	}

	/** x of the last touch, in screen pixels. */
	int getX();

	/** y of the last touch, in screen pixels from the top. */
	int getY();

	float getAccelerometerX();

	float getAccelerometerY();

	float getAccelerometerZ();

	void getTextInput(TextInputListener listener, String title, String text);

	void setInputProcessor(InputProcessor processor);
}
