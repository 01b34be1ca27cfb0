// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Shows the pressed region from a touch down inside it until the touch is lifted. */
public class Button extends Actor {
	public TextureRegion unpressedRegion;
	public TextureRegion pressedRegion;
	public boolean pressed;

	/** Sized to the unpressed region, with the origin at its centre. */
	public Button(String name, TextureRegion unpressedRegion, TextureRegion pressedRegion) {
		super(name);
		this.unpressedRegion = unpressedRegion;
		this.pressedRegion = pressedRegion;
		width = Math.abs(unpressedRegion.getRegionWidth());
		height = Math.abs(unpressedRegion.getRegionHeight());
		originX = width / 2;
		originY = height / 2;
	}

	@Override
	protected void draw(SpriteBatch batch, float parentAlpha) {
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(pressed ? pressedRegion : unpressedRegion, x, y, originX, originY, width, height, scaleX, scaleY,
				rotation);
	}

	@Override
	protected boolean touchDown(float x, float y, int pointer) {
		pressed = hit(x, y) != null;
		return pressed;
	}

	@Override
	protected boolean touchUp(float x, float y, int pointer) {
		boolean wasPressed = pressed;
		pressed = false;
		return wasPressed;
	}

	@Override
	protected boolean touchDragged(float x, float y, int pointer) {
		return pressed;
	}

	@Override
	public Actor hit(float x, float y) {
		return x > 0 && x < width && y > 0 && y < height ? this : null;
	}
}
