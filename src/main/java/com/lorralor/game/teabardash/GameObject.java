/*
 * Holds an object's position and its bounds, both starting at the same x and y; they are separate
 * objects, so moving one leaves the other where it was.
 */
package com.lorralor.game.teabardash;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class GameObject
{
	public final Vector2 position;
	public final Rectangle bounds;

	public GameObject(float x, float y, float width, float height)
	{
		this.position = new Vector2(x, y);
		this.bounds = new Rectangle(x, y, width, height);
	}
}
