// Stand-in for the libgdx 0.9 Box2D API as this project calls it; the physics is handed on to jbox2d.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public Shape shape;
	public float friction = 0.2f;
	public float restitution = 0;
	public float density = 0;
	public final Filter filter = new Filter();
}
