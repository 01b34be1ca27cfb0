/*
 * Copies a Box2D body's state onto an actor on each onUpdate: the position, from metres to pixels
 * and offset by half the actor's size so that the body marks the actor's centre, and the angle,
 * from radians to degrees; each copy can be turned off.
 */
package com.lorralor.libgdx.box2d;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.lorralor.libgdx.scene2d.CustomActor;

/**
 * Keeps an actor on its body: the body sits at the actor's centre, in metres of
 * PIXEL_TO_METER_RATIO pixels.
 */
public class PhysicsConnector {
	public static final float PIXEL_TO_METER_RATIO = 32f;
	private final CustomActor mActor;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final boolean mUpdateRotation;

	public PhysicsConnector(CustomActor actor, Body body, boolean updatePosition, boolean updateRotation) {
		mActor = actor;
		mBody = body;
		mUpdatePosition = updatePosition;
		mUpdateRotation = updateRotation;
	}

	public void onUpdate() {
		if (mUpdatePosition) {
			Vector2 position = mBody.getPosition();
			// A body at (2, 3) m with a 64x32 actor gives a corner of (2*32 - 32, 3*32 - 16) =
			// (32, 80).
			mActor.setPosition(position.x * PIXEL_TO_METER_RATIO - mActor.getWidth() / 2,
					position.y * PIXEL_TO_METER_RATIO - mActor.getHeight() / 2);
		}
		if (mUpdateRotation) {
			mActor.setRotation(mBody.getAngle() * MathUtils.radiansToDegrees);
		}
	}
}
