package com.lorralor.libgdx.resource.ani;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Test helper: writes an animation in the layout An2Data reads (little-endian, 50-byte effect bodies). */
public class An2Writer {
	private final ByteBuffer sprites = buffer(), shows = buffer();
	private int spriteCount, showCount;

	private static ByteBuffer buffer() {
		return ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
	}

	/** A sprite: the picture's file, its tile (0: the whole picture) and the tile's size. */
	public An2Writer sprite(String name, int picIndex, int tileSize) {
		// Names must be ASCII and at most 40 long: the length byte counts chars, but the copy
		// takes bytes.
		byte[] field = new byte[41];
		field[0] = (byte) name.length();
		System.arraycopy(name.getBytes(), 0, field, 1, name.length());
		sprites.putInt(++spriteCount).put(field).putInt(tileSize).putInt(tileSize).putInt(picIndex)
				.putInt(tileSize).putInt(tileSize);
		return this;
	}

	/**
	 * A sprite shown from frame start to end at (x, y); each effect is {kind (1 move, 2 scale,
	 * 3 rotate, 4 colour), first frame, last frame, the process's kind, then its values}.
	 */
	public An2Writer show(int sprite, int start, int end, int x, int y, int[]... effects) {
		showCount++;
		// The frame count is end - start + 1: frames 1 to 4 give 4.
		shows.putInt(sprite).putInt(start).putInt(start).putInt(end).putInt(end - start + 1).putShort((short) 5)
				.putShort((short) 0).putInt(x).putInt(y).put((byte) 0).putShort((short) 0).putShort((short) 0)
				.put((byte) effects.length).put(new byte[50]);
		for (int[] e : effects) {
			shows.putShort((short) 1).put((byte) e[0]).putInt(e[1]).putInt(e[2]);
			// The values and then the process's kind byte must fit in the 50-byte body, which is
			// then skipped to its end: six move ints take 24 bytes and the kind the 25th.
			int body = shows.position();
			for (int i = 4; i < e.length; i++) {
				if (e[0] == 1)
					shows.putInt(e[i]);
				else if (e[0] == 4)
					shows.put((byte) e[i]);
				else
					shows.putShort((short) e[i]);
			}
			shows.put((byte) e[3]).position(body + 50);
		}
		return this;
	}

	public An2Data read(int frames, int frameMillis, int mapWidth, int mapHeight) throws IOException {
		ByteBuffer all = buffer();
		// Section sizes are the bytes written: each sprite takes 4 + 41 + 20 = 65, so two give
		// 130.
		all.putShort((short) 1).putInt(frames).putInt(frameMillis).putInt(spriteCount).putInt(showCount)
				.put((byte) 0).putInt(sprites.position()).putInt(shows.position()).putShort((short) mapWidth)
				.putShort((short) mapHeight).put(new byte[16]);
		all.put(sprites.array(), 0, sprites.position()).put(shows.array(), 0, shows.position());
		return new An2Data(new ByteArrayInputStream(all.array(), 0, all.position()));
	}
}
