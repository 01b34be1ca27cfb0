// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.backends.android;

import android.content.res.AssetManager;
import android.os.Environment;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

/** Internal files are the assets; external ones lie in the external storage directory. */
public class AndroidFiles implements Files {
	private final AssetManager assets;

	/** @param assets the application's assets, or null to read internal files from src/main/assets */
	public AndroidFiles(AssetManager assets) {
		this.assets = assets;
	}

	@Override
	public FileHandle getFileHandle(String path, FileType type) {
		return type == FileType.Internal ? internal(path) : external(path);
	}

	@Override
	public FileHandle internal(String path) {
		return assets == null ? new FileHandle(new File(path), FileType.Internal) : new AndroidFileHandle(assets, path);
	}

	@Override
	public FileHandle external(String path) {
		return new FileHandle(new File(Environment.getExternalStorageDirectory(), path), FileType.External);
	}

	@Override
	public boolean isExternalStorageAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
