/*
 * Static helpers that each read one value at the buffer's position, advance it and follow the
 * buffer's byte order; the unsigned reads widen to a larger type.
 */
package com.lorralor.util;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * DataReadUtil is in responsible to handle the logic of turning
 * binary data to the corresponding type exactly.
 */
public class DataReadUtil {

	public static short readUnsignedByte(final ByteBuffer buf) throws IOException {
		return (short) (buf.get() & 0xFF);
	}

	public static int readUnsignedShort(final ByteBuffer buf) throws IOException {
		// Bits 0xFFFF read as 65535, not -1.
		return buf.getShort() & 0xFFFF;
	}

	public static long readUnsignedInteger(final ByteBuffer buf) throws IOException {
		// All-ones bits read as 4294967295.
		return buf.getInt() & 0xFFFFFFFFL;
	}
	
	public static int readSignedInteger(final ByteBuffer buf) throws IOException {
		return buf.getInt();
	}
	
	public static float readFloat(ByteBuffer buf) throws IOException {
		return Float.intBitsToFloat(buf.getInt());
	}
	
	public static double readDouble(ByteBuffer buf) throws IOException {
		return buf.getDouble();
	}
	
	/**
	 * Consumes exactly length bytes and decodes them as Big5; if fewer remain, get throws.
	 */
	public static String readFixedBytesString(ByteBuffer buf, int length) throws IOException {
		final byte[] strBytes = new byte[length];
		buf.get(strBytes);
		return new String(strBytes, "Big5");
	}

}
