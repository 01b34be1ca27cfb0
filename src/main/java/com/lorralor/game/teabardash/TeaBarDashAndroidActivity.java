/*
 * The Android host activity. It builds the game with its ad, market and file helpers, then lays
 * out the game view with a banner ad over it. The game asks for the ad to be hidden or shown by
 * messages that the Handler field turns into visibility changes.
 */
package com.lorralor.game.teabardash;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.lorralor.libgdx.utils.AndroidAdHandler;
import com.lorralor.libgdx.utils.AndroidMarketHandler;
import com.lorralor.libgdx.utils.AndroidPrivateFileHandler;
import com.lorralor.libgdx.utils.IActivityRequestHandler;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class TeaBarDashAndroidActivity extends AndroidApplication {
    protected AdView mAdView;
    /**
     * Built while the activity is constructed, so its messages run on that thread, where view
     * calls are allowed.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	switch (msg.what) {
        	// mAdView is only assigned late in onCreate, so a message that arrives before then is
        	// ignored.
        	case IActivityRequestHandler.HIDE_ADS: if(TeaBarDashAndroidActivity.this.mAdView!=null) {
        		TeaBarDashAndroidActivity.this.mAdView.setVisibility(View.GONE);
        	}
        	break;
        	case IActivityRequestHandler.SHOW_ADS: if(TeaBarDashAndroidActivity.this.mAdView!=null) {
        		TeaBarDashAndroidActivity.this.mAdView.setVisibility(View.VISIBLE);
        	}
        	break;
        	default: break;
        	}
        }
    };
	
	/**
	 * Log calls routed here are discarded.
	 */
	@Override
	public void log(String s, String s2, Exception e) {
		
	}

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		//AdView sit on the bottom of view
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useWakelock = true;
		TeaBarDash Dash = new TeaBarDash();
		
		Dash.androidAdHandler = new AndroidAdHandler(handler);
		Dash.mMarketHandler = new AndroidMarketHandler(TeaBarDashAndroidActivity.this,"market://details?id=com.lorralor.game.teabardash");
		Dash.fh = new AndroidPrivateFileHandler(TeaBarDashAndroidActivity.this);
		Dash.androidOsVersion = android.os.Build.VERSION.RELEASE;
		// Marks this build as the full version rather than lite.
		Dash.bLite = false;
		RelativeLayout layout = new RelativeLayout(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                         WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// The game view goes in first and the ad second, so the banner draws on top of the game.
		View gameView = initializeForView(Dash, config);
	    layout.addView(gameView);
		mAdView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
	    AdRequest ar = new AdRequest();
	    // Asks for live ads rather than test ads.
	    ar.setTesting(false);
	    mAdView.loadAd(ar);
	    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
	      RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	    layout.addView(mAdView, adParams);       
	    // The window flags above are set before the layout becomes the content view.
	    setContentView(layout);
	}
}
