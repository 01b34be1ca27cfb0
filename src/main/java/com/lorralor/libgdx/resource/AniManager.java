/*
 * Turns .an2 animation files from a configurable directory into EnhancedAnimation objects. Each
 * file name is parsed once into An2Data, and the parsed data is cached by that name. createAni
 * opens the file through getAn2InputStream, which checks that it exists and has the right
 * extension. Whenever data is available, it then builds a new animation from that data and the
 * shared TextureManager. dispose only empties the data cache.
 */
package com.lorralor.libgdx.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.lorralor.libgdx.graphics.g2d.EnhancedAnimation;
import com.lorralor.libgdx.resource.ani.An2Data;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class AniManager implements Disposable {
    
    /**
     * Static, so setPath on any instance changes the directory for every AniManager; only files
     * loaded afterwards use the new value.
     */
    private static String ANI_PATH = "data/ani/";
    
    private static final String ANI_EXT = "an2";
    
    /**
     * key: .an2 file name passed to createAni, including extension name
     */
    private final Map<String, An2Data> mAn2DataMap = new LinkedHashMap<String, An2Data>();
    
    private final TextureManager mTexMgr;
    
    public AniManager(TextureManager texMgr) {
        mTexMgr = texMgr;
    }
    
    /**
     * @brief Set ani path
     */
    public void setPath(String aPath) {
        ANI_PATH = aPath;
    }
    
    /**
     * Returns null when reading fails with an IOException or when the animation constructor
     * throws. A missing file or a non-.an2 extension throws GdxRuntimeException out of this
     * method, because only IOException is caught here.
     */
    public EnhancedAnimation createAni(String filename) {
        An2Data aAn2Data = null;
        
        if (mAn2DataMap.containsKey(filename)) {
            aAn2Data = mAn2DataMap.get(filename);
        } else {
            try {
                InputStream in = getAn2InputStream(filename);
                // If An2Data throws, the stream is still closed and nothing is cached, so a later
                // call tries the file again.
                try {
                    aAn2Data = new An2Data(in);
                    mAn2DataMap.put(filename, aAn2Data);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                Gdx.app.log(getClass().getSimpleName(), e.getMessage(), e);
            }
        }//else
        
        EnhancedAnimation aAni = null;
        if (aAn2Data == null) {
            aAni = null;
        } else {
            try {
                aAni = new EnhancedAnimation(mTexMgr, aAn2Data);
            } catch (Exception e) {
                Gdx.app.log(getClass().getSimpleName(), e.getMessage());
                aAni = null;
            }
        }
        
        return aAni;
    }//createAni
    
    @Override
    public void dispose() {
        mAn2DataMap.clear();
    }//dispose
    
    /**
     * Builds the path as ANI_PATH + filename, e.g. "data/ani/" + "run.an2"; the caller must close
     * the returned stream.
     */
    private InputStream getAn2InputStream(String filename) {
        String aniFilePathName = ANI_PATH + filename;
        FileHandle fh = Gdx.files.internal(aniFilePathName);
        
        if (fh.exists() == false) {
            throw new GdxRuntimeException
            (new StringBuilder(aniFilePathName).append(" is not exist.").toString());
        }
        if (fh.extension().equalsIgnoreCase(ANI_EXT) == false) {
            throw new GdxRuntimeException
            (new StringBuilder(aniFilePathName).append(" extesion is wrong.").toString());
        }
        
        return fh.read();
    }//getAn2InputStream
}
