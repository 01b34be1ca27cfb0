/*
 * The game entry point: it starts at LogoScreen, fixes the window at 1024x600, and logs uncaught
 * exceptions from the game thread.
 */
package com.lorralor.game.teabardash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.PrintStream;

public class TeaBarDash extends Game implements Thread.UncaughtExceptionHandler 
{

	@Override
	public void create()
	{
		// Only the game's thread: the handler hands the error on to the default handler itself.
		Thread.currentThread().setUncaughtExceptionHandler(this);
		super.create();
	}

	@Override
	public Screen getStartScreen() {
		return new LogoScreen(this);

	}

	public static final int GAME_WINDOW_HEIGHT = 600;

	public static final int GAME_WINDOW_WIDTH = 1024;

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		FileHandle handle;
		PrintStream ps;
		try {
			handle = Gdx.files.external("errorlog2.txt");
			// write(false) truncates any earlier log, so the file holds only the latest crash.
			ps = new PrintStream(handle.write(false));
			e.printStackTrace(ps);
			ps.flush();
			ps.close();
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(t, e);

			return;
		} catch (Exception es) {
			es.printStackTrace();
		}
	}

}
