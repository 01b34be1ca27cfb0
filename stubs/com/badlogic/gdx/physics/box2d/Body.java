// Stand-in for the libgdx 0.9 Box2D API as this project calls it; the physics is handed on to jbox2d.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class Body {
	private final org.jbox2d.dynamics.Body body;
	private final Vector2 position = new Vector2();

	Body(org.jbox2d.dynamics.Body body) {
		this.body = body;
	}

	public void createFixture(FixtureDef def) {
		org.jbox2d.dynamics.FixtureDef d = new org.jbox2d.dynamics.FixtureDef();
		d.shape = def.shape.shape;
		d.density = def.density;
		d.friction = def.friction;
		d.restitution = def.restitution;
		d.filter.groupIndex = def.filter.groupIndex;
		body.createFixture(d);
	}

	public void setUserData(Object userData) {
		body.setUserData(userData);
	}

	public Vector2 getPosition() {
		position.set(body.getPosition().x, body.getPosition().y);
		return position;
	}

	public float getAngle() {
		return body.getAngle();
	}
}
