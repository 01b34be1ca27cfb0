/*
 * Loads images from a shared graphics directory into textures padded to power-of-two sizes and
 * hands out TextureRegion objects cut from them. A region covers either the whole picture or one
 * tile of a fixed size. Textures are cached by file name, and regions by file name or by a
 * "filename_N" tile key, so a repeated request returns the cached region without reading the file.
 * TextureDataImpl reads the picture size up front and does the padded upload when the Texture
 * loads. dispose drops the regions and then releases every texture.
 */
package com.lorralor.libgdx.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;
import com.lorralor.libgdx.resource.ani.AniFrameInfo;
import com.lorralor.libgdx.utils.AniUtils;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class TextureManager implements Disposable {
    
    /**
     * Marker frame index meaning a whole-picture region; real tile indexes start at 1.
     */
    private static final int NOT_TILED = -1;
    
    /**
     * @brief 
     *  key: .png file name.
     *  value: an instance of Texture (data, not include position).
     */
    private Map<String, Texture> mTextureMap = new LinkedHashMap<String, Texture>();
    
    /**
     * @brief Key: .png file name.
     *  value: an instance of TextureRegion (position).
     */
    private Map<String, TextureRegion> mTexRegMap = new LinkedHashMap<String, TextureRegion>();
    
    private static String GRAPHICS_PATH = "data/graphics/";

    /**
     * @brief Set pic path
     */
    public static void setPath(String aPath) {
        GRAPHICS_PATH = aPath;
    }
    
    /**
     * @brief Create TextureRegion instance.
     * @param filename: .png file name.
     * @return TextureRegion instance of the .png file name.
     */
    public TextureRegion createTextureRegion(String filename) {
        return createTextureRegion(filename, NOT_TILED, 0, 0);
    }//createTextureRegion
    
    /**
     * @brief Create TextureRegion instance.
     * @param aAFI
     * @result TextureRegion instance.
     */
    public TextureRegion createTextureRegion(AniFrameInfo aAFI) {
        
        // A picture index of 0 or a non-positive clip size counts as untiled. For example,
        // mPicIndex 3 with 32x32 clips fetches tile 3, while mPicIndex 0 returns the whole
        // picture.
        boolean isTiled = aAFI.mPicIndex > 0 && aAFI.mClipW > 0 && aAFI.mClipH > 0;
        TextureRegion aTexReg =
                isTiled 
                ? createTextureRegion(aAFI.mName, aAFI.mPicIndex, aAFI.mClipW, aAFI.mClipH)
                : createTextureRegion(aAFI.mName);
        return aTexReg;
    }//createTextureRegion
    
    /**
     * Tiled images are split into tiles cached as "filename_N", N starting at 1.
     */
    public TextureRegion createTextureRegion(String filename,
                            int frameIdx, int tileWidth, int tileHeight) {
        // The cache is checked first: an untiled request uses the file name as its key, a tiled
        // one "filename_frameIdx". On a miss, an empty name or a file absent from the graphics
        // directory returns null. Any exception while loading is logged and also yields null.
        TextureRegion aTexReg = null;
        
        try {
            if (frameIdx == NOT_TILED) {
                if (mTexRegMap.containsKey(filename)) {
                    aTexReg = mTexRegMap.get(filename);
                    return aTexReg;
                }
            } else {
                String key = new StringBuilder(filename).append("_").append(frameIdx).toString();
                if (mTexRegMap.containsKey(key)) {
                    aTexReg = mTexRegMap.get(key);
                    return aTexReg;
                }
            }
            
            if (filename.equalsIgnoreCase("")) {
                return aTexReg = null;
            }
            
            FileHandle fh = Gdx.files.internal(GRAPHICS_PATH + filename);
            if(fh.exists() == false) {
                return aTexReg = null;
            }
        /**
         * Initialize several texture data, Texture and corresponding TextureRegion. 
         */
            TextureDataImpl texData = new TextureDataImpl(fh);
            Texture aTexture = new Texture(texData);
            aTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            mTextureMap.put(filename, aTexture);
            // The region covers only the original picture, not the padding. A 300x200 image sits
            // in a 512x256 texture, but its region is 300x200, so split tiles never include
            // padding.
            aTexReg = new TextureRegion(aTexture,
                    0, 0, texData.getPicWidth(), texData.getPicHeight());
            if (frameIdx != NOT_TILED) {
                // split cuts the region into whole tiles by integer division. For example, 256x128
                // with 64x64 tiles gives 2 rows of 4, and all 8 are cached as "filename_1" to
                // "filename_8".
                TextureRegion[] aTex1dAy = 
                        AniUtils.change2DTexRgnAyTo1D(aTexReg.split(tileWidth, tileHeight));
                for (int i = 0, iLength = aTex1dAy.length; i < iLength; ++i) {
                    mTexRegMap.put
                        (new StringBuilder(filename).append("_").append(i + 1).toString(), aTex1dAy[i]);
                }
                // A frameIdx outside 1 to the tile count has no entry, so the method returns null,
                // although the tiles stay cached.
                String key = new StringBuilder(filename).append("_").append(frameIdx).toString();
                aTexReg = mTexRegMap.get(key);
                return aTexReg;
            } else {
                mTexRegMap.put(filename, aTexReg);
            }
        } catch (Exception e) {
            Gdx.app.log(getClass().getName(), "createTextureRegion: when loading " + filename);
            aTexReg = null;
        }
        
        return aTexReg;
    }//createTextureRegion
    
    @Override
    public void dispose() {
        // Regions are cleared first because they only reference the textures released below.
        mTexRegMap.clear();
        Collection<Texture> textures = mTextureMap.values();
        for (Texture aTexture : textures) {
            aTexture.dispose();
        }
        mTextureMap.clear();
    }//dispose
    
    /**
     * Texture data that keeps the original picture size alongside the power-of-two size reported
     * to the Texture, and uploads the picture padded to that size.
     */
    private class TextureDataImpl implements TextureData {

        private FileHandle fh;
        
        private final String mFilename;
        
        private Pixmap mTmpPixmap;
        
        private int mWidth;
        private int mHeight;
        private int mPicWidth;
        private int mPicHeight;

        public TextureDataImpl(FileHandle afh) {
            fh = afh;
            this.mFilename = fh.name();
            // The picture is decoded here to learn its size; the Pixmap is kept for the first load
            // so the file is not decoded twice.
            mTmpPixmap = new Pixmap(fh);
            mPicWidth = mTmpPixmap.getWidth();
            mPicHeight = mTmpPixmap.getHeight();
            mWidth = MathUtils.isPowerOfTwo(mPicWidth)
                    ? mPicWidth
                    : MathUtils.nextPowerOfTwo(mPicWidth);
            mHeight = MathUtils.isPowerOfTwo(mPicHeight)
                    ? mPicHeight
                    : MathUtils.nextPowerOfTwo(mPicHeight);
        }//TextureDataImpl
        
        @Override
        public void load() {
            try {
                // After the first load the temporary Pixmap is gone, so any later load decodes the
                // file again.
                if (mTmpPixmap == null) {
                    mTmpPixmap = new Pixmap(fh);
                }
                
                mPicWidth = mTmpPixmap.getWidth();
                mPicHeight = mTmpPixmap.getHeight();
                mWidth = MathUtils.isPowerOfTwo(mPicWidth)
                        ? mPicWidth
                        : MathUtils.nextPowerOfTwo(mPicWidth);
                mHeight = MathUtils.isPowerOfTwo(mPicHeight)
                        ? mPicHeight
                        : MathUtils.nextPowerOfTwo(mPicHeight);
                
                // The picture is copied into the top-left corner of an RGBA8888 Pixmap of the
                // padded size, which is then uploaded to the texture bound at the time of the
                // call.
                Pixmap powerOf2Pixmap = new Pixmap(mWidth, mHeight, Pixmap.Format.RGBA8888);
                powerOf2Pixmap.drawPixmap(mTmpPixmap, 0, 0,
                        0, 0, mPicWidth, mPicHeight);
                
                Gdx.gl.glTexImage2D(GL20.GL_TEXTURE_2D, 0,
                        powerOf2Pixmap.getGLInternalFormat(),
                        powerOf2Pixmap.getWidth(), powerOf2Pixmap.getHeight(), 0,
                        powerOf2Pixmap.getGLFormat(), powerOf2Pixmap.getGLType(),
                        powerOf2Pixmap.getPixels());
                
                mTmpPixmap.dispose();
                mTmpPixmap = null;
                
                powerOf2Pixmap.dispose();
            } catch (Exception e) {
                Gdx.app.log(getClass().getName(), "load() : " + mFilename);
            }
        }//load
        
        @Override
        public int getWidth() {
            return mWidth;
        }//getWidth
        
        @Override
        public int getHeight() {
            return mHeight;
        }//getHeight
        
        public int getPicWidth() {
            return mPicWidth;
        }
        
        public int getPicHeight() {
            return mPicHeight;
        }
    }//class TextureDataImpl

}
