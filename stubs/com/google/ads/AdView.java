// Stand-in for the AdMob SDK (com.google.ads), as used by this project.
package com.google.ads;

import android.app.Activity;
import android.view.View;

/** An empty view: loads and shows no ad. */
public class AdView extends View {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
