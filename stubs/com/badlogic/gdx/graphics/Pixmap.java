// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

/** An image in memory, RGBA with one byte each, rows from the top. */
public class Pixmap implements Disposable {
	public enum Format {
		RGBA8888
	}

	private final int width;
	private final int height;
	private final ByteBuffer pixels;

	/** A transparent image. */
	public Pixmap(int width, int height, Format format) {
		this.width = width;
		this.height = height;
		pixels = ByteBuffer.allocate(width * height * 4);
	}

	/** Decodes the file (PNG, or another format javax.imageio reads). */
	public Pixmap(FileHandle file) {
		BufferedImage image;
		try (InputStream in = file.read()) {
			image = ImageIO.read(in);
		} catch (IOException e) {
			throw new GdxRuntimeException("Couldn't load file: " + file, e);
		}
		if (image == null)
			throw new GdxRuntimeException("Couldn't decode file: " + file);
		width = image.getWidth();
		height = image.getHeight();
		pixels = ByteBuffer.allocate(width * height * 4);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int argb = image.getRGB(x, y);
				pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb).put((byte) (argb >>> 24));
			}
		}
		pixels.rewind();
	}

	/**
	 * Copies the source rectangle (srcX, srcY, srcWidth, srcHeight) of pixmap to (x, y) in this one;
	 * pixels outside either image are skipped.
	 */
	public void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
		for (int row = 0; row < srcHeight; row++) {
			int sy = srcY + row, dy = y + row;
			if (sy < 0 || sy >= pixmap.height || dy < 0 || dy >= height)
				continue;
			for (int col = 0; col < srcWidth; col++) {
				int sx = srcX + col, dx = x + col;
				if (sx < 0 || sx >= pixmap.width || dx < 0 || dx >= width)
					continue;
				// The source pixel replaces the old one, alpha included; libgdx blends source-over
				// by default.
				pixels.putInt((dy * width + dx) * 4, pixmap.pixels.getInt((sy * pixmap.width + sx) * 4));
			}
		}
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getGLInternalFormat() {
		return GL20.GL_RGBA;
	}

	public int getGLFormat() {
		return GL20.GL_RGBA;
	}

	public int getGLType() {
		return GL20.GL_UNSIGNED_BYTE;
	}

	public ByteBuffer getPixels() {
		return pixels;
	}

	@Override
	public void dispose() {
	}
}
