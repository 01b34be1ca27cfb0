/*
 * Backs the private file interface with libGDX external storage paths, which on desktop are
 * relative to the user's home directory.
 */
package com.lorralor.libgdx.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.InputStream;
import java.io.OutputStream;

public class DesktopPrivateFileHandler implements IPrivateFileHandler {

	@Override
	public InputStream read(String fileName) {
		FileHandle fh = Gdx.files.external(fileName);
		return !fh.exists() ? null : fh.read();
	}

	@Override
	public OutputStream write(String fileName) {
		// write(false) overwrites rather than appends; read returns null for a missing file, as
		// AndroidPrivateFileHandler does.
		return Gdx.files.external(fileName).write(false);
	}

}
