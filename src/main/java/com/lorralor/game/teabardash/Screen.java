/*
 * Base for game screens: holds the owning Game and declares the frame and lifecycle calls.
 */
package com.lorralor.game.teabardash;

public abstract class Screen {
	Game game;

	public Screen(Game game) {
		this.game = game;
	}

	public abstract void present(float deltaTime) throws Exception;

	public abstract void update(float fdelta);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();

}
