// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Disposable;

import java.util.List;

/**
 * A scene of a fixed virtual size, stretched over the screen, with y upwards. As an
 * InputProcessor it hands touches to its actors in their own coordinates.
 */
public class Stage implements InputProcessor, Disposable {
	private final float width;
	private final float height;
	private final Group root = new Group("root");
	private final SpriteBatch batch = new SpriteBatch();
	private final Vector2 coords = new Vector2();

	/** stretch is ignored: the stage always covers the whole screen. */
	public Stage(float width, float height, boolean stretch) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Screen pixels (y downwards) to stage coordinates (y upwards): the top row y = 0 maps to
	 * (screenHeight - 1) scaled, e.g. 599 on a 600 pixel high screen with a 600 high stage.
	 */
	public void toStageCoordinates(int x, int y, Vector2 out) {
		float screenWidth = Gdx.graphics.getWidth();
		float screenHeight = Gdx.graphics.getHeight();
		out.x = x * width / screenWidth;
		out.y = (screenHeight - 1 - y) * height / screenHeight;
	}

	public void act(float delta) {
		root.act(delta);
	}

	public void draw() {
		root.draw(batch, 1);
	}

	/** The topmost touchable actor at the stage point, or null. */
	public Actor hit(float x, float y) {
		return root.hit(x, y);
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	/** Removes the actor from the stage or from the first group in it that holds it. */
	public void removeActor(Actor actor) {
		root.removeActorRecursive(actor);
	}

	public Actor findActor(String name) {
		return root.findActor(name);
	}

	/** The actors added to the stage itself, read-only. */
	public List<Actor> getActors() {
		return root.getActors();
	}

	public List<Group> getGroups() {
		return root.getGroups();
	}

	@Override
	public void dispose() {
		batch.dispose();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		toStageCoordinates(x, y, coords);
		return root.touchDown(coords.x, coords.y, pointer);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		toStageCoordinates(x, y, coords);
		return root.touchUp(coords.x, coords.y, pointer);
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		toStageCoordinates(x, y, coords);
		return root.touchDragged(coords.x, coords.y, pointer);
	}

	@Override
	public boolean touchMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}
}
