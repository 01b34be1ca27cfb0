/*
 * Defers creating a whole-picture TextureRegion until load() is called, then asks TextureManager
 * for it by the resource name; a null result leaves the resource unloaded.
 */
package com.lorralor.libgdx.resource;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionResource extends Resource<TextureRegion> {

    private final TextureManager mMgr;
    
    public TextureRegionResource(TextureManager mgr, String filename) {
        super(filename);
        this.mMgr = mgr;
    }
    
    @Override
    protected TextureRegion processLoad() throws Exception {
        return mMgr.createTextureRegion(mName);
    }

}
