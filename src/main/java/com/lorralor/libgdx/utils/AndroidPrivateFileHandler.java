/*
 * Backs the private file interface with the app's private Android storage: read checks that the
 * file exists and returns null when it is missing, while write opens it in private mode, replacing
 * earlier contents.
 */
package com.lorralor.libgdx.utils;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

public class AndroidPrivateFileHandler implements IPrivateFileHandler {

	private final Context mActivity;

	public AndroidPrivateFileHandler(Context activity) {
		mActivity = activity;
	}

	@Override
	public InputStream read(String fileName) throws FileNotFoundException {
		return mActivity.getFileStreamPath(fileName).exists() ? 
				mActivity.openFileInput(fileName) : null;
	}

	@Override
	public OutputStream write(String fileName) throws FileNotFoundException {
		return mActivity.openFileOutput(fileName, Context.MODE_PRIVATE);
	}

}
