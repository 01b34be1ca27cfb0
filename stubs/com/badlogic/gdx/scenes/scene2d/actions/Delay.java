// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Starts the action on the target at once, waits for the duration, then runs it until it is done. */
public class Delay extends Action {
	protected Action action;
	protected float duration;
	protected float taken;
	private boolean started;
	private boolean done;

	public static Delay $(Action action, float duration) {
		Delay delay = new Delay();
		delay.action = action;
		delay.duration = duration;
		return delay;
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		action.setTarget(actor);
		taken = 0;
		started = false;
		done = false;
	}

	@Override
	public void act(float delta) {
		if (done)
			return;
		taken += delta;
		if (taken < duration)
			return;
		if (!started) {
			// The action gets only the time past the delay.
			started = true;
			delta = taken - duration;
		}
		action.act(delta);
		if (action.isDone()) {
			done = true;
			action.finish();
		}
	}

	@Override
	public boolean isDone() {
		return done;
	}
}
