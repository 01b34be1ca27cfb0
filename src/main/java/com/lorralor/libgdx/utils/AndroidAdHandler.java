/*
 * Turns ad visibility requests into empty messages on an Android Handler, whose owner reacts to
 * SHOW_ADS or HIDE_ADS.
 */
package com.lorralor.libgdx.utils;

import android.os.Handler;

public class AndroidAdHandler implements IActivityRequestHandler {

	private final Handler mHandler;

	public AndroidAdHandler(Handler handler) {
		mHandler = handler;
	}

	@Override
	public void showAds(boolean show) {
		mHandler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
	}
}
