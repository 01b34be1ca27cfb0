// Stand-in for the libgdx 0.9 Box2D API as this project calls it; the physics is handed on to jbox2d.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class BodyDef {
	/** In the order of jbox2d's BodyType. */
	public enum BodyType {
		StaticBody, KinematicBody, DynamicBody
	}

	public final Vector2 position = new Vector2();
	public BodyType type = BodyType.StaticBody;
}
