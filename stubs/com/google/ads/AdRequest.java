// Stand-in for the AdMob SDK (com.google.ads), as used by this project.
package com.google.ads;

public class AdRequest {
	/**
	 * The flag is ignored in this stub, whereas the AdMob SDK uses it to mark the request as a
	 * test request.
	 */
	public AdRequest setTesting(boolean testing) {
		return this;
	}
}
