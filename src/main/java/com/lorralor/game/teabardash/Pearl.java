/*
 * Creates a pearl image moved by a dynamic circular Box2D body, linked to it through a connector
 * registered with the physics world.
 */
package com.lorralor.game.teabardash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorralor.libgdx.box2d.PhysicsConnector;
import com.lorralor.libgdx.box2d.PhysicsFactory;
import com.lorralor.libgdx.box2d.PhysicsWorld;
import com.lorralor.libgdx.scene2d.CustomImage;

public class Pearl {

  private Body mBody;
  private CustomImage mPearl;
  private PhysicsConnector mPhysicsConnector;

  public Pearl(PhysicsWorld physicsWorld, TextureRegion region, Group parent) {
    // act is emptied, so the image runs no actions of its own and the physics connector drives it.
    mPearl = new CustomImage("Pearl", region) {
      @Override
      public void act(float delta) {}
    };
    // Not touchable, so it never takes stage hits.
    mPearl.setTouchable(false);
    mPearl.setVisible(true);
    mPearl.setPosition(700, 250);

    FixtureDef fixtureDef = new FixtureDef();

    // The body is built from the image after the image is placed, using default fixture values.
    mBody = PhysicsFactory.createCircleBody(physicsWorld, mPearl, BodyDef.BodyType.DynamicBody, fixtureDef);
    // Lets code holding only the body find this Pearl.
    mBody.setUserData(this);
    mPhysicsConnector = new PhysicsConnector(mPearl, mBody, true, true);
    physicsWorld.registerPhysicsConnector(mPhysicsConnector);

    parent.addActor(mPearl);

  }

  public CustomImage getImage() {
    return mPearl;
  }

}
