// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.files;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file of the given type. Internal paths are relative to the assets; this class reads them
 * from src/main/assets, AndroidFileHandle from the application's AssetManager.
 */
public class FileHandle {
	protected final File file;
	protected final FileType type;

	public FileHandle(File file, FileType type) {
		this.file = file;
		this.type = type;
	}

	public String path() {
		return file.getPath().replace('\\', '/');
	}

	public String name() {
		return file.getName();
	}

	/** The name's text after the last dot, or "" without one. */
	public String extension() {
		String name = name();
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1);
	}

	public boolean exists() {
		return localFile().exists();
	}

	/** @throws GdxRuntimeException if the file cannot be opened */
	public InputStream read() {
		try {
			return new FileInputStream(localFile());
		} catch (IOException e) {
			throw new GdxRuntimeException("File not found: " + this + " (" + type + ")", e);
		}
	}

	/** Creates missing parent directories; internal files cannot be written. */
	public OutputStream write(boolean append) {
		if (type == FileType.Internal)
			throw new GdxRuntimeException("Cannot write to an internal file: " + this);
		File parent = file.getParentFile();
		if (parent != null)
			parent.mkdirs();
		try {
			return new FileOutputStream(file, append);
		} catch (IOException e) {
			throw new GdxRuntimeException("Cannot write file: " + this + " (" + type + ")", e);
		}
	}

	private File localFile() {
		return type == FileType.Internal ? new File("src/main/assets", file.getPath()) : file;
	}

	@Override
	public String toString() {
		return path();
	}
}
