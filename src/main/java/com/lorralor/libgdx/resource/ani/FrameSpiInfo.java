/*
 * Placement record for one frame package, filled by AniShowPackge.Load in the same order as the
 * fields are declared.
 */
package com.lorralor.libgdx.resource.ani;

public class FrameSpiInfo {
	public int mSpiIndex;
    public int mStartFrame;
    public int mShowFrame;
    public int mEndFrame;
    public int mSpendFrame;
    public short mPriority;
    public short mChangePriority;
    public int mPosX;
    public int mPosY;
    public byte mColorModule;
    public short mFixPosX;
    public short mFixPosY;
    byte mEffectNum;
    byte[] mtmp = new byte[50];
}
