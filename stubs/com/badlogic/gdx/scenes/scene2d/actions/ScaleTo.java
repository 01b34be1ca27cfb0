// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.AnimationAction;

/** Scales the target from its scale at the start to (scaleX, scaleY). */
public class ScaleTo extends AnimationAction {
	private float scaleX;
	private float scaleY;
	private float startScaleX;
	private float startScaleY;

	public static ScaleTo $(float scaleX, float scaleY, float duration) {
		ScaleTo action = new ScaleTo();
		action.scaleX = scaleX;
		action.scaleY = scaleY;
		action.duration = duration;
		return action;
	}

	@Override
	public void setTarget(Actor actor) {
		super.setTarget(actor);
		startScaleX = actor.scaleX;
		startScaleY = actor.scaleY;
	}

	@Override
	public void act(float delta) {
		float fraction = advance(delta);
		target.scaleX = startScaleX + (scaleX - startScaleX) * fraction;
		target.scaleY = startScaleY + (scaleY - startScaleY) * fraction;
	}
}
