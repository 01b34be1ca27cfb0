// Stand-in for the libgdx 0.9 Box2D API as this project calls it; the physics is handed on to jbox2d.
package com.badlogic.gdx.physics.box2d;

public class CircleShape extends Shape {
	public CircleShape() {
		super(new org.jbox2d.collision.shapes.CircleShape());
	}

	public void setRadius(float radius) {
		shape.m_radius = radius;
	}
}
