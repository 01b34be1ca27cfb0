// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.math;

public final class MathUtils {
	public static final float radiansToDegrees = (float) (180 / Math.PI);

	private MathUtils() {
	}

	/** The smallest power of two that is at least value (1 for values below 1). */
	public static int nextPowerOfTwo(int value) {
		// Negatives give 1; libgdx gives 0.
		return value <= 1 ? 1 : Integer.highestOneBit(value - 1) << 1;
	}

	public static boolean isPowerOfTwo(int value) {
		return value > 0 && (value & (value - 1)) == 0;
	}
}
