/*
 * Checks the Android activity around the game. Launching it sets up TeaBarDash with the OS version
 * and the full version, starts at the logo, and puts the ad banner in the same parent as the game
 * view. showAds works from another thread, goToMarket starts a view intent, and an uncaught error
 * is written to a log in external storage and then passed on to the default handler.
 */
package com.lorralor.game.teabardash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.google.ads.AdView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class TeaBarDashAndroidActivityTest {

	@Test
	public void startRunsTheLogoIntoTheMainMenu() throws Exception {
		GameDriver driver = new GameDriver();
		assertTrue(driver.game instanceof TeaBarDash);
		assertEquals(Build.VERSION.RELEASE, driver.game.androidOsVersion);
		assertFalse(driver.game.bLite);
		assertTrue(driver.screen() instanceof LogoScreen);
		assertTrue(driver.activity.mAdView instanceof AdView);
		assertSame(driver.view.getParent(), driver.activity.mAdView.getParent());
		assertTrue(driver.runUntil(MainMenu.class, 6));
	}

	@Test
	public void showAdsFromTheGameThreadReachesTheBanner() throws Exception {
		GameDriver driver = new GameDriver();
		// The banner starts hidden until the game asks for ads.
		assertEquals(View.GONE, driver.activity.mAdView.getVisibility());
		// Called off the main thread; the visibility change only shows once the main looper has
		// run.
		Thread gameThread = new Thread(() -> driver.game.androidAdHandler.showAds(true));
		gameThread.start();
		gameThread.join();
		// Runs the main looper so the change posted by showAds takes effect.
		driver.run(0.1f);
		assertEquals(View.VISIBLE, driver.activity.mAdView.getVisibility());
		driver.game.androidAdHandler.showAds(false);
		driver.run(0.1f);
		assertEquals(View.GONE, driver.activity.mAdView.getVisibility());
	}

	@Test
	public void goToMarketOpensTheMarketUri() throws Exception {
		GameDriver driver = new GameDriver();
		driver.game.goToMarket();
		Intent intent = shadowOf(driver.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("market://details?id=com.lorralor.game.teabardash"), intent.getData());
	}

	@Test
	public void anUncaughtErrorOnTheGameThreadIsLoggedAndHandedOn() throws Exception {
		GameDriver driver = new GameDriver();
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Throwable[] handedOn = new Throwable[1];
		// The replacement default handler records whatever the activity's handler passes on.
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn[0] = error);
		try {
			RuntimeException error = new RuntimeException("boom in a frame");
			// Calls the handler directly, so the error is handled without the test thread dying.
			Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
			// The log lies in the external storage root, which GameDriver mounts before launch.
			String log = new String(Files.readAllBytes(
					new File(Environment.getExternalStorageDirectory(), "errorlog2.txt").toPath()));
			assertTrue(log.contains("boom in a frame"));
			assertSame(error, handedOn[0]);
		} finally {
			// Both handlers are restored so that later tests run with the usual ones.
			Thread.setDefaultUncaughtExceptionHandler(previous);
			Thread.currentThread().setUncaughtExceptionHandler(null);
		}
	}
}
