/*
 * Creates Music streams by file name, looking first in an internal directory and then in an
 * external one, and caches each created stream under the requested name. dispose stops and then
 * releases every cached stream before emptying the cache.
 */
package com.lorralor.libgdx.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class MusicManager implements Disposable {
    
    private static String MUSIC_PATH = "data/music/";
    /**
     * External fallback directory, used only when the internal file is missing; setPath does not
     * change it.
     */
    private static String MUSIC_EXT_PATH = "/GoGoTempo/music/";
    
    private final Map<String, Music> mMusicMap = new LinkedHashMap<String, Music>();
    
    /**
     * @brief Set music path
     */
    public static void setPath(String aPath) {
        MUSIC_PATH = aPath;
    }
    
    @Override
    public void dispose() {
        Collection<Music> musics = mMusicMap.values();
        for (Music amusic : musics) {
            amusic.stop();
            amusic.dispose();
        }
        mMusicMap.clear();
    }//dispose
    
    /**
     * Looks up the music in internal storage first, then in external storage.
     * @return null if the file exists in neither place.
     */
    public Music createMusic(String filename) {
        Music aMusic;
        if (mMusicMap.containsKey(filename)) {
            aMusic = mMusicMap.get(filename);
        } else {
            FileHandle fh = Gdx.files.internal(MUSIC_PATH + filename);
            // A name found in neither place returns null and is not cached, so each later call
            // checks both locations again.
            if(!fh.exists()) {
            	String filePathName = new StringBuilder(MUSIC_EXT_PATH).append(filename).toString();
            	fh = Gdx.files.external(filePathName);
            	if(!fh.exists()) {
            		return null;
            	} 
            }
            
            aMusic = Gdx.audio.newMusic(fh);
            mMusicMap.put(filename, aMusic);
        }

        return aMusic;
    }//createMusic
}
