// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	enum FileType {
		/** The application's assets. */
		Internal,
		/** Relative to the external storage directory. */
		External
	}

	FileHandle getFileHandle(String path, FileType type);

	FileHandle internal(String path);

	FileHandle external(String path);

	boolean isExternalStorageAvailable();
}
