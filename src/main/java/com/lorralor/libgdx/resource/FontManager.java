/*
 * Creates BitmapFont objects from font and image files in a shared directory and caches them by
 * font file name; dispose releases every cached font and empties the cache.
 */
package com.lorralor.libgdx.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Disposable;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class FontManager implements Disposable {
    
    private static String FONT_PATH = "data/font/";
    
    private final Map<String, BitmapFont> mFontMap = new LinkedHashMap<String, BitmapFont>();
    
    /**
     * @brief Set font path
     */
    public static void setPath(String aPath) {
        FONT_PATH = aPath;
    }
    
    @Override
    public void dispose() {
        Collection<BitmapFont> fonts = mFontMap.values();
        for (BitmapFont afont : fonts) {
            afont.dispose();
        }
        mFontMap.clear();
    }//dispose
    
    /**
     * The cache key is the font file name alone, so a second call with the same font but a
     * different image or flip value returns the font built by the first call.
     */
    public BitmapFont createBitmapFont(String fontFileName, String imageFileName, boolean flip) {
        BitmapFont afont;
        if (mFontMap.containsKey(fontFileName)) {
            afont = mFontMap.get(fontFileName);
        } else {
            afont = new BitmapFont(
                    Gdx.files.internal(FONT_PATH + fontFileName),
                    Gdx.files.internal(FONT_PATH + imageFileName),
                    flip);   
            mFontMap.put(fontFileName, afont);
        }

        return afont;
    }//createBitmapFont
}
