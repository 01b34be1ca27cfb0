// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** An internal file, read from the application's assets. */
class AndroidFileHandle extends FileHandle {
	private final AssetManager assets;

	AndroidFileHandle(AssetManager assets, String path) {
		super(new File(path), FileType.Internal);
		this.assets = assets;
	}

	@Override
	public boolean exists() {
		try {
			assets.open(path()).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public InputStream read() {
		try {
			return assets.open(path());
		} catch (IOException e) {
			throw new GdxRuntimeException("File not found: " + this + " (Internal)", e);
		}
	}
}
