// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.scenes.scene2d.interpolators;

import com.badlogic.gdx.scenes.scene2d.Interpolator;

/** Fast at first, then slowing down: 1 - (1 - t)^(2 * factor). */
public class DecelerateInterpolator implements Interpolator {
	private final float factor;

	private DecelerateInterpolator(float factor) {
		this.factor = factor;
	}

	public static DecelerateInterpolator $(float factor) {
		return new DecelerateInterpolator(factor);
	}

	@Override
	public float getInterpolation(float input) {
		return 1 - (float) Math.pow(1 - input, 2 * factor);
	}
}
