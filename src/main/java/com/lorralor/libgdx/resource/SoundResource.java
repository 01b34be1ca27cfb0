/*
 * Defers creating a Sound until load() is called, then asks SoundManager for it using the resource
 * name.
 */
package com.lorralor.libgdx.resource;

import com.badlogic.gdx.audio.Sound;

public class SoundResource extends Resource<Sound> {
    private final SoundManager mMgr;
    
    public SoundResource(SoundManager mgr, String name) {
        super(name);
        this.mMgr = mgr;
    }
    
    @Override
    protected Sound processLoad() throws Exception {
        return mMgr.createSound(mName);
    }

}
