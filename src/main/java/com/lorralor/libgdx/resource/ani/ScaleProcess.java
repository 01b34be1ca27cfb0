/*
 * Reads a 50-byte scale body and writes the current x and y scale, jumping to the end values for
 * kind 0 and interpolating linearly for kinds 1 and 2; other kinds change nothing.
 */
package com.lorralor.libgdx.resource.ani;

import java.nio.ByteBuffer;

class ScaleProcess {
	Scale mStart = new Scale();
    Scale mEnding = new Scale();
    byte mKind;
    byte[] mtmp = new byte[41];

    
    public void Load(final ByteBuffer aBuf)
    {
            this.mStart.mX = aBuf.getShort();
            this.mStart.mY = aBuf.getShort();
            this.mEnding.mX = aBuf.getShort();
            this.mEnding.mY = aBuf.getShort();
            this.mKind = aBuf.get();
            aBuf.get(this.mtmp);
    }
    
    public void update(float progress, AniShowPackge asp, AniPlayingValue state){
    	switch (mKind) {
    	case 0:
    		state.mNowXScale = this.mEnding.mX;
            state.mNowYScale = this.mEnding.mY;
    	break;
    	case 1:
    	case 2:
    		// For example, start 100, end 200 and progress 0.25 give 125 on that axis.
    		state.mNowXScale = this.mStart.mX + (this.mEnding.mX - this.mStart.mX) * progress;
            state.mNowYScale = this.mStart.mY + (this.mEnding.mY - this.mStart.mY) * progress;
    	break;
    	}
    }
}
