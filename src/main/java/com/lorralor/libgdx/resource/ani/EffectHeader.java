/*
 * Reads the 11-byte header that gives an effect's kind and its inclusive frame range.
 */
package com.lorralor.libgdx.resource.ani;

import java.nio.ByteBuffer;

class EffectHeader {
	short mVer;
    byte mKind;
    int mStart;
    int mEnding;
    
    public void Load(final ByteBuffer aBuf)
    {
            this.mVer = aBuf.getShort();
            this.mKind = aBuf.get();
            this.mStart = aBuf.getInt();
            this.mEnding = aBuf.getInt();
    }
}
