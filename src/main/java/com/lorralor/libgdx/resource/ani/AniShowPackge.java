/*
 * Holds one frame package: its 88-byte placement record, up to four effect headers and one process
 * object per effect kind. Load fills only the placement record; An2Data fills the effect headers
 * and process bodies afterward. update maps the current frame onto each active effect's progress
 * and lets that effect's process write into the shared AniPlayingValue.
 */
package com.lorralor.libgdx.resource.ani;

import java.nio.ByteBuffer;

public class AniShowPackge {
	public FrameSpiInfo mframeSpiInfo = new FrameSpiInfo(); 
    /**
     * Slots past the loaded effect count stay null, and update skips them.
     */
    EffectHeader[] mEffect = new EffectHeader[4];
    public final MoveProcess mMove = new MoveProcess();
    public final ScaleProcess mScale = new ScaleProcess();
    public final RotateProcess mRotate = new RotateProcess();
    public final ColorVaryProcess mColorVary = new ColorVaryProcess();
    public int mVirtualMapWidth;
    public int mVirtualMapHeight;

    public void Load(final ByteBuffer aBuf)
    {
           
            this.mframeSpiInfo.mSpiIndex = aBuf.getInt();
            this.mframeSpiInfo.mStartFrame = aBuf.getInt();
            this.mframeSpiInfo.mShowFrame = aBuf.getInt();
            this.mframeSpiInfo.mEndFrame = aBuf.getInt();
            this.mframeSpiInfo.mSpendFrame = aBuf.getInt();
            this.mframeSpiInfo.mPriority = aBuf.getShort();
            this.mframeSpiInfo.mChangePriority = aBuf.getShort();
            this.mframeSpiInfo.mPosX = aBuf.getInt();
            this.mframeSpiInfo.mPosY = aBuf.getInt();
            this.mframeSpiInfo.mColorModule = aBuf.get();
            this.mframeSpiInfo.mFixPosX = aBuf.getShort();
            this.mframeSpiInfo.mFixPosY = aBuf.getShort();
            this.mframeSpiInfo.mEffectNum = aBuf.get();
            aBuf.get(this.mframeSpiInfo.mtmp);
        
    }
    
    public void update(int nowFrame, AniPlayingValue state){
    	for (EffectHeader eh : mEffect) {
    		if (eh == null || eh.mKind == 0) {
    			continue;
    		}
    		// The frame range is inclusive; outside it the effect leaves the state untouched, and
    		// a range that ends before it starts never applies.
    		if (nowFrame >= eh.mStart && nowFrame <= eh.mEnding) {
    			int effectSpend = eh.mEnding - eh.mStart;
    			float spend = nowFrame - eh.mStart;
    			float progress = 1f;
    			// A zero-length range would divide by zero, so that effect goes straight to its
    			// end values.
    			if (effectSpend == 0) {
    				progress = 1f;
    			} else {
    				// For example, start 10, end 30 and frame 15 give 5 / 20 = 0.25; spend is a
    				// float, so the division is not truncated.
    				progress = Math.min(spend / effectSpend, 1f);
    			}
    			switch (eh.mKind) {
    			case 1: //Move
    				this.mMove.update(progress, this, state);
    				break;
    			case 2: //Scale
    				this.mScale.update(progress, this, state);
    				break;
    			case 3: //Rotate
    				this.mRotate.update(progress, this, state);
    				break;
    			case 4: //ColorVary
    				this.mColorVary.update(progress, this, state);
    				break;
    			}
    		}
    		
    	}
    }
}
