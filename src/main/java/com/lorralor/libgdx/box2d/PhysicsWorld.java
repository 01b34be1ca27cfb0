/*
 * Wraps a Box2D World together with a list of connectors. onUpdate steps the world by the given
 * delta and then runs each connector in the order it was registered, so actors follow their
 * bodies. The list only grows.
 */
package com.lorralor.libgdx.box2d;

import java.util.ArrayList;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Owns a Box2D world; each onUpdate steps it and moves every registered actor to its body.
 */
public class PhysicsWorld {
	private static final int VELOCITY_ITERATIONS = 8;
	private static final int POSITION_ITERATIONS = 3;
	private final World mWorld;
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();

	public PhysicsWorld(Vector2 gravity, boolean allowSleep) {
		mWorld = new World(gravity, allowSleep);
	}

	public World getWorld() {
		return mWorld;
	}

	public void setGravity(Vector2 gravity) {
		mWorld.setGravity(gravity);
	}

	public void setAutoClearForces(boolean flag) {
		mWorld.setAutoClearForces(flag);
	}

	public void setWarmStarting(boolean flag) {
		mWorld.setWarmStarting(flag);
	}

	public void registerPhysicsConnector(PhysicsConnector connector) {
		mPhysicsConnectors.add(connector);
	}

	public void onUpdate(float delta) {
		// Stepping comes first; running the connectors before it would leave actors showing the
		// previous step's positions.
		mWorld.step(delta, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
		// The size is read once, so a connector registered during the loop first runs on the next
		// update.
		int iLength = mPhysicsConnectors.size();
		for (int i = 0; i < iLength; i++) {
			mPhysicsConnectors.get(i).onUpdate();
		}
	}
}
