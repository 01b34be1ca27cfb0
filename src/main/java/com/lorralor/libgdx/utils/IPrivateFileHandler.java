/*
 * Gives platform-neutral per-file streams; the shown implementations return null from read when
 * the file is missing.
 */
package com.lorralor.libgdx.utils;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

public interface IPrivateFileHandler {

	InputStream read(String fileName) throws FileNotFoundException;
	
	OutputStream write(String fileName) throws FileNotFoundException;
	
}
