/*
 * Holds the current drawing values that the effect processes write while a package is updated.
 */
package com.lorralor.libgdx.resource.ani;

public class AniPlayingValue {
	public int mNowPrio;
    public float mNowPosX;
    public float mNowPosY;
    public int mNowAlpha;
    public int mNowRed;
    public int mNowGreen;
    public int mNowBlue;
    public float mNowXScale;
    public float mNowYScale;
    public float mNowTheta;
	
}
