// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs its actions one after another; each starts when the one before is done. */
public class Sequence extends Action {
	protected final List<Action> actions = new ArrayList<Action>();
	/** Index of the running action. */
	protected int current;

	public static Sequence $(Action... actions) {
		Sequence sequence = new Sequence();
		sequence.actions.addAll(Arrays.asList(actions));
		return sequence;
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		current = 0;
		if (!actions.isEmpty())
			actions.get(0).setTarget(actor);
	}

	@Override
	public void act(float delta) {
		if (isDone())
			return;
		Action action = actions.get(current);
		action.act(delta);
		if (action.isDone()) {
			current++;
			action.finish();
			if (current < actions.size())
				actions.get(current).setTarget(target);
		}
	}

	@Override
	public boolean isDone() {
		return current >= actions.size();
	}
}
