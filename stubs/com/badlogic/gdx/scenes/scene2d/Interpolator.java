// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.scenes.scene2d;

public interface Interpolator {
	/** Maps the elapsed fraction of an action, 0 to 1, to the fraction of its change. */
	float getInterpolation(float input);
}
