// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs its actions together; done when all of them are. */
public class Parallel extends Action {
	protected final List<Action> actions = new ArrayList<Action>();
	private boolean[] finished = new boolean[0];

	public static Parallel $(Action... actions) {
		Parallel parallel = new Parallel();
		parallel.actions.addAll(Arrays.asList(actions));
		return parallel;
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		finished = new boolean[actions.size()];
		for (Action action : actions)
			action.setTarget(actor);
	}

	@Override
	public void act(float delta) {
		for (int i = 0; i < finished.length; i++) {
			if (finished[i])
				continue;
			Action action = actions.get(i);
			action.act(delta);
			if (action.isDone()) {
				finished[i] = true;
				action.finish();
			}
		}
	}

	@Override
	public boolean isDone() {
		for (boolean done : finished) {
			if (!done)
				return false;
		}
		return true;
	}
}
