package com.lorralor.game.teabardash;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.lorralor.libgdx.utils.IActivityRequestHandler;
import com.lorralor.libgdx.utils.IMarketHandler;
import com.lorralor.libgdx.utils.IPrivateFileHandler;

/**
 * Runs the current Screen once a frame and holds what the activity sets for the screens.
 */
public abstract class Game implements ApplicationListener
{
	public IActivityRequestHandler androidAdHandler;
	public IMarketHandler mMarketHandler;
	public IPrivateFileHandler fh;
	public String androidOsVersion;
	public boolean bLite;

	Screen screen;

	public abstract Screen getStartScreen();

	@Override
	public void create()
	{
		// create runs before the first render, so screen is set before update, present, pause,
		// resume or dispose use it.
		screen = getStartScreen();
	}

	/**
	 * Screens dispose themselves when they leave, so the old one is not disposed here.
	 */
	public void setScreen(Screen screen)
	{
		this.screen = screen;
	}

	@Override
	public void render()
	{
		float deltaTime = Gdx.graphics.getDeltaTime();
		// update runs before present, so each frame draws the state it has just stepped.
		screen.update(deltaTime);
		// A failure while drawing is logged and the next frame still runs; a failure in update is
		// not caught here.
		try {
			screen.present(deltaTime);
		} catch (Exception e) {
			Gdx.app.log(getClass().getSimpleName(), "present failed", e);
		}
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void pause()
	{
		screen.pause();
	}

	@Override
	public void resume()
	{
		screen.resume();
	}

	@Override
	public void dispose()
	{
		screen.dispose();
	}

	public void goToMarket()
	{
		// With no market handler set, nothing happens.
		if (mMarketHandler != null) {
			mMarketHandler.goToMarket();
		}
	}
}
