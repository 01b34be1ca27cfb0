/*
 * Reads one little-endian buffer field by field through DataReadUtil, checking unsigned widening,
 * signed and floating values and a fixed-length Big5 string.
 */
package com.lorralor.util;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

public class DataReadUtilTest {

	private static ByteBuffer bytes(int... values) {
		ByteBuffer buf = ByteBuffer.allocate(values.length);
		for (int v : values)
			buf.put((byte) v);
		buf.flip();
		return buf;
	}

	@Test
	public void readsUnsignedAndSignedNumbersAndBig5Strings() throws Exception {
		ByteBuffer buf = bytes(0xFF, 0xFE, 0xFF, 0xFD, 0xFF, 0xFF, 0xFF, 0xFE, 0xFF, 0xFF, 0xFF, 0x00, 0x00,
				0xC0, 0x3F, 0, 0, 0, 0, 0, 0, 0xF8, 0x3F, 0xAF, 0xF9, 0xB6, 0xBC, 0x41).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals(255, DataReadUtil.readUnsignedByte(buf));
		// Little-endian puts the low byte first: FE FF reads as 0xFFFE, kept positive.
		assertEquals(0xFFFE, DataReadUtil.readUnsignedShort(buf));
		assertEquals(0xFFFFFFFDL, DataReadUtil.readUnsignedInteger(buf));
		assertEquals(-2, DataReadUtil.readSignedInteger(buf));
		assertEquals(1.5f, DataReadUtil.readFloat(buf), 0);
		assertEquals(1.5, DataReadUtil.readDouble(buf), 0);
		assertEquals("茶飲", DataReadUtil.readFixedBytesString(buf, 4));
		// Only the trailing 0x41 is left, so the string read used exactly 4 bytes.
		assertEquals(1, buf.remaining());
	}
}
