// Stand-in for the AdMob SDK (com.google.ads), as used by this project.
package com.google.ads;

public final class AdSize {
	/**
	 * This stub's BANNER carries no width or height, unlike the AdMob one, which is 320 by 50.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
