/*
 * Opens a configured URI with an ACTION_VIEW intent started from the given Context, so the
 * platform picks the app that handles it.
 */
package com.lorralor.libgdx.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AndroidMarketHandler implements IMarketHandler {

	private final Context mActivity;
	private final String mUriStr;

	public AndroidMarketHandler(Context activity, String uriStr) {
		mActivity = activity;
		mUriStr = uriStr;
	}

	@Override
	public void goToMarket() {
		// The URI string is parsed on each call, not at construction.
		Intent goToMarket = new Intent(Intent.ACTION_VIEW,
				Uri.parse(mUriStr));
		
		mActivity.startActivity(goToMarket);
	}
}
