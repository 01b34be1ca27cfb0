// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.math;

public class Vector2 {
	public float x;
	public float y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	/** Distance to (x, y). */
	public float dst(float x, float y) {
		float dx = x - this.x, dy = y - this.y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
