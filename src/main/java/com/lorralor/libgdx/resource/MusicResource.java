/*
 * Defers creating a Music stream until load() is called, then asks MusicManager for it using the
 * resource name.
 */
package com.lorralor.libgdx.resource;

import com.badlogic.gdx.audio.Music;

public class MusicResource extends Resource<Music> {

    private final MusicManager mMgr;
    
    public MusicResource(MusicManager mgr, String filename) {
        super(filename);
        this.mMgr = mgr;
    }
    
    @Override
    protected Music processLoad() throws Exception {
        return mMgr.createMusic(mName);
    }
    
}
