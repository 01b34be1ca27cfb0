// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.graphics;

/** RGBA, each component from 0 to 1. */
public class Color {
	public float r;
	public float g;
	public float b;
	public float a;

	public Color() {
	}

	public Color(float r, float g, float b, float a) {
		set(r, g, b, a);
	}

	public Color set(Color color) {
		return set(color.r, color.g, color.b, color.a);
	}

	public Color set(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		return this;
	}

	/** The color as ABGR bytes in one float, the vertex format of a packed color. */
	public float toFloatBits() {
		int bits = (int) (255 * a) << 24 | (int) (255 * b) << 16 | (int) (255 * g) << 8 | (int) (255 * r);
		// The lowest exponent bit is cleared so that the value is never a NaN.
		return Float.intBitsToFloat(bits & 0xfeffffff);
	}
}
