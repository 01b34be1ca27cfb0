package com.lorralor.libgdx.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorralor.libgdx.graphics.g2d.EnhancedAnimation;

/**
 * Actor backed by an EnhancedAnimation. This actor's transform and color are copied onto the
 * animation, which does its own drawing and hit testing.
 */
public class AnimationActor extends CustomActor {
	protected boolean mIsLoop = false;
	protected boolean mIsPlaying = false;

	protected float mElapsed;

	protected final EnhancedAnimation mAni;

	/**
	 * AnimationActor Constructor
	 * @param aAni EnhancedAnimation
	 */
	public AnimationActor(String name, EnhancedAnimation aAni) {
		super(name);
		this.mAni = aAni;
		// Size is read from the animation once, here. Later changes to the animation's size do not
		// reach width and height.
		this.width = mAni.getWidth();
		this.height = mAni.getHeight();
	}

	/**
	 * AnimationActor Constructor
	 *
	 * @param aFrameDuration PlayBack Speed
	 * @param aTexRgnAy Animation Frames
	 */
	public AnimationActor(String name, float aFrameDuration, TextureRegion[] aTexRgnAy) {
		this(name, new EnhancedAnimation(aFrameDuration, aTexRgnAy));
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Transform and color are pushed before update(delta), so the frame advanced this tick
		// uses the current position, color, rotation and scale.
		mAni.setX(x);
		mAni.setY(y);
		mAni.setColor(color);
		mAni.setRotation(rotation);
		mAni.setScaleX(scaleX);
		mAni.setScaleY(scaleY);
		mAni.update(delta);
	}

	@Override
	protected void processDraw(SpriteBatch spriteBatch, float parentAlpha) {
		mAni.draw(spriteBatch, parentAlpha);
	}

	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		if (!isVisible())
			return false;
		// Hit tests use the animation's own bounds, not the width by height box in CustomActor.
		return mAni.isPtIn(x, y);
	}

	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		if (!isVisible())
			return false;
		return mAni.isPtIn(x, y);
	}

	@Override
	public Actor hit(float x, float y) {
		if (!isVisible())
			return null;
		return mAni.isPtIn(x, y) ? this : null;
	}

	@Override
	public void setX(float aX) {
		// Forwarded at once so the animation is already moved when something reads it before the
		// next act.
		super.setX(aX);
		mAni.setX(aX);
	}

	@Override
	public void setY(float aY) {
		super.setY(aY);
		mAni.setY(aY);
	}

	@Override
	public void setOriginX(float aX) {
		super.setOriginX(aX);
		mAni.setOriginX(aX);
	}

	@Override
	public void setOriginY(float aY) {
		super.setOriginY(aY);
		mAni.setOriginY(aY);
	}

	public void setFrameSpeed(float value) {
		mAni.setFrameSpeed(value);
	}

	public float getFrameSpeed() {
		return mAni.getFrameSpeed();
	}

	/**
	 * Play Frames in animation.
	 *
	 * @param isLoop Is it play loop
	 */
	public void play(boolean isLoop) {
		mAni.play(isLoop);
	}

	public void play(boolean isLoop, EnhancedAnimation.IAn2Listener aCompletionListener) {
		mAni.play(isLoop, aCompletionListener);
	}

	/**
	 * Play Frames in animation.
	 *
	 * @param startFrame Start Frame
	 * @param endFrame End Frame
	 * @param isLoop Is it play loop
	 */
	public void play(int startFrame, int endFrame, boolean isLoop) {
		mAni.play(startFrame, endFrame, isLoop);
	}

	/** Stop animation. */
	public void stop() {
		mAni.stop();
	}

	/** Pause animation. */
	public void pause() {
		mAni.pause();
	}

	/**
	 * Pause Animation and set the frame number.
	 *
	 * @param anIndex the frame number
	 */
	public void pause(int anIndex) {
		mAni.pause(anIndex);
	}

	/** Resume animation. */
	public void resume() {
		mAni.resume();
	}

	/** Whether the animation is playing. */
	public boolean isPlaying() {
		return mAni.isPlaying();
	}
	
	public EnhancedAnimation getAni() {
	    return mAni;
	}
}
