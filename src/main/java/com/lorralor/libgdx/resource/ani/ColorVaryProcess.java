/*
 * Reads a 50-byte color effect body and blends the current color channels from its start color to
 * its end color.
 */
package com.lorralor.libgdx.resource.ani;

import java.nio.ByteBuffer;

class ColorVaryProcess {
	ColorVary mStart = new ColorVary();
    ColorVary mEnding = new ColorVary();
    byte mKind;
    byte[] mtmp = new byte[41];
    
    public void Load(final ByteBuffer aBuf)
    {
            // Masking with 0xFF reads each channel as unsigned, so a byte of 0xFF gives 255 rather
            // than -1.
            this.mStart.mAlpha = (short)(aBuf.get() & 0xFF);
            this.mStart.mRed = (short)(aBuf.get() & 0xFF);
            this.mStart.mGreen = (short)(aBuf.get() & 0xFF);
            this.mStart.mBlue = (short)(aBuf.get() & 0xFF);
            this.mEnding.mAlpha = (short)(aBuf.get() & 0xFF);
            this.mEnding.mRed = (short)(aBuf.get() & 0xFF);
            this.mEnding.mGreen = (short)(aBuf.get() & 0xFF);
            this.mEnding.mBlue = (short)(aBuf.get() & 0xFF);
            this.mKind = aBuf.get();
            aBuf.get(this.mtmp);
    }
    
    public void update(float progress, AniShowPackge asp, AniPlayingValue state){
    	switch(mKind) {
    	// Kind 0 jumps to the end color; kinds other than 0, 1 and 2 leave the color untouched.
    	case 0:
        	state.mNowAlpha = this.mEnding.mAlpha;
            state.mNowRed = this.mEnding.mRed;
            state.mNowGreen = this.mEnding.mGreen;
            state.mNowBlue = this.mEnding.mBlue;
    	break;
    	case 1:
    	case 2:
        	// Linear blend capped at 255 and truncated by the int cast: start 0, end 255 and
        	// progress 0.5 give 127.5, stored as 127.
        	state.mNowAlpha = (int) Math.min(this.mStart.mAlpha + (this.mEnding.mAlpha - this.mStart.mAlpha) * progress, 255f);
            state.mNowRed = (int) Math.min(this.mStart.mRed + (this.mEnding.mRed - this.mStart.mRed) * progress, 255f);
            state.mNowGreen = (int) Math.min(this.mStart.mGreen + (this.mEnding.mGreen - this.mStart.mGreen) * progress, 255f);
            state.mNowBlue = (int) Math.min(this.mStart.mBlue + (this.mEnding.mBlue - this.mStart.mBlue) * progress, 255f);
    	break;
    	}
    }
}
