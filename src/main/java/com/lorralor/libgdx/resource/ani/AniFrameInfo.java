/*
 * Reads one 65-byte sprite frame record.
 */
package com.lorralor.libgdx.resource.ani;

import java.nio.ByteBuffer;

public class AniFrameInfo {
	int mSpiIndex;
    public String mName;
    int mWidth;
    int mHeight;
    public int mPicIndex;
    public int mClipW;
    public int mClipH;

    public void Load(final ByteBuffer aBuf)
    {
        mSpiIndex = aBuf.getInt();
        byte[] strBytes = new byte[41];
        aBuf.get(strBytes);
        // The first of the 41 bytes is a signed length. A zero, or a byte of 0x80 or more, leaves
        // mName null; otherwise that many following bytes are decoded with the platform default
        // charset.
        int length = strBytes[0];
        if (length > 0) {
        	mName = new String(strBytes, 1, length);
        }
        mWidth = aBuf.getInt();
        mHeight = aBuf.getInt();
        mPicIndex = aBuf.getInt();
        mClipW = aBuf.getInt();
        mClipH = aBuf.getInt();
    }
}
