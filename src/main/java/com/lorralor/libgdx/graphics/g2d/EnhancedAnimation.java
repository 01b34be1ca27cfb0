/*
 * Plays a frame animation and draws it with a libGDX SpriteBatch. It has two sources: a plain
 * array of TextureRegions with a fixed frame time, or AN2 data whose show packages each draw one
 * image with per-frame position, scale, rotation and colour. The caller calls update with the
 * elapsed seconds to advance frames and then calls draw. Frames are numbered from 1. The
 * frame-range and speed setters only take effect while the animation is not playing and has no
 * elapsed time, which means before the first play or after stop or reset.
 */
package com.lorralor.libgdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.lorralor.libgdx.resource.TextureManager;
import com.lorralor.libgdx.resource.ani.An2Data;
import com.lorralor.libgdx.resource.ani.AniPlayingValue;
import com.lorralor.libgdx.resource.ani.AniShowPackge;
import com.lorralor.libgdx.resource.ani.AniSpiInfo;

import java.util.ArrayList;

public class EnhancedAnimation {

    /**
     * Frames are 1-based, so frame 1 maps to index 0 in mTexRegList.
     */
    private static final int START_FRAME = 1;

    /**
     * A loop count of -1 makes update restart forever and never decrement mLoopCount or call the
     * end listener.
     */
    private static final int LOOP_CONTINUOUS = -1;

    /**
     * Called from update once the last allowed loop reaches its play time, right after stop() has
     * rewound to the start frame.
     */
    public interface IAn2Listener {
        public void onAn2End(EnhancedAnimation pAnimatedSprite);
    }

    // region manager
    private final TextureManager mTexMgr;
    // data
    private final An2Data mAn2Data;
    // 要播放的每一帧对应的region
    private final ArrayList<TextureRegion> mTexRegList = new ArrayList<TextureRegion>();

    // 播放状态值
    private final ArrayList<AniPlayingValue> mAniPlayingValueList;

    /**
     * mX and mY offset every draw. The other fields here are used only by the plain-region draw
     * path, which passes them to SpriteBatch when scale or rotation is not identity.
     */
    private float mX;
    private float mY;
    private float mWidth;
    private float mHeight;
    private float mOriginX;
    private float mOriginY;
    /**
     * Tint for the plain-region path only; AN2 packages take their colour from their
     * AniPlayingValue.
     */
    private final Color mColor = new Color(1f, 1f, 1f, 1f);
    private float mRotation;
    private float mScaleX;
    private float mScaleY;
    private boolean mIsFlipX;
    private boolean mIsFlipY;

    // 是否正在播放
    private boolean mIsPlaying = false;

    // 当前显示的帧
    private int mNowFrame = START_FRAME - 1;
    // 总的帧数
    private int mTotalFrame;
    // 开始的帧数
    private int mStartFrame;
    // 结束的帧数
    private int mEndFrame;
    // 剩余的循环次数
    private int mLoopCount;
    // 初始设置的循环次数
    private int mInitialLoopCount;
    // 每帧的时间（秒）
    private float mFrameSpeed;
    // 初始的每帧播放的时间（秒）
    private float mInitialFrameSpeed;
    // 初始的总的播放时间（秒）
    private float mInitialPlayTime;
    // 初始的总的帧数
    private int mInitialTotalFrame;
    // 播放时间
    private float mPlayTime;
    // 播放了多久
    private float mElapsedTime;

    /**
     * Set by play; null means no one is told when playback ends.
     */
    private IAn2Listener mAn2Listener;

    /**
     * Local bounds of all frames, built by initData with no mX or mY offset; isPtIn tests against
     * it.
     */
    private final Rectangle mRect = new Rectangle(0, 0, 0, 0);
    /**
     * When both sides are positive and scale and rotation are identity, plain frames are stretched
     * to this width and height.
     */
    private final Rectangle mDrawRect = new Rectangle(0, 0, 0, 0);
    /**
     * Reused for every package in draw rather than allocating a Color per image.
     */
    private final Color tmpColor = new Color(1, 1, 1, 1);

