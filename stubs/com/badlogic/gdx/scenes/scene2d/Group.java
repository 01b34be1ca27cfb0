// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An actor holding children, acted and drawn in the order added, so the last one is on top and
 * is the first asked by hit and touches. An actor added twice is held twice.
 */
public class Group extends Actor {
	private final List<Actor> children = new ArrayList<Actor>();
	private final List<Actor> readOnlyChildren = Collections.unmodifiableList(children);
	/** Per pointer, the child that took the touch down. */
	private final Map<Integer, Actor> focused = new HashMap<Integer, Actor>();

	public Group(String name) {
		super(name);
	}

	/** Acts this group's actions, then each child still in the group. */
	@Override
	protected void act(float delta) {
		super.act(delta);
		for (Actor child : children.toArray(new Actor[0])) {
			if (children.contains(child))
				child.act(delta);
		}
	}

	/** Draws the children with this group's alpha applied. */
	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
		for (Actor child : children.toArray(new Actor[0]))
			child.draw(batch, parentAlpha * color.a);
	}

	/** The topmost touchable child hit at the point, searched through child groups, or null. */
	@Override
	public Actor hit(float x, float y) {
		Vector2 point = new Vector2();
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			if (!child.touchable)
				continue;
			toChildCoordinates(child, x, y, point);
			Actor hit = child.hit(point.x, point.y);
			if (hit != null)
				return hit;
		}
		return null;
	}

	/** Offers the touch to the touchable children from the top; the one that takes it keeps the pointer. */
	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		if (!touchable)
			return false;
		Vector2 point = new Vector2();
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			if (!child.touchable)
				continue;
			toChildCoordinates(child, x, y, point);
			if (child.touchDown(point.x, point.y, pointer)) {
				focused.put(pointer, child);
				return true;
			}
		}
		return false;
	}

	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		if (!touchable)
			return false;
		Actor child = focused.remove(pointer);
		Vector2 point = new Vector2();
		if (child != null) {
			toChildCoordinates(child, x, y, point);
			child.touchUp(point.x, point.y, pointer);
			return true;
		}
		for (int i = children.size() - 1; i >= 0; i--) {
			child = children.get(i);
			if (!child.touchable)
				continue;
			toChildCoordinates(child, x, y, point);
			if (child.touchUp(point.x, point.y, pointer))
				return true;
		}
		return false;
	}

	@Override
	protected boolean touchDragged(float x, float y, int pointer) {
		if (!touchable)
			return false;
		Actor child = focused.get(pointer);
		Vector2 point = new Vector2();
		if (child != null) {
			toChildCoordinates(child, x, y, point);
			child.touchDragged(point.x, point.y, pointer);
			return true;
		}
		for (int i = children.size() - 1; i >= 0; i--) {
			child = children.get(i);
			if (!child.touchable)
				continue;
			toChildCoordinates(child, x, y, point);
			if (child.touchDragged(point.x, point.y, pointer))
				return true;
		}
		return false;
	}

	public void addActor(Actor actor) {
		children.add(actor);
	}

	/** Removes one entry of the actor from this group's children. */
	public void removeActor(Actor actor) {
		children.remove(actor);
		if (!children.contains(actor))
			focused.values().remove(actor);
	}

	/** Removes the actor from this group or, failing that, from the first child group holding it. */
	boolean removeActorRecursive(Actor actor) {
		if (children.contains(actor)) {
			removeActor(actor);
			return true;
		}
		for (Actor child : children) {
			if (child instanceof Group && ((Group) child).removeActorRecursive(actor))
				return true;
		}
		return false;
	}

	/** The last added child of that name, else the first found in a child group, or null. */
	public Actor findActor(String name) {
		for (int i = children.size() - 1; i >= 0; i--) {
			if (name.equals(children.get(i).name))
				return children.get(i);
		}
		for (Actor child : children) {
			if (child instanceof Group) {
				Actor actor = ((Group) child).findActor(name);
				if (actor != null)
					return actor;
			}
		}
		return null;
	}

	/** The children, read-only and live. */
	public List<Actor> getActors() {
		return readOnlyChildren;
	}

	/** The children that are groups. */
	public List<Group> getGroups() {
		List<Group> groups = new ArrayList<Group>();
		for (Actor child : children) {
			if (child instanceof Group)
				groups.add((Group) child);
		}
		return groups;
	}

	/** Maps a point from this group's coordinates to the child's, undoing its position, rotation and scale. */
	static void toChildCoordinates(Actor child, float x, float y, Vector2 out) {
		float px = x - child.x - child.originX;
		float py = y - child.y - child.originY;
		if (child.rotation != 0) {
			double radians = Math.toRadians(-child.rotation);
			float cos = (float) Math.cos(radians), sin = (float) Math.sin(radians);
			float rx = px * cos - py * sin;
			py = px * sin + py * cos;
			px = rx;
		}
		out.x = px / child.scaleX + child.originX;
		out.y = py / child.scaleY + child.originY;
	}
}
