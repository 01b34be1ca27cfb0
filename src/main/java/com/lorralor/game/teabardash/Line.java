/*
 * Makes a yellow 8-pixel line actor and a Box2D body with the same endpoints. It links the two
 * with a PhysicsConnector registered with the world, then adds the actor to the group.
 */
package com.lorralor.game.teabardash;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorralor.libgdx.box2d.PhysicsConnector;
import com.lorralor.libgdx.box2d.PhysicsFactory;
import com.lorralor.libgdx.box2d.PhysicsWorld;
import com.lorralor.libgdx.scene2d.LineActor;

public class Line
{
	Body mBody;

	LineActor mLine = new LineActor("Line");
	
	private float mLength;

	private PhysicsConnector mPhysicsConnector;
	
	public Line(Group group,PhysicsWorld pPhysicsWorld, float pX, float pY, float pX2, float pY2)
	{
		this.mLine.setX(pX);
		this.mLine.setY(pY);
		this.mLine.setX2(pX2);
		this.mLine.setY2(pY2);
		
		this.mLine.setLineWidth(8);
		this.mLine.setColor(1, 1, 0, 1);
		this.mLine.setTouchable(false);
		this.mLine.setVisible(true);
		
		// The body is built from the actor, so the endpoints must be set first.
		this.mBody = PhysicsFactory.createLineBody(pPhysicsWorld, this.mLine,new FixtureDef());
		
		// The user data lets code that holds only the body get back to this Line.
		this.mBody.setUserData(this);

		this.mPhysicsConnector = new PhysicsConnector(this.mLine, this.mBody, true, true);

		pPhysicsWorld.registerPhysicsConnector(this.mPhysicsConnector);
		
		group.addActor(this.mLine);
	}
	
	public LineActor getmLine()
	{
		return mLine;
	}
}
