/*
 * Checks that An2Data parses an animation file into its header, sprite list and show list. One
 * test pins the values of the demo asset read from disk, and one feeds the same bytes through
 * gzip. One builds a file with An2Writer that uses every effect kind, so a misaligned read shows
 * up as wrong values in later fields.
 */
package com.lorralor.libgdx.resource.ani;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

public class An2DataTest {

	@Test
	public void readsTheShippedDemo() throws Exception {
		An2Data demo;
		try (InputStream in = new FileInputStream("src/main/assets/data/ani/demo.an2")) {
			demo = new An2Data(in);
		}
		AniFileHeader header = demo.getAniFileHeader();
		assertEquals(3, header.mTotalFrame);
		assertEquals(250, header.mFrameSpeed);
		assertEquals(64, header.mVirtualMapWidth);
		assertEquals(32, header.mVirtualMapHeight);
		assertEquals(2, demo.mSpiList.size());
		AniFrameInfo blue = demo.mSpiList.get(1).mInfo;
		assertEquals("demo.png", blue.mName);
		assertEquals(2, blue.mPicIndex);
		assertEquals(32, blue.mClipW);
		assertEquals(2, demo.mAniiList.size());
		AniShowPackge moving = demo.mAniiList.get(1);
		assertEquals(2, moving.mframeSpiInfo.mSpiIndex);
		assertEquals(3, moving.mframeSpiInfo.mEndFrame);
		assertEquals(1, moving.mEffect[0].mKind);
		assertEquals(32, moving.mMove.mEndingX);
	}

	@Test
	public void readsACompressedStreamToItsEnd() throws Exception {
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		// Closing the gzip stream before toByteArray writes its trailer; taking the bytes earlier
		// would give a truncated archive.
		try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
			out.write(Files.readAllBytes(Paths.get("src/main/assets/data/ani/demo.an2")));
		}
		// A GZIPInputStream may return fewer bytes per read than requested, so this checks the
		// reader against short reads on the same bytes as the first test.
		An2Data demo = new An2Data(new GZIPInputStream(new ByteArrayInputStream(zipped.toByteArray())));
		assertEquals(32, demo.mAniiList.get(1).mMove.mEndingX);
	}

	@Test
	public void everyEffectBodyIsReadWholeSoTheNextShowLinesUp() throws Exception {
		// The first show's four effects each take a 50-byte body but fill only part of it; the
		// second show has none, so its fields land right only if every body is skipped whole.
		An2Data data = new An2Writer().sprite("a.png", 0, 0).sprite("tiles.png", 3, 16)
				.show(1, 1, 4, 0, 0, new int[] { 1, 1, 4, 2, -5, 6, 70, 80, 9, 10 },
						new int[] { 2, 2, 3, 1, 100, 50, 200, 300 }, new int[] { 3, 1, 2, 1, -90, 180 },
						new int[] { 4, 3, 4, 2, 0xFF, 0x80, 1, 2, 0, 0xFE, 3, 4 })
				.show(2, 3, 4, 7, -9).read(4, 100, 640, -1);
		// The writer stores -1 as a short, so the map height comes back signed.
		assertEquals(-1, data.mAniFileHeader.mVirtualMapHeight);
		AniFrameInfo tiles = data.mSpiList.get(1).mInfo;
		assertEquals("tiles.png", tiles.mName);
		assertEquals(3, tiles.mPicIndex);
		AniShowPackge all = data.mAniiList.get(0);
		assertEquals(4, all.mframeSpiInfo.mEndFrame);
		assertEquals(5, all.mframeSpiInfo.mPriority);
		MoveProcess move = all.mMove;
		assertEquals(-5, move.mStartX);
		assertEquals(10, move.mValue2);
		assertEquals(2, move.mKind);
		assertEquals(3, all.mEffect[1].mEnding);
		assertEquals(300, all.mScale.mEnding.mY);
		assertEquals(-90, all.mRotate.mStart);
		assertEquals(180, all.mRotate.mEnding);
		assertEquals(255, all.mColorVary.mStart.mAlpha); // colour bytes are unsigned
		assertEquals(254, all.mColorVary.mEnding.mRed);
		assertEquals(2, all.mColorVary.mKind);
		AniShowPackge last = data.mAniiList.get(1);
		// Sprite 2, frame 3 and (7, -9) come from the second show call; any effect body read short
		// or long would shift them.
		assertEquals(2, last.mframeSpiInfo.mSpiIndex);
		assertEquals(3, last.mframeSpiInfo.mStartFrame);
		assertEquals(7, last.mframeSpiInfo.mPosX);
		assertEquals(-9, last.mframeSpiInfo.mPosY);
		assertEquals(640, last.mVirtualMapWidth);
	}
}
