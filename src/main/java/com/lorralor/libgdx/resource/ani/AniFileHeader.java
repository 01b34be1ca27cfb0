/*
 * Reads the fixed 47-byte file header whose counts and section sizes steer the rest of the parse
 * in An2Data.
 */
package com.lorralor.libgdx.resource.ani;

import java.nio.ByteBuffer;

public class AniFileHeader {
	short mVer;
	
	public int mTotalFrame;
    public int mFrameSpeed;
	int mTotalSpiNum;
    int mTotalFrameInfoNum;
    byte mAniKind;
    byte[] mTitleTemp = new byte[16];
    int mTotalImgSize;
    int mTotalDynamicSize;
    int mVirtualMapWidth;
    int mVirtualMapHeight;
    

    public void Load(final ByteBuffer aBuf)
    {
        mVer = aBuf.getShort();
        mTotalFrame = aBuf.getInt();
        mFrameSpeed = aBuf.getInt();
        mTotalSpiNum = aBuf.getInt();
        mTotalFrameInfoNum = aBuf.getInt();
        mAniKind = aBuf.get();
        mTotalImgSize = aBuf.getInt();
        mTotalDynamicSize = aBuf.getInt();
        // Stored as signed 16-bit values and widened to int, so values above 32767 come out
        // negative.
        mVirtualMapWidth = aBuf.getShort();
        mVirtualMapHeight = aBuf.getShort();
        aBuf.get(mTitleTemp);
    }
}
