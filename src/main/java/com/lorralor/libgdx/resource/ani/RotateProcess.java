/*
 * Reads a 50-byte rotation body and writes the current angle, jumping to the end value for kind 0
 * and interpolating for kinds 1 and 2.
 */
package com.lorralor.libgdx.resource.ani;

import java.nio.ByteBuffer;

class RotateProcess {
	short mStart;
    short mEnding;
    byte mKind;
    byte[] mtmp = new byte[45];

    public void Load(final ByteBuffer aBuf)
    {
            this.mStart = aBuf.getShort();
            this.mEnding = aBuf.getShort();
            this.mKind = aBuf.get();
            aBuf.get(this.mtmp);
    }
    
    public void update(float progress, AniShowPackge asp, AniPlayingValue state){
    	switch (mKind) {
    	case 0:
    		state.mNowTheta = this.mEnding;
    		break;
    	case 1:
    	case 2:
    		// For example, start 0, end 90 and progress 0.5 give 45.
    		state.mNowTheta = this.mStart + (this.mEnding - this.mStart) * progress;
    	break;
    	}
    }
}