    /**
     * Plain mode: each region is one frame lasting pFrameDuration seconds, so 8 regions at 0.125
     * give a play time of 1 second.
     */
    public EnhancedAnimation(final float pFrameDuration,
                             final TextureRegion[] pTexRegList) {
        this.mTexMgr = null;
        this.mAn2Data = null;
        mAniPlayingValueList = null;

        final int frameCount = pTexRegList.length;
        // 初始化数据
        for (int i = 0; i < frameCount; ++i) {
            mTexRegList.add(pTexRegList[i]);
        }
        mInitialFrameSpeed = pFrameDuration;

        mInitialTotalFrame = mTexRegList.size();
        mInitialPlayTime = mInitialTotalFrame * mInitialFrameSpeed;

        initData();
    }

    /**
     * AN2 mode: initFrameData must run before initData, because initData reads the initial frame
     * totals and the loaded regions that it fills.
     */
    public EnhancedAnimation(final TextureManager pTexMgr,
                             final An2Data pAn2Data) {
        this.mTexMgr = pTexMgr;
        this.mAn2Data = pAn2Data;

        mAniPlayingValueList = new ArrayList<AniPlayingValue>();

        // 初始化帧的数据
        initFrameData();

        initData();
    }

    /**
     * Advances at most one frame per call, however large pSecondsElapsed is.
     */
    public void update(final float pSecondsElapsed) {

        if (mIsPlaying) {

            mElapsedTime += pSecondsElapsed;

            // Frame N is due once the elapsed time reaches its offset from the start times the
            // frame time. With start 1 and 0.1 s per frame, frame 1 moves on at 0.1 s and frame 3
            // at 0.3 s.
            if (mElapsedTime >= (mNowFrame - (mStartFrame - 1))
                    * mFrameSpeed) {
                // Only reached on the last frame, because that frame's threshold equals mPlayTime
                // (mTotalFrame * mFrameSpeed).
                if (mElapsedTime >= mPlayTime) {
                    // A count of 0 plays once; a count of 2 restarts twice and stops at the end of
                    // the third pass.
                    if (mInitialLoopCount != LOOP_CONTINUOUS
                            && mLoopCount <= 0) {
                        stop();

                        if (mAn2Listener != null) {
                            mAn2Listener.onAn2End(this);
                        }
                    } else {
                        if (mInitialLoopCount != LOOP_CONTINUOUS) {
                            --mLoopCount;
                        }
                        // Restart rewinds both frame and time, and the package states go back to
                        // their initial values so the AN2 tracks replay from the start.
                        mNowFrame = mStartFrame;
                        mElapsedTime = 0;
                        // 恢复所有的状态值
                        resetPlayingValue();
                    }
                } else {
                    ++mNowFrame;
                }
            }

            // Runs on every playing tick, so AN2 package states follow mNowFrame even when the
            // frame did not change.
            updateFrame();
        }
    }

    public void draw(final SpriteBatch pSpriteBatch) {
        draw(pSpriteBatch, 1.0f);
    }

