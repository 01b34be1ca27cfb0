/*
 * Tests Assets against the stage sheet. Every shipped row must read without errors, with or
 * without external storage. Hand-built sheets check that each broken rule adds its message to the
 * error buffer while the rest of the row is still read. The unlocked stage and the scores must
 * save and load through both the Android and the desktop private file handler. One test points
 * Gdx.files at a sheet in a temporary folder, and it is put back after every test.
 */
package com.lorralor.game.teabardash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Environment;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.files.FileHandle;
import com.lorralor.libgdx.utils.AndroidPrivateFileHandler;
import com.lorralor.libgdx.utils.DesktopPrivateFileHandler;
import com.lorralor.libgdx.utils.IPrivateFileHandler;

import java.io.File;
import java.util.Arrays;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

	/**
	 * A row every check passes, columns 0 to 24 of the stage sheet. Each of customers 0 to 3 orders
	 * a food that needs exactly this row's level of its kind: tea 6, toast 3, hot drink 5, fried 2.
	 */
	private static final String[] GOOD_ROW = { "4", "6", "3", "2", "5", "36", "2", "300", "500", "50", "75",
			"3-6", "0,1,2,3", "2-100", "5-40,4-100", "11-100", "7-100", "x", "x", "x", "x", "", "", "", "90" };

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Captured when the test instance is created, before any test replaces Gdx.files, so
	 * restoreFiles can undo the override.
	 */
	private final Files shippedFiles = Gdx.files;

	@Before
	public void mountExternalStorage() {
		// Storage is mounted by default; the first test unmounts it on purpose and then mounts it
		// again.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void restoreFiles() {
		Gdx.files = shippedFiles;
	}

	private static Assets read(int row) {
		// A null file handler is enough here: these tests only read the sheet and never load or
		// save the user's data.
		Assets assets = new Assets(null);
		assets.readXLS(row);
		return assets;
	}

	@Test
	public void everyRowOfTheShippedSheetReadsWithoutErrorsWithOrWithoutStorageMounted() {
		// The sheet ships inside the app, so it is read without external storage too.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		Assets unmounted = read(11);
		// An empty buffer means that no rule of the row was broken.
		assertEquals("", unmounted.getErrorBuffer().toString());
		assertEquals("0,1,2,3", unmounted.hamiClass.cumKind);
		assertEquals(100, unmounted.getGameTime());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Rows are numbered from 1 up to and including SETTING_COUNTS, the same numbering that
		// readXLS takes.
		for (int row = 1; row <= Assets.SETTING_COUNTS; row++) {
			Assets assets = read(row);
			assertEquals("row " + row, "", assets.getErrorBuffer().toString());
			assertNotNull("row " + row, assets.hamiClass.cumKind);
		}
		// Stage 2 part 1: customers wait "2-5" seconds, kinds "0,1,2,3", patience 38.
		Assets row11 = read(11);
		// "2-5" gives an offset of 2 and a count of 5 - 2 + 1 = 4.
		assertEquals(2, row11.getCumWaitTimeOffset());
		assertEquals(4, row11.getCumWaitTimeCount());
		assertEquals("0,1,2,3", row11.hamiClass.cumKind);
		assertEquals("8-40,0-75,1-100", row11.getCumOrderPro(2));
		assertEquals(38, row11.getPatience());
		assertEquals(1, row11.getHotType());
	}

	@Test
	public void eachBrokenRuleOfARowIsCollectedInTheErrorBuffer() throws Exception {
		// Case i is written at sheet row i + 1, under the header row, so readXLS(n) reads case n -
		// 1. with() overwrites cells starting at the given column.
		Object[][] cases = { // sheet row n: its cells, then what readXLS(n) collects
				{ GOOD_ROW, "" },
				{ with(5, "soon"), "patience 2 可能不是數字" },
				{ with(11, ""), "3關customerWaitTime 可能有錯誤，請檢查" },
				{ with(11, "7-3"), " 第4關customerWaitTime 值小於0" },
				{ with(11, "5-4"), " 第5關customerWaitTime 設定錯誤 後值小於前值" },
				{ with(11, "3-six"), "第6關customerWaitTime 可能不是數字，請檢查" },
				{ with(12, ""), "第7關 每關出現的客人種類cumKind 可能有錯誤，請檢查" },
				{ with(12, "0,1,2,3,4,5,6,7,1"), "第8關 每關出現的客人種類cumKind 個數大於客人總類的總數(,數量錯誤)" },
				{ with(12, "8,-1,a"), "第9關 每關出現的客人種類cumKind: 數值大於客人總類的總數(數值有誤)!"
						+ "第9關每關出現的客人種類cumKind: 數值小於0"
						+ "第9關 每關出現的客人種類cumKind:  可能不是數字" },
				{ with(13, "5,13-100", "13-100", "0-101", "0-50,1-50", "a-100", "0-b", "", "x"),
						" 第10關的客人0 沒有分隔符號 (-)"
						+ " 第10關的客人1 的點餐編號 設定超出設定範圍"
						+ " 第10關的客人2格的機率設定範圍有誤"
						+ " 第10關的客人3格的機率值小於前機率值"
						+ " 第10關的客人4 的點餐可能不是數字"
						+ " 第10關的客人5 的機率可能不是數字"
						+ " 第10關的客人6 點餐機率沒有設定數值 第10關的客人6 沒有分隔符號 (-)" },
				// Each kind one level short of GOOD_ROW's orders: tea 5, toast 2, fried 1, hot 4.
				{ with(1, "5", "2", "1", "4"),
						" 第11關的客人0的點餐編號 設定錯誤:該關卡的材枓無法製造出此產品(1)"
						+ " 第11關的客人1的點餐編號 設定錯誤:該關卡的材枓無法製造出此產品(2)"
						+ " 第11關的客人2的點餐編號 設定錯誤:該關卡的材枓無法製造出此產品(3)"
						+ " 第11關的客人3的點餐編號 設定錯誤:該關卡的材枓無法製造出此產品(4)" } };
		String[][] rows = new String[cases.length][];
		for (int i = 0; i < cases.length; i++) {
			rows[i] = (String[]) cases[i][0];
		}
		File sheet = writeSheet(folder.newFile("stage.xls"), rows);
		// Every internal path resolves to the temporary sheet, so readXLS reads these rows in
		// place of the shipped file.
		Gdx.files = new AndroidFiles(null) {
			@Override
			public FileHandle internal(String path) {
				return new FileHandle(sheet, FileType.External);
			}
		};
		// Each expected text must match the whole buffer exactly, including leading spaces and how
		// messages run together.
		for (int row = 1; row <= cases.length; row++) {
			assertEquals("row " + row, cases[row - 1][1], read(row).getErrorBuffer().toString());
		}

		// A bad cell leaves the rest of the row read; values are kept even where a check failed.
		Assets patience = read(2);
		// "soon" leaves patience at 0, yet the game time in column 24 and the "3-6" wait of 3 + 4
		// are still read.
		assertEquals(0, patience.getPatience());
		assertEquals(90, patience.getGameTime());
		assertEquals(3, patience.getCumWaitTimeOffset());
		assertEquals(4, patience.getCumWaitTimeCount());
		// "7-3" is kept as a count of 3 - 7 + 1 = -3, even though it was reported.
		assertEquals(-3, read(4).getCumWaitTimeCount());
		assertEquals("8,-1,a", read(9).hamiClass.cumKind);
		// getCumOrderPro(2) reads column 13 + 2, the third cell given to with() for that row.
		assertEquals("0-101", read(10).getCumOrderPro(2));

		// With the file gone, internal() points at a missing sheet, and the read reports only
		// that.
		sheet.delete();
		assertEquals(" .xls is not exists !! xls檔案不存在!", read(1).getErrorBuffer().toString());
	}

	private static String[] with(int column, String... cells) {
		String[] row = GOOD_ROW.clone();
		// Only the given cells change; every other column keeps GOOD_ROW's value.
		System.arraycopy(cells, 0, row, column, cells.length);
		return row;
	}

	/** Rows past the given ones repeat GOOD_ROW: every row reads food scores from rows 1 to 13. */
	private static File writeSheet(File file, String[][] rows) throws Exception {
		WritableWorkbook workbook = Workbook.createWorkbook(file);
		WritableSheet sheet = workbook.createSheet("stage", 0);
		for (int column = 0; column < GOOD_ROW.length; column++) {
			sheet.addCell(new Label(column, 0, "column" + column));
		}
		// At least FOODS_ENG.length data rows are written, and GOOD_ROW fills any row past the
		// given ones.
		for (int row = 0; row < Math.max(rows.length, Assets.FOODS_ENG.length); row++) {
			for (int column = 0; column < GOOD_ROW.length; column++) {
				String[] cells = row < rows.length ? rows[row] : GOOD_ROW;
				// row + 1 because sheet row 0 holds the column headers.
				sheet.addCell(new Label(column, row + 1, cells[column]));
			}
		}
		// The workbook must be written and closed before Assets can read the file.
		workbook.write();
		workbook.close();
		return file;
	}

	@Test
	public void theUnlockedPartAndTheScoresAreSavedAndReadBackOnTheNextStart() {
		roundTrip(new AndroidPrivateFileHandler(RuntimeEnvironment.getApplication()));
		roundTrip(new DesktopPrivateFileHandler());
	}

	private static void roundTrip(IPrivateFileHandler fh) {
		// A fresh install starts at stage 1 part 1 without scores, and so does the start after it.
		Assets passed = null;
		// Two starts with nothing saved in between must both show the defaults.
		for (int start = 0; start < 2; start++) {
			passed = new Assets(fh);
			passed.loadUserScore();
			passed.loadUserStage();
			assertEquals(1, passed.getTopStage());
			assertEquals(1, passed.getTopPart());
			// A fresh int array is all zeros, which means no score for any level.
			assertArrayEquals(new int[Assets.SETTING_COUNTS], passed.getUserScore());
		}
		// "stage=2-10" must come back as top stage 2 and top part 10.
		passed.saveStageInfo("stage=2-10");
		passed.saveUserScore(0, 300);
		// Only levels 0 and 12 get scores; every other level must stay 0.
		passed.saveUserScore(12, 480);

		Assets next = new Assets(fh);
		next.loadUserStage();
		next.loadUserScore();
		assertEquals(2, next.getTopStage());
		assertEquals(10, next.getTopPart());
		int[] scores = new int[Assets.SETTING_COUNTS];
		scores[0] = 300;
		scores[12] = 480;
		// Compared as strings so that a failure prints both whole arrays.
		assertEquals(Arrays.toString(scores), Arrays.toString(next.getUserScore()));
	}
}
