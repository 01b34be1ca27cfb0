package com.lorralor.libgdx.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.lorralor.libgdx.scene2d.CustomActor;
import com.lorralor.libgdx.scene2d.LineActor;

/**
 * Makes bodies placed and sized from their actors, in metres of PIXEL_TO_METER_RATIO pixels.
 */
public class PhysicsFactory {
	private static final float RATIO = PhysicsConnector.PIXEL_TO_METER_RATIO;

	/**
	 * A circle as wide as the actor, centred on it.
	 */
	public static Body createCircleBody(PhysicsWorld world, CustomActor actor, BodyDef.BodyType bodyType, FixtureDef fixtureDef) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = bodyType;
		// This is the inverse of PhysicsConnector: a 64x64 actor at (32, 0) gets its body at (2,
		// 1).
		bodyDef.position.set((actor.getX() + actor.getWidth() / 2) / RATIO, (actor.getY() + actor.getHeight() / 2) / RATIO);
		CircleShape shape = new CircleShape();
		// The radius comes from the width only, so a taller actor still gets a circle only as wide
		// as it.
		shape.setRadius(actor.getWidth() / 2 / RATIO);
		return createBody(world, bodyDef, shape, fixtureDef);
	}

	/**
	 * A static edge from the line's start, where the body sits, to its end.
	 */
	public static Body createLineBody(PhysicsWorld world, LineActor lineActor, FixtureDef fixtureDef) {
		BodyDef bodyDef = new BodyDef();
		// No type is set, so the body keeps BodyDef's default static type.
		bodyDef.position.set(lineActor.getX() / RATIO, lineActor.getY() / RATIO);
		EdgeShape shape = new EdgeShape();
		// The edge is relative to the body, so it runs from (0, 0) to the line's length in metres.
		shape.set(0, 0, (lineActor.getX2() - lineActor.getX()) / RATIO, (lineActor.getY2() - lineActor.getY()) / RATIO);
		return createBody(world, bodyDef, shape, fixtureDef);
	}

	private static Body createBody(PhysicsWorld world, BodyDef bodyDef, com.badlogic.gdx.physics.box2d.Shape shape, FixtureDef fixtureDef) {
		Body body = world.getWorld().createBody(bodyDef);
		// fixtureDef.shape is overwritten here, so one FixtureDef can be passed for several
		// bodies.
		fixtureDef.shape = shape;
		body.createFixture(fixtureDef);
		// The fixture keeps its own copy of the shape. The shape can be disposed only after
		// createFixture.
		shape.dispose();
		return body;
	}
}