    /**
     * Draws nothing when mNowFrame is outside 1..mInitialTotalFrame, which includes the frame 0 a
     * new instance holds before initData runs.
     */
    public void draw(final SpriteBatch pSpriteBatch, float parentAlpha) {
        if (checkInFrameRange(mNowFrame)) {
            if (mAn2Data != null) {

                // mAniPlayingValueList is index-aligned with mAniiList, one state per package.
                final int packageCount = mAn2Data.mAniiList.size();

                for (int i = 0; i < packageCount; ++i) {
                    final AniShowPackge aASP = mAn2Data.mAniiList.get(i);
                    final AniPlayingValue aAPV = mAniPlayingValueList.get(i);

                    // Only packages whose own frame span covers the current frame are visible;
                    // several can overlap on one frame.
                    if (mNowFrame >= aASP.mframeSpiInfo.mStartFrame
                            && mNowFrame <= aASP.mframeSpiInfo.mEndFrame) {
                        // The package's image index is 1-based into the regions loaded in AN2 file
                        // order.
                        final TextureRegion aTexRgn = mTexRegList
                                .get(aASP.mframeSpiInfo.mSpiIndex - 1);

                        if (aTexRgn != null && aTexRgn.getTexture() != null) {

                            final float imgWidth = Math.abs(aTexRgn.getRegionWidth());
                            final float imgHeight = Math.abs(aTexRgn.getRegionHeight());

                            // 位置在虚画布中的位置
                            final float posX = aAPV.mNowPosX + mX;
                            // AN2 y grows downward from the top of the virtual canvas. With canvas
                            // height 480, posY 100 and image height 50, the image's bottom edge
                            // lands at 330 + mY.
                            final float posY = aASP.mVirtualMapHeight
                                    - aAPV.mNowPosY - imgHeight + mY;

                            // 缩放、旋转
                            final float scaleX = aAPV.mNowXScale / 100.f;
                            // AN2 scales are percentages: 100 becomes 1.0 and 50 becomes 0.5.
                            final float scaleY = aAPV.mNowYScale / 100.f;
                            final float RotateTheta = aAPV.mNowTheta;

                            // 颜色
                            this.tmpColor.set(aAPV.mNowRed / 255.f, aAPV.mNowGreen / 255.f, aAPV.mNowBlue / 255.f, (aAPV.mNowAlpha / 255.f) * parentAlpha);
                            // Channels go from 0..255 to 0..1, and alpha is multiplied by
                            // parentAlpha, so 128 at parentAlpha 0.5 gives about 0.25.
                            pSpriteBatch.setColor(tmpColor);

                            // 绘制数据
                            pSpriteBatch.draw(
                                    aTexRgn,
                                    posX,
                                    posY,
                                    aASP.mframeSpiInfo.mFixPosX,
                                    aASP.mframeSpiInfo.mFixPosY,
                                    imgWidth,
                                    imgHeight,
                                    scaleX,
                                    scaleY,
                                    RotateTheta
                            );
                        }
                    }
                }
            } else {
                // Plain frames map straight to regions, so frame 1 is index 0.
                final int index = mNowFrame - START_FRAME;
                if (mTexRegList.get(index).getTexture() != null) {
                    pSpriteBatch.setColor(mColor.r, mColor.g, mColor.b, mColor.a * parentAlpha);
                    // The stretch and native-size draws ignore origin, scale and rotation. Those
                    // values are used only when they differ from identity.
                    if (mScaleX == 1 && mScaleY == 1 && mRotation == 0) {
                        if (mDrawRect.width > 0 && mDrawRect.height > 0) {
                            // 拉伸到固定区域
                            pSpriteBatch.draw(mTexRegList.get(index), mX, mY, mDrawRect.width, mDrawRect.height);
                        } else {
                            pSpriteBatch.draw(mTexRegList.get(index), mX, mY);
                        }// 默认绘制
                    } else
                        pSpriteBatch.draw(mTexRegList.get(index), mX, mY, mOriginX, mOriginY, mWidth, mHeight, mScaleX, mScaleY, mRotation);
                }
            }
        }
    }

    public void play() {
        play(false);
    }

    public void play(boolean pLoop) {
        play(pLoop ? LOOP_CONTINUOUS : 0, null);
    }

    public void play(boolean pLoop, IAn2Listener pAn2Listener) {
        play(pLoop ? LOOP_CONTINUOUS : 0, pAn2Listener);
    }

    public void play(int pStartFrame, int pEndFrame, boolean pLoop) {
        play(pStartFrame, pEndFrame, pLoop ? LOOP_CONTINUOUS : 0, null);
    }

    /**
     * Keeps the current start and end frames and changes only the loop count and listener.
     */
    public void play(int pLoopCount, IAn2Listener pAn2Listener) {
        play(mStartFrame, mEndFrame, pLoopCount, pAn2Listener);
    }

