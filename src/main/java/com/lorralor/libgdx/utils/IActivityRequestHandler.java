/*
 * Lets shared code show or hide ads; the constants are message codes.
 */
package com.lorralor.libgdx.utils;

public interface IActivityRequestHandler {
	static final int HIDE_ADS = 0;
	static final int SHOW_ADS = 1;
	
	void showAds(boolean show);
}
