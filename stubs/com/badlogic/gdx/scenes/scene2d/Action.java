// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.scenes.scene2d;

/**
 * Changes its target over time. Actor.action(action) calls setTarget, which starts the action
 * over, so one action can be run again; when it is done its completion listener is called once.
 */
public abstract class Action {
	protected Actor target;
	private OnActionCompleted listener;

	/** Sets the target and starts the action from its beginning. */
	public void setTarget(Actor actor) {
		target = actor;
	}

	public Actor getTarget() {
		return target;
	}

	public abstract void act(float delta);

	public abstract boolean isDone();

	public Action setCompletionListener(OnActionCompleted listener) {
		this.listener = listener;
		return this;
	}

	/** Called once when the action is done: calls the completion listener. */
	public void finish() {
		if (listener != null)
			listener.completed(this);
	}
}
