// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the scene. x and y place its lower left corner in its parent's coordinates (y
 * upwards); the touch and hit methods get points in the actor's own coordinates.
 */
public abstract class Actor {
	public final String name;
	public boolean touchable = true;
	public float x;
	public float y;
	public float width;
	public float height;
	public float originX;
	public float originY;
	public float scaleX = 1;
	public float scaleY = 1;
	/** Degrees, counter-clockwise around the origin. */
	public float rotation;
	public final Color color = new Color(1, 1, 1, 1);
	private final List<Action> actions = new ArrayList<Action>();

	public Actor(String name) {
		this.name = name;
	}

	protected abstract void draw(SpriteBatch batch, float parentAlpha);

	/** @return true to take the touch: the following touchUp and touchDragged then come here */
	protected abstract boolean touchDown(float x, float y, int pointer);

	protected abstract boolean touchUp(float x, float y, int pointer);

	protected abstract boolean touchDragged(float x, float y, int pointer);

	/** @return the actor at the point, or null */
	public abstract Actor hit(float x, float y);

	/** Runs the actions; a finished one is removed and then its completion listener called. */
	protected void act(float delta) {
		for (Action action : actions.toArray(new Action[0])) {
			if (!actions.contains(action))
				continue;
			action.act(delta);
			if (action.isDone() && actions.remove(action))
				action.finish();
		}
	}

	/** Starts the action on this actor. */
	public void action(Action action) {
		action.setTarget(this);
		actions.add(action);
	}

	public void clearActions() {
		actions.clear();
	}
}
