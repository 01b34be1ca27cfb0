/*
 * Base actor for the scene2d wrappers. Each frame, draw() runs the subclass's processDraw() and
 * then draws its own child list, and act() updates the base actor and then each child. While the
 * actor is hidden, it draws nothing and ignores touches and hits. Hit tests compare the local
 * point against the stored width and height. The setters write straight into the inherited
 * transform fields, so subclasses override them to copy each value into the object they actually
 * render.
 */
package com.lorralor.libgdx.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomActor extends Actor {

	/**
	 * Checked by draw, touch and hit; while false, processDraw and all children are skipped.
	 */
	private boolean mVisible = true;
	private int mTag;
	
	/**
	 * Children that this actor draws and updates itself, in insertion order, separately from any
	 * scene2d Group.
	 */
	private final List<CustomActor> mChildren = new ArrayList<CustomActor>();

	public CustomActor(String name) {
		super(name);
	}

	@Override
	public void draw(SpriteBatch spriteBatch, float parentAlpha) {
		if (mVisible) {
			// The subclass content is drawn first, so children appear on top of it; each child
			// gets the same batch and parentAlpha, and this class applies no offset.
			processDraw(spriteBatch, parentAlpha);
			
			// also see Group.draw()
			for (int theChild = 0; theChild < mChildren.size(); theChild++) {
				CustomActor theActor = mChildren.get(theChild);
				theActor.draw(spriteBatch, parentAlpha);
			}
		}
	}
	
	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		if (!mVisible)
			return false;
		
		// Bounds are exclusive on every side: for width 50, x = 0 and x = 50 both miss, and x =
		// 0.5 hits.
		return (x > 0 && x < width && y > 0 && y < height);
	}
	
	@Override
	protected boolean touchUp(float x, float y, int pointer) {
	    if (!mVisible)
            return false;
	    
		return (x > 0 && x < width && y > 0 && y < height);
	}
	
	@Override
	protected boolean touchDragged(float x, float y, int pointer) {
		// Drags are never accepted here, so a subclass that checks super.touchDragged first gets
		// false.
		return false;
	}	

	@Override
	public Actor hit(float x, float y) {
		if (!mVisible)
			return null;

		return ((x > 0) && (x < width) && (y > 0) && (y < height)) ? this : null;
	}
	
	@Override
	public void act(float delta) {
	    // The base update (actions) runs before the children, so children see this frame's changes
	    // to the parent.
	    super.act(delta);
	    
		for (int theChild = 0; theChild < mChildren.size(); theChild++) {
			CustomActor theActor = mChildren.get(theChild);
			theActor.act(delta);
		}
	}

	public void setVisible(boolean value) {
		mVisible = value;
	}

	public boolean isVisible() {
		return mVisible;
	}
	
	public void setTag(int pTag) {
		this.mTag = pTag;
	}
	
	public int getTag() {
		return this.mTag;
	}
	
	public void setTouchable(boolean value) {
        this.touchable = value;
    }
	
	public boolean getTouchable() {
        return this.touchable;
    }
	
	public void setX(float aX) {
		this.x = aX;
	}

	public float getX() {
		return this.x;
	}

	public void setY(float aY) {
		this.y = aY;
	}
	
	public float getY() {
		return this.y;
	}

	public void setPosition(float aX, float aY) {
		this.x = aX;
		this.y = aY;
	}

	public float getWidth() {
		return this.width;
	}

	public float getHeight() {
		return this.height;
	}

	public void setOriginX(float x) {
		this.originX = x;
	}

	public float getOriginX() {
		return this.originX;
	}

	public void setOriginY(float y) {
		this.originY = y;
	}
	
	public float getOriginY() {
		return this.originY;
	}

	public void setScaleX(float scale) {
		this.scaleX = scale;
	}

	public float getScaleX() {
		return this.scaleX;
	}

	public void setScaleY(float scale) {
		this.scaleY = scale;
	}
	
	public float getScaleY() {
		return this.scaleY;
	}
	
	public void setScale(float scale) {
		this.scaleX = scale;
		this.scaleY = scale;
	}
	
	public void setRotation(float value) {
		this.rotation = value;
	}

	public float getRotation() {
		return this.rotation;
	}

	public void setColor(Color aColor) {
		// The values are copied into the actor's existing Color; getColor returns that same live
		// instance.
		this.color.set(aColor);
	}
	
	public void setColor(float r, float g, float b, float a) {
		this.color.set(r, g, b, a);
	}

	public Color getColor() {
		return this.color;
	}

	public void addChild(CustomActor aChild) {
		// The same child may be added twice and will then be drawn and updated twice; remove takes
		// out one occurrence.
		mChildren.add(aChild);
	}

	public void removeChild(CustomActor aChild) {
		mChildren.remove(aChild);
	}
	
	/**
	 * Subclasses render their own content here; it is called only while the actor is visible.
	 */
	protected abstract void processDraw(SpriteBatch aSpriteBatch, float aAlpha);
}
