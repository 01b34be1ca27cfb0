package com.lorralor.game.teabardash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The README's start command: launches the game in Robolectric, runs its frames for play.seconds
 * (default 8) and names the screen that is up each time it changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class PlayGame {

	@Test
	public void play() throws Exception {
		GameDriver driver = new GameDriver();
		// Each frame is 0.1 s, so the default 8 seconds gives 80 frames.
		float seconds = Float.parseFloat(System.getProperty("play.seconds", "8"));
		Screen shown = null;
		for (int frame = 0; frame < seconds * 10; frame++) {
			// Screens are compared by identity, so a new screen of the same class is printed too.
			if (driver.screen() != shown) {
				shown = driver.screen();
				System.out.printf("%5.1f s  %s%n", frame / 10f, shown.getClass().getSimpleName());
			}
			driver.run(0.1f);
		}
	}
}
