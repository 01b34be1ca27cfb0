// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.AnimationAction;

/** Brings the target's alpha from 0 at the start to 1. */
public class FadeIn extends AnimationAction {
	public static FadeIn $(float duration) {
		FadeIn action = new FadeIn();
		action.duration = duration;
		return action;
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		actor.color.a = 0;
	}

	@Override
	public void act(float delta) {
		float fraction = advance(delta);
		target.color.a = fraction;
	}
}
