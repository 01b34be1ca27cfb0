/*
 * Creates Sound objects from files in a shared internal directory and caches them by file name, so
 * repeated requests share one instance; dispose releases each cached sound and empties the cache.
 */
package com.lorralor.libgdx.resource;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class SoundManager implements Disposable {
    
    private static String SOUND_PATH = "data/sound/";
    
    private final Map<String, Sound> mSoundMap = new LinkedHashMap<String, Sound>();
    
    /**
     * @brief Set sound path
     */
    public static void setPath(String aPath) {
        // Affects only sounds loaded afterwards; sounds already cached keep the files they were
        // made from.
        SOUND_PATH = aPath;
    }
    
    /**
     * @brief Dispose all data
     */
    @Override
    public void dispose() {
        Collection<Sound> sounds = mSoundMap.values();
        for (Sound aSound : sounds) {
            aSound.dispose();
        }
        mSoundMap.clear();
    }//dispose
    
    public Sound createSound(String filename) {
        Sound aSound;
        
        if (mSoundMap.containsKey(filename)) {
            aSound = mSoundMap.get(filename);
        } else {
            aSound = Gdx.audio.newSound(
                    Gdx.files.getFileHandle(SOUND_PATH + filename, Files.FileType.Internal));
            // Only a non-null sound is cached; a null result is returned without caching, so the
            // next call for that name loads again.
            if (aSound == null) {
                aSound = null;
            } else {
                mSoundMap.put(filename, aSound);
            }
        }

        return aSound;
    }//createSound
}
