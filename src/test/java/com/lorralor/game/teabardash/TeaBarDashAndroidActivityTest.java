package com.lorralor.game.teabardash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.view.View;

import com.google.ads.AdView;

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
		assertEquals(View.GONE, driver.activity.mAdView.getVisibility());
		assertTrue(driver.runUntil(MainMenu.class, 6));
		assertEquals(View.VISIBLE, driver.activity.mAdView.getVisibility());
	}
}
