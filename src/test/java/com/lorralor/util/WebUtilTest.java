/*
 * Tests WebUtil, an activity that shows a page in a WebView, under Robolectric. goToUrl starts it
 * from a caller with an intent, and the tests build it from that intent. They then check the
 * loaded URL, links loading in the same view, the error toast, back navigation through history and
 * finishing the caller.
 */
package com.lorralor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebUtilTest {

	private static WebUtil open(Activity caller, String url, boolean finishCaller) {
		WebUtil.goToUrl(caller, url, finishCaller);
		// The next started intent must target WebUtil; setup() then runs it through create, start
		// and resume.
		Intent intent = shadowOf(caller).getNextStartedActivity();
		assertEquals(WebUtil.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(WebUtil.class, intent).setup().get();
	}

	/** Presses and releases the back key. */
	private static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void goToUrlShowsThePageLoadsLinksInPlaceGoesBackInHistoryAndToastsErrors() {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		WebUtil web = open(caller, "http://example.com/", false);
		assertFalse(caller.isFinishing());
		WebView view = web.findViewById(R.id.webView1);
		ShadowWebView shadow = shadowOf(view);
		assertEquals("http://example.com/", shadow.getLastLoadedUrl());

		// Returning true means the client handled the link itself, here by loading it in the same
		// view.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "http://example.com/next"));
		assertEquals("http://example.com/next", shadow.getLastLoadedUrl());

		shadow.getWebViewClient().onReceivedError(view, -2, "host lookup failed", "http://example.com/next");
		// The toast text is "Oh no! " followed by the error's description.
		assertEquals("Oh no! host lookup failed", ShadowToast.getTextOfLatestToast());

		// Robolectric's WebView keeps no history of its own; these are the two pages seen.
		shadow.pushEntryToHistory("http://example.com/");
		shadow.pushEntryToHistory("http://example.com/next");
		back(web);
		// The first back goes back in history once, to the first page, and leaves the activity
		// open.
		assertEquals(1, shadow.getGoBackInvocations());
		assertEquals("http://example.com/", view.getUrl());
		assertFalse(web.isFinishing());
		// Without history, back falls to the activity's default: it closes.
		back(web);
		assertEquals(1, shadow.getGoBackInvocations());
		assertTrue(web.isFinishing());
	}

	@Test
	public void goToUrlCanFinishTheCaller() {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		WebUtil web = open(caller, "http://example.com/", true);
		// With finishCaller true the calling activity is finishing after goToUrl.
		assertTrue(caller.isFinishing());
		assertEquals("http://example.com/", shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
	}
}
