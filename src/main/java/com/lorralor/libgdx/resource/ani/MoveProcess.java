/*
 * Reads a 50-byte move effect body and writes the current position along a straight line, an arc,
 * or a curve through a reference point, chosen by its kind.
 */
package com.lorralor.libgdx.resource.ani;

import com.badlogic.gdx.math.Vector2;
import com.lorralor.graphic.GraphicUtil;
import com.lorralor.graphic.Point;

import java.nio.ByteBuffer;

class MoveProcess {
	int mStartX;
    int mStartY;
    int mEndingX;
    int mEndingY;
    int mValue1; /* 曲率 或 参考点 */
    int mValue2;/* 保留 或 参考点 */
    byte mKind;
    byte[] mtmp = new byte[25];

    public void Load(final ByteBuffer aBuf)
    {
        this.mStartX = aBuf.getInt();
        this.mStartY = aBuf.getInt();
        this.mEndingX = aBuf.getInt();
        this.mEndingY = aBuf.getInt();
        this.mValue1 = aBuf.getInt();
        this.mValue2 = aBuf.getInt();
        this.mKind = aBuf.get();
        aBuf.get(this.mtmp);
    }
    
    /**
     * These scratch objects are shared by all instances, so update must not run on several threads
     * at once.
     */
    private static final Point sPos = new Point(0f, 0f);
    private static final Point ePos = new Point(0f, 0f);
    private static final Point mPos = new Point(0f, 0f);
    private static final Point curPos = new Point(0f, 0f);
    private static final Vector2 tmpVec1 = new Vector2(0f, 0f);
    public void update(float progress, AniShowPackge asp, AniPlayingValue state){
    	switch (mKind) {
    	case 1: //简单移动
    		// Kinds other than 1, 2 and 3 leave the position untouched. For example, start (0,0),
    		// end (100,50) and progress 0.5 give (50,25).
    		state.mNowPosX = mStartX + (mEndingX - mStartX) * progress;
            state.mNowPosY = mStartY + (mEndingY - mStartY) * progress;
    	break;
    	case 2: //圆弧
    	{
    		// The angle sweeps from 0 to 180 over the effect. The offset along the chord, R minus
    		// R times cos, runs from 0 to the full distance. R times sin, scaled by mValue1
    		// percent, pushes the point sideways: 100 gives a semicircle and a negative value
    		// bends to the other side.
    		float angle = 180 * progress;
    		float dis = tmpVec1.set(mStartX, mStartY).dst(mEndingX, mEndingY);
            float triangle_R = dis / 2;
            float triangle_X = (float) Math.cos(Math.toRadians(angle)) * triangle_R;
            float triangle_Y = (float) Math.sin(Math.toRadians(angle)) * triangle_R;
            triangle_Y = mValue1 * triangle_Y / 100;
            // The guard comes after the radius is taken, so a zero-length move keeps radius 0 and
            // stays at the start, while the divisions below avoid division by zero.
            if (dis == 0) {
    			dis = 1f;
    		}
            float diff_X = (mEndingX - mStartX);
            float diff_Y = (mEndingY - mStartY);
            float triShiftX1vX2 = diff_X / dis;
            float triShiftX1aY2 = diff_Y / dis;
            float stTriX = triangle_R - triangle_X;
            // Start (0,0), end (100,0), mValue1 100 and progress 0.5 give R 50, stTriX about 50
            // and triangle_Y 50, so the position is about (50, -50).
            state.mNowPosX = mStartX + triangle_Y * triShiftX1aY2 + stTriX * triShiftX1vX2;
            state.mNowPosY = mStartY - triangle_Y * triShiftX1vX2 + stTriX * triShiftX1aY2;
    	}
    	break;
    	case 3: //贝塞尔曲线
    		sPos.set(mStartX, mStartY);
            ePos.set(mEndingX, mEndingY);
            mPos.set(mValue1, mValue2);
            curPos.set(GraphicUtil.BezierLine2(sPos, ePos, mPos, progress));
            state.mNowPosX = curPos.x;
            state.mNowPosY = curPos.y;
    	break;
    	}
    }
}