    /**
     * While playing, or paused with elapsed time, the setters refuse changes, so only the playback
     * restarts and the frame range stays as it was.
     */
    public void play(int pStartFrame, int pEndFrame, int pLoopCount, IAn2Listener pAn2Listener) {

        // A start at or past the current end would be refused against it, so the new end goes first.
        if (pStartFrame >= mEndFrame && checkInFrameRange(pEndFrame)) {
            setEndFrame(pEndFrame);
        }

        // A start frame is accepted only below the current end, and an end frame only above the
        // start.
        if (checkInFrameRange(pStartFrame)) {
            setStartFrame(pStartFrame);
        }

        if (checkInFrameRange(pEndFrame)) {
            setEndFrame(pEndFrame);
        }

        // 动画是从StartFrame开始播放的
        mNowFrame = mStartFrame;
        // 总帧数 = 最后一帧的Index - （第一帧的index - 1）
        mTotalFrame = mEndFrame - (mStartFrame - 1);
        // Guards the play time against a zero or negative span; with start 3 and end 7 the total
        // is 5 frames, and at 0.1 s that is 0.5 s.
        mTotalFrame = Math.max(mTotalFrame, 1);
        mPlayTime = mTotalFrame * mFrameSpeed;
        mElapsedTime = 0;
        // Both counts are kept because update decrements mLoopCount but reads mInitialLoopCount to
        // tell the endless case apart.
        mLoopCount = pLoopCount;
        mInitialLoopCount = pLoopCount;
        mAn2Listener = pAn2Listener;
        mIsPlaying = true;
    }

    public void pause() {
        pause(mNowFrame);
    }

    /**
     * Elapsed time is kept, so frame setters stay locked until stop or reset. A frame outside the
     * valid range is ignored and the current frame is kept.
     */
    public void pause(int pauseFrame) {
        mIsPlaying = false;

        if (checkInFrameRange(pauseFrame)) {
            mNowFrame = pauseFrame;
        }
    }

    /**
     * Continues from the kept elapsed time and frame; it does not check that play was ever called.
     */
    public void resume() {
        mIsPlaying = true;
    }

    /**
     * Rewinds to the start frame and clears elapsed time. The frame range and loop settings stay,
     * so a later resume plays from the start.
     */
    public void stop() {
        mIsPlaying = false;
        mNowFrame = mStartFrame;
        mElapsedTime = 0;
        // 恢复所有的状态值
        resetPlayingValue();
    }

