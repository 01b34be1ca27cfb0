/*
 * Parses an animation file from a stream into a header, a list of sprite frame records and a list
 * of per-frame show packages with their effects. The constructor reads every byte into memory,
 * wraps it in one little-endian ByteBuffer and passes that buffer to each Load method in turn.
 * Every record consumes its bytes at the buffer's shared position, so the read order must match
 * the file layout exactly. Data that ends inside a record makes the buffer throw
 * BufferUnderflowException.
 */
package com.lorralor.libgdx.resource.ani;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class An2Data {
	public ArrayList<AniSpiInfo> mSpiList = new ArrayList<AniSpiInfo>();
    public ArrayList<AniShowPackge> mAniiList = new ArrayList<AniShowPackge>();
    public AniFileHeader mAniFileHeader;
    
    /**
     * The caller keeps ownership of in: it is read to the end but not closed here.
     */
    public An2Data(InputStream in) throws IOException {
        // Read to the end: available() and a single read can both stop short of it.
        final ByteArrayOutputStream tempOut = new ByteArrayOutputStream();
        final byte[] tempReadAy = new byte[4096];
        for (int n; (n = in.read(tempReadAy)) != -1; ) {
            tempOut.write(tempReadAy, 0, n);
        }
        final byte[] tempCntAy = tempOut.toByteArray();
        final ByteBuffer tempCntBuf = ByteBuffer.wrap(tempCntAy);
        // ByteBuffer starts out big-endian, so the order must be set before the first Load reads a
        // multi-byte field.
        tempCntBuf.order(ByteOrder.LITTLE_ENDIAN);

        mAniFileHeader = new AniFileHeader();
        mAniFileHeader.Load(tempCntBuf);

        // Sprite records follow the 47-byte header only when the image size is nonzero; when it is
        // zero, mTotalSpiNum is ignored and no bytes are consumed.
        if (mAniFileHeader.mTotalImgSize != 0) {
            for (int i = 0; i < mAniFileHeader.mTotalSpiNum; i++) {
                final AniSpiInfo mAniSpiInfo = new AniSpiInfo();
                mAniSpiInfo.mInfo.Load(tempCntBuf);
                mSpiList.add(i, mAniSpiInfo);
            }
        }

        if (mAniFileHeader.mTotalDynamicSize != 0) {
            for (int i = 0; i < mAniFileHeader.mTotalFrameInfoNum; i++) {
                final AniShowPackge mAniShowPackge = new AniShowPackge();
                // Copied before Load so each package carries the header's virtual map size.
                mAniShowPackge.mVirtualMapWidth = mAniFileHeader.mVirtualMapWidth;
                mAniShowPackge.mVirtualMapHeight = mAniFileHeader.mVirtualMapHeight;
                mAniShowPackge.Load(tempCntBuf);
                // Each effect is an 11-byte header, followed by a 50-byte body only for kinds 1 to
                // 4; other kinds consume nothing more. The package has four header slots, so the
                // effect count must be at most four. A repeated kind reloads the same process
                // object, so the body read last is the one kept.
                for (int j = 0; j < mAniShowPackge.mframeSpiInfo.mEffectNum; j++) {
                    mAniShowPackge.mEffect[j] = new EffectHeader();
                    mAniShowPackge.mEffect[j].Load(tempCntBuf);
                    if (mAniShowPackge.mEffect[j].mKind != 0)
                    {
                        switch (mAniShowPackge.mEffect[j].mKind)
                        {
                            case 1:
                                mAniShowPackge.mMove.Load(tempCntBuf);
                                break;
                            case 2:
                            	mAniShowPackge.mScale.Load(tempCntBuf);
                                break;
                            case 3:
                            	mAniShowPackge.mRotate.Load(tempCntBuf);
                                break;
                            case 4:
                            	mAniShowPackge.mColorVary.Load(tempCntBuf);
                                break;
                        }
                    }

                }
                mAniiList.add(i, mAniShowPackge);
            }
        }
    }
    
    public AniFileHeader getAniFileHeader() {
        return mAniFileHeader;
    }
}
