/*
 * Defers loading a bitmap font until load() is called, then asks FontManager for it using the
 * resource name as the font file name, together with the stored image file name and flip flag.
 */
package com.lorralor.libgdx.resource;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class BitmapFontResource extends Resource<BitmapFont> {
    private final FontManager mMgr;
    
    private final String mImgFileName;
    
    private final boolean mIsFlip;
    
    public BitmapFontResource(FontManager mgr, String fontFileName,
            String imgFileName, boolean isFlip) {
        super(fontFileName);
        this.mMgr = mgr;
        this.mImgFileName = imgFileName;
        this.mIsFlip = isFlip;
    }
    
    @Override
    protected BitmapFont processLoad() throws Exception {
        return mMgr.createBitmapFont(mName, mImgFileName, mIsFlip);
    }//processLoad

}