    /**
     * Restores the initial speed, frame range and geometry, but only when stopped with no elapsed
     * time. A playing or paused animation is left as it is.
     */
    public void reset() {
        if (checkCanModify()) {
            initData();
        }
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    public void setX(float ax) {
        this.mX = ax;
    }

    public float getX() {
        return this.mX;
    }

    public void setY(float ay) {
        this.mY = ay;
    }

    public float getY() {
        return this.mY;
    }

    public float getWidth() {
        return this.mWidth;
    }

    public float getHeight() {
        return this.mHeight;
    }

    public void setOriginX(float aX) {
        this.mOriginX = aX;
    }

    public float getOriginX() {
        return this.mOriginX;
    }

    public void setOriginY(float aY) {
        this.mOriginY = aY;
    }

    public float getOriginY() {
        return this.mOriginY;
    }

    public void setColor(float r, float g, float b, float a) {
        this.mColor.set(r, g, b, a);
    }

    public void setColor(Color aColor) {
        this.mColor.set(aColor);
    }

    public Color getColor() {
        return this.mColor;
    }

    public void setRotation(float aRotation) {
        this.mRotation = aRotation;
    }

    public float getRotation() {
        return this.mRotation;
    }

    public void setScaleX(float value) {
        this.mScaleX = value;
    }

    public float getScaleX() {
        return this.mScaleX;
    }

    public void setScaleY(float value) {
        this.mScaleY = value;
    }

    public float getScaleY() {
        return this.mScaleY;
    }

    /**
     * 修改开始的那一帧，仅在未播放时可修改
     */
    public void setStartFrame(int value) {
        // With start 1 and end 10, a value of 10 is refused because start must stay strictly below
        // end.
        if (checkCanModify()) {
            if (checkInFrameRange(value) && value < mEndFrame) {
                this.mStartFrame = value;
            }
        }
    }

    public int getStartFrame() {
        return this.mStartFrame;
    }

    /**
     * A value equal to the start frame is refused, so the setters never make start equal to end.
     */
    public void setEndFrame(int value) {
        if (checkCanModify()) {
            if (checkInFrameRange(value) && value > mStartFrame) {
                this.mEndFrame = value;
            }
        }
    }

    public int getEndFrame() {
        return this.mEndFrame;
    }

    /**
     * Affects the next play, which computes mPlayTime from it. The current mPlayTime is not
     * recomputed here.
     */
    public void setFrameSpeed(float value) {
        if (checkCanModify()) {
            this.mFrameSpeed = value;
        }
    }

    public float getFrameSpeed() {
        return this.mFrameSpeed;
    }

    /**
     * Edges count as inside, and mX and mY do not enter the test.
     */
    public boolean isPtIn(float ptX, float ptY) {
        if ((ptX < mRect.getX())
                || (ptX > mRect.getX() + mRect.getWidth())
                || (ptY < mRect.getY())
                || (ptY > mRect.getY() + mRect.getHeight())) {
            return false;
        }

        return true;
    }

    /**
     * Puts playback back to frame 1 over the full range, then rebuilds mRect as the union of every
     * frame's bounds. In plain mode all frames sit at the origin; in AN2 mode the initial
     * placement of each package is used.
     */
    private void initData() {

        mFrameSpeed = mInitialFrameSpeed;
        mTotalFrame = mInitialTotalFrame;
        mPlayTime = mInitialPlayTime;
        mIsPlaying = false;
        mElapsedTime = 0;
        // Unlike the field initialiser's frame 0, this puts the animation on a drawable first
        // frame.
        mNowFrame = 1;
        mStartFrame = 1;
        mEndFrame = mTotalFrame;

        //
        // --- RECT ---
        //
        final Rectangle tmpRect = new Rectangle(0, 0, 0, 0);
        final Rectangle tmp2Rect = new Rectangle(0, 0, 0, 0);

        if (mAn2Data == null) {
            // 非AN2
            for (int i = 0, iLength = mTexRegList.size(); i < iLength; i++) {
                final TextureRegion aTexRgn = mTexRegList.get(i);

                tmp2Rect.set(0, 0, Math.abs(aTexRgn.getRegionWidth()), Math.abs(aTexRgn.getRegionHeight()));

                unionRect(tmpRect, tmp2Rect, tmpRect);
            }
        } else {
            // AN2
            for (int i = 0, iLength = mAn2Data.mAniiList.size(); i < iLength; i++) {
                final AniShowPackge asp = mAn2Data.mAniiList.get(i);

                final TextureRegion aTexRgn = mTexRegList.get(asp.mframeSpiInfo.mSpiIndex - 1);

                final float width = Math.abs(aTexRgn.getRegionWidth());
                final float height = Math.abs(aTexRgn.getRegionHeight());

                // 目的是把AN2虚拟画布的坐标变成真实画布的坐标
                final float posX = asp.mframeSpiInfo.mPosX;
                // Same top-down to bottom-up flip as draw, but from the package's initial position
                // without the mX and mY offset.
                final float posY = asp.mVirtualMapHeight - asp.mframeSpiInfo.mPosY - height;

                tmp2Rect.set(posX, posY, width, height);

                unionRect(tmpRect, tmp2Rect, tmpRect);
            }
        }

        // mWidth and mHeight copy the union's size and are the size used by the scaled
        // plain-region draw.
        mRect.set(tmpRect.getX(), tmpRect.getY(), tmpRect.getWidth(), tmpRect.getHeight());

        mWidth = mRect.getWidth();
        mHeight = mRect.getHeight();
        mScaleX = 1;
        mScaleY = 1;
        mRotation = 0;

        mIsFlipX = false;
        mIsFlipY = false;
    }

    /**
     * The header frame time is in milliseconds: 100 ms over 20 frames gives 0.1 s per frame and 2
     * s of play time.
     */
    private void initFrameData() {
        // 初始的帧数据
        mInitialTotalFrame = mAn2Data.mAniFileHeader.mTotalFrame;
        mInitialFrameSpeed = mAn2Data.mAniFileHeader.mFrameSpeed / 1000.f;
        mInitialPlayTime = mInitialTotalFrame * mAn2Data.mAniFileHeader.mFrameSpeed / 1000.f;

        // 得到不重复的图片并装载到内存
        for (int i = 0, iLength = mAn2Data.mSpiList.size(); i < iLength; ++i) {
            final AniSpiInfo aAniSpiInfo = mAn2Data.mSpiList.get(i);

            // Every AN2 image is loaded through the manager, in list order, which matches the
            // 1-based mSpiIndex used elsewhere.
            final TextureRegion aTexRgn = mTexMgr.createTextureRegion(aAniSpiInfo.mInfo);

            // A missing image fails construction instead of leaving a gap that later indexing
            // would hit.
            if (aTexRgn == null) {
                throw new GdxRuntimeException("can't get image: " + aAniSpiInfo.mInfo.mName);
            }
            mTexRegList.add(aTexRgn);
        }

        // 初始化状态值
        for (int i = 0, iLength = mAn2Data.mAniiList.size(); i < iLength; ++i) {
            // One state object per show package, so update and draw can use the same index for
            // both lists.
            mAniPlayingValueList.add(new AniPlayingValue());
        }
        resetPlayingValue();
    }

    /**
     * 按当前帧更新各切图的播放状态值
     */
    private void updateFrame() {

        // AN2格式
        if (mAn2Data != null) {
            // Each package writes its values for the current frame into its own state. Exceptions
            // are printed to standard output and not rethrown, so update goes on.
            try {

                for (int i = 0, iLength = mAn2Data.mAniiList.size(); i < iLength; i++) {
                    final AniShowPackge asp = mAn2Data.mAniiList.get(i);
                    final AniPlayingValue playingValue = mAniPlayingValueList.get(i);
                    asp.update(mNowFrame, playingValue);
                }

            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
    }

    /**
     * Restores each package to its initial placement and priority, with 100% scale, no rotation
     * and opaque white.
     */
    private void resetPlayingValue() {
        if (mAn2Data != null) {
            for (int i = 0, iLength = mAn2Data.mAniiList.size(); i < iLength; i++) {
                final AniShowPackge asp = mAn2Data.mAniiList.get(i);
                final AniPlayingValue state = mAniPlayingValueList.get(i);

                state.mNowPosX = asp.mframeSpiInfo.mPosX;
                state.mNowPosY = asp.mframeSpiInfo.mPosY;
                state.mNowXScale = 100.0f;
                state.mNowYScale = 100.0f;
                state.mNowTheta = 0.0f;
                state.mNowAlpha = 255;
                state.mNowRed = 255;
                state.mNowGreen = 255;
                state.mNowBlue = 255;
                state.mNowPrio = asp.mframeSpiInfo.mPriority;
            }
        }
    }

    /**
     * Range is 1..mInitialTotalFrame inclusive, the full source length, not the current start and
     * end.
     */
    private boolean checkInFrameRange(int aFrame) {
        return aFrame >= START_FRAME && aFrame <= mInitialTotalFrame;
    }

    /**
     * A loop restart zeroes elapsed time but keeps mIsPlaying true, so changes stay refused during
     * looping.
     */
    private boolean checkCanModify() {
        if (!mIsPlaying && mElapsedTime == 0) {
            return true;
        }

        return false;
    }

    /**
     * An empty rectangle on either side is skipped. Otherwise the result spans from the smaller x
     * and y to the farther right and top edges. For example, (0,0,10,10) with (5,5,10,10) gives
     * (0,0,15,15).
     */
    private void unionRect(Rectangle r1, Rectangle r2, Rectangle out) {

        // An empty r1 takes r2 as is. Callers pass the running result as both r1 and out, so the
        // first non-empty rectangle seeds the union.
        if (r1.getWidth() == 0 || r1.getHeight() == 0) {
            out.set(r2.getX(), r2.getY(), r2.getWidth(), r2.getHeight());
        } else if (r2.getWidth() == 0 || r2.getHeight() == 0) {
            // Nothing is written; because out is the same object as r1 in every call here, the
            // union stays r1.
            ;
        } else {

            final float r1x = r1.getX();
            final float r1y = r1.getY();
            final float r1w = r1.getWidth();
            final float r1h = r1.getHeight();
            final float r2x = r2.getX();
            final float r2y = r2.getY();
            final float r2w = r2.getWidth();
            final float r2h = r2.getHeight();

            // out may be r1, so every value is read into locals before out is written.
            out.setX((r1x < r2x ? r1x : r2x));
            out.setY((r1y < r2y ? r1y : r2y));
            out.setWidth((r1x + r1w > r2x + r2w ? r1x + r1w : r2x + r2w) - out.getX());
            out.setHeight((r1y + r1h > r2y + r2h ? r1y + r1h : r2y + r2h) - out.getY());
        }

    }
}
