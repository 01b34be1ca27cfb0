// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.scenes.scene2d;

/** An action that runs for a duration, through its interpolator when one is set. */
public abstract class AnimationAction extends Action {
	protected float duration;
	protected float taken;
	protected boolean done;
	protected Interpolator interpolator;

	public AnimationAction setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
		return this;
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		taken = 0;
		done = false;
	}

	@Override
	public boolean isDone() {
		return done;
	}

	/** Adds delta to the time taken and returns how far the change has got, 0 to 1. */
	protected float advance(float delta) {
		taken += delta;
		if (taken >= duration) {
			taken = duration;
			done = true;
			return 1;
		}
		float fraction = taken / duration;
		return interpolator == null ? fraction : interpolator.getInterpolation(fraction);
	}
}
