/*
 * Loads per-stage settings from a spreadsheet bundled as an internal asset, checks them for
 * authoring mistakes, and keeps the player's progress in two serialized save files. readXLS fills
 * the shared hamiClass from one sheet row and calls the check methods, which append readable
 * messages to errorBuffer instead of throwing; the many getters then read hamiClass.
 * readXlsStageScore separately caches two score columns for all rows. loadUserScore and
 * loadUserStage read saved objects through the IPrivateFileHandler and parse their strings into
 * userScore, topStage and topPart, writing default files when nothing is saved; saveUserScore and
 * saveStageInfo write them back.
 */
package com.lorralor.game.teabardash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.lorralor.libgdx.resource.TextureManager;
import com.lorralor.libgdx.utils.IPrivateFileHandler;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import jxl.Sheet;
import jxl.Workbook;

public class Assets {

	

	/**
	 * TOTAL_PART times TOTAL_STAGE gives the 30 score entries that initUserScore writes, the same
	 * count as SETTING_COUNTS.
	 */
	public static final int TOTAL_PART = 10;
	public static final int TOTAL_STAGE = 3; 
	private static final String USER_REC_FILE = "teaBarDashUserRec";
	
	/** 
	 * 所有的debug 測試
	 */
	public static final boolean DEBUG_MODE = false;
	/**
	 * 震動的時間
	 */
	public static final float SHAKE_TIME = 8;
	public static final int SITE_COUNT = 3;

	public static final String ERROR_INFO_FILE = "errorInfo";

	/**
	 * Number of stage rows below the header row that readXlsStageScore reads, and the size of the
	 * three score arrays.
	 */
	public static final int SETTING_COUNTS = 30;
	/**
	 * Also sets the order-probability columns: customer g uses column 13 + g, so columns 13 to 20.
	 */
	public static final int CUSTOMER_KINDS = 8;

	/**
	 * Both tables are indexed by food number in FOODS_ENG order (13 entries); checkCumOrderPro
	 * maps a cook type 0, 1, 2 or 3 to teaType, toastType, hotType or fryType, and requires that
	 * field to be at least the condition value. For example, food 2 has type 0 and condition 6, so
	 * it needs teaType of 6 or more.
	 */
	private int[] id_cookType = { 0, 0, 0, 0, 1, 1, 3, 3, 2, 2, 2, 2, 2 };
	private int[] id_conditions = { 2, 3, 6, 4, 2, 3, 1, 2, 1, 2, 4, 5, 3 };

	/**
	 * Both start at 1 and are replaced only when loadUserStage parses a saved "stage=S-P" string.
	 */
	private int topStage = 1, topPart = 1;

	/**
	 * Messages from every readXLS call pile up here; nothing in this class clears the buffer.
	 */
	private StringBuffer errorBuffer = new StringBuffer();
	private ArrayList<Texture> textureList = new ArrayList<Texture>();

	TextureManager textureManager;

	/**
	 * Holds the stage row read last; readXLS overwrites fields in place, so a cell that fails to
	 * parse leaves the value from the previous stage.
	 */
	public HamiClass hamiClass = new HamiClass();
	/** 各關卡全部評分總計 */
	private int[] topStageScore = new int[SETTING_COUNTS];
	/** 各關卡全部評分設定 */
	private int[] stageScore = new int[SETTING_COUNTS];

	/** 各關卡玩家分數 */
	private int[] userScore = new int[SETTING_COUNTS];

	/**
	 * Static, so the deserialized or default score object is shared by every Assets instance.
	 */
	public static UserDataClassScore userDataClassScore = new UserDataClassScore();
	public static UserDataClassStage userDataClassStage = new UserDataClassStage();

	/**
	 * These names go to fh; their content is written with ObjectOutputStream, not as text.
	 */
	private static final String NEW_USER_SCORE = "HamiScore.txt";
	private static final String NEW_USER_STAGE = "HamiStage.txt";
	private IPrivateFileHandler fh;

	// 餐點英文名稱
	public static final String FOODS_ENG[] = { "redTea", "lemonTea",
			"pearlMilkTea", "iceCreamTea", "creamToast", "chocoToast",
			"friedChicken", "onionRings", "hotTea", "hotCoco",
			"marshmallowCoco", "creamCoco", " hotCoffee" };
	// 餐點圖片名稱
	public static final String FOODS_IMG[] = { "UI001_090.png",
			"UI001_089.png", "UI001_092.png", "UI001_091.png", "UI001_019.png",
			"UI001_020.png", "UI001_039.png", "UI001_040.png", "UI001_065.png",
			"UI001_067.png", "UI001_068.png", "UI001_069.png", "UI001_063.png" };

	// 各關卡的table
	private static final String STAGE_XLS_FILE = "data/stage/HamiFarmData.xls";

	/**
	 * 取得總評分使用
	 */
	public int getTopTargetStageScore(int topScore) {
		// Valid indices are 0 to 29, and the values are zero until readXlsStageScore has run.
		return topStageScore[topScore];
	}

	/**
	 * 取得總評分使用
	 */
	public int getTargetStageScore(int targetScore) {
		return stageScore[targetScore];
	}

	public Assets(IPrivateFileHandler fh) {
		textureManager = new TextureManager();
		this.fh = fh;
	}

	/**
	 * Reads columns 8 and 7 from sheet rows 1 to 30, so row 0 is treated as a header. A
	 * non-numeric cell throws and ends the loop, leaving earlier rows filled; the error is only
	 * printed and never added to errorBuffer.
	 */
	public void readXlsStageScore() {
		try {
			FileHandle fie = Gdx.files.internal(STAGE_XLS_FILE);
			if (fie.exists()) {
				InputStream xls = fie.read();
				// The workbook is built from the whole stream first, so the stream can be closed
				// before the sheet is read.
				Workbook workbook = Workbook.getWorkbook(xls);
				xls.close();
				Sheet xlsSheet = workbook.getSheet(0);

				for (int row = 0; row < SETTING_COUNTS; row++) {

					topStageScore[row] = Integer.valueOf(xlsSheet.getCell(8,
							row + 1).getContents());
					stageScore[row] = Integer.valueOf(xlsSheet.getCell(7,
							row + 1).getContents());
				}
				workbook.close();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * targetIndex is used directly as the sheet row. Columns 0 to 8 hold integers, 11 the wait
	 * range, 12 the customer kinds, 13 to 20 the order strings, 21 to 23 the guide texts and 24
	 * the game time. Each numeric cell sits in its own try block, so one bad cell is logged and
	 * the rest still load.
	 */
	public void readXLS(int targetIndex) {
		// 讀內容到這個表內
		try {
			FileHandle fie = Gdx.files.internal(STAGE_XLS_FILE);
			if (!fie.exists()) {
				errorBuffer.append(" .xls is not exists !! xls檔案不存在!");
				return;
			}
			InputStream xls = fie.read();
			Workbook workbook = Workbook.getWorkbook(xls);
			xls.close();
			Sheet xlsSheet = workbook.getSheet(0);
			try {

				hamiClass.cookType = Integer.valueOf(xlsSheet.getCell(0,
						targetIndex).getContents());
			} catch (Exception e) {
				errorBuffer.append("cookType " + targetIndex + " 可能不是數字");
			}
			try {
				// teaType, toastType, fryType and hotType must be loaded before checkCumOrderPro
				// runs below, because it compares each ordered food against them.
				hamiClass.teaType = Integer.valueOf(xlsSheet.getCell(1,
						targetIndex).getContents());
			} catch (Exception e) {
				errorBuffer.append("teaType " + targetIndex + " 可能不是數字");
			}
			try {
				hamiClass.toastType = Integer.valueOf(xlsSheet.getCell(2,
						targetIndex).getContents());
			} catch (Exception e) {
				errorBuffer.append("toastType " + targetIndex + " 可能不是數字");
			}

			try {
				hamiClass.fryType = Integer.valueOf(xlsSheet.getCell(3,
						targetIndex).getContents());
			} catch (Exception e) {
				errorBuffer.append("fryType " + targetIndex + " 可能不是數字");
			}

			try {
				hamiClass.hotType = Integer.valueOf(xlsSheet.getCell(4,
						targetIndex).getContents());
			} catch (Exception e) {
				errorBuffer.append("hotType " + targetIndex + " 可能不是數字");
			}
			try {
				hamiClass.patience = Integer.valueOf(xlsSheet.getCell(5,
						targetIndex).getContents());
			} catch (Exception e) {
				errorBuffer.append("patience " + targetIndex + " 可能不是數字");
			}

			try {

				hamiClass.trayCounts = Integer.valueOf(xlsSheet.getCell(6,
						targetIndex).getContents());
			} catch (Exception e) {
				errorBuffer.append("trayCounts " + targetIndex + " 可能不是數字");
			}
			try {

				hamiClass.stageScore = Integer.valueOf(xlsSheet.getCell(7,
						targetIndex).getContents());
			} catch (Exception e) {
				errorBuffer.append("stageScore " + targetIndex + " 可能不是數字");
			}
			try {

				hamiClass.stageTopScore = Integer.valueOf(xlsSheet.getCell(
						8, targetIndex).getContents());
			} catch (Exception e) {
				errorBuffer.append("stageTopScore " + targetIndex + " 可能不是數字");
			}

			// These two columns are read by food row, rows 1 to 13 for the 13 foods, not by
			// targetIndex.
			for (int g = 0; g < FOODS_ENG.length; g++) {
				// 要 +1 因為前面已經有一個位置
				try {
					hamiClass.cookScore[g] = Integer.valueOf(xlsSheet
							.getCell(9, g + 1).getContents());
				} catch (Exception e) {
					errorBuffer.append("cookScore " + targetIndex + " 可能不是數字");
				}
				try {
					hamiClass.cookHighScore[g] = Integer.valueOf(xlsSheet
							.getCell(10, g + 1).getContents());
				} catch (Exception e) {
					errorBuffer.append("cookHighScore " + targetIndex + " 可能不是數字");
				}
			}

			// 讀取順番是根據資料裡面的順番

			checkCumWaitTime(xlsSheet.getCell(11, targetIndex)
					.getContents(), targetIndex);

			checkCumKind(xlsSheet.getCell(12, targetIndex).getContents(),
					targetIndex);
			for (int g = 0; g < CUSTOMER_KINDS; g++) {
				// The check runs first, but the raw string is stored whether or not it reported
				// errors.
				checkCumOrderPro(xlsSheet.getCell(g + 13, targetIndex)
						.getContents(), targetIndex, g);
				hamiClass.cumOrderPro[g] = xlsSheet.getCell(g + 13,
						targetIndex).getContents();
			}
			hamiClass.newGuide = xlsSheet.getCell(21, targetIndex)
					.getContents();
			hamiClass.orderGuide = xlsSheet.getCell(22, targetIndex)
					.getContents();
			hamiClass.customGuide = xlsSheet.getCell(23, targetIndex)
					.getContents();

			try {
				hamiClass.gameTime = Integer.valueOf(xlsSheet.getCell(24,
						targetIndex).getContents());
			} catch (Exception e) {
				errorBuffer.append("gameTime " + targetIndex + " 可能不是數字");
			}
			workbook.close();

		} catch (Exception e) {
			// Anything thrown outside the inner try blocks, such as a malformed workbook, stops
			// the rest of the row from loading.
			errorBuffer.append(e.toString());
			e.printStackTrace();
		}

	}

	public StringBuffer getErrorBuffer() {
		return errorBuffer;
	}

	/**
	 * Each saved entry looks like "stageN:score", and the digits after the first colon are parsed;
	 * for example, "stage4:120" gives 120. With no save, default entries are written and userScore
	 * stays all zeros.
	 */
	public void loadUserScore() {
		ObjectInputStream in;

		try {
			InputStream saved = fh.read(NEW_USER_SCORE);
			if (saved != null) {
				in = new ObjectInputStream(saved);
				userDataClassScore = (UserDataClassScore) in.readObject();

				for (int g = 0; g < userDataClassScore.userScore.length; g++) {
					String tmpString = userDataClassScore.userScore[g];
					int index = tmpString.indexOf(":");
					userScore[g] = Integer.parseInt(tmpString.substring(index+1, tmpString.length()));
				}

				in.close();
			} else {
				initUserScore();

			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * For "stage=2-7", the single character after '=' gives topStage 2 and the text after '-'
	 * gives topPart 7, so the stage number must be exactly one digit. Only topStage and topPart
	 * are taken from the deserialized object.
	 */
	public void loadUserStage() {
		ObjectInputStream in;

		try {
			InputStream saved = fh.read(NEW_USER_STAGE);
			if (saved != null) {
				in = new ObjectInputStream(saved);
				UserDataClassStage userDataClassStage = (UserDataClassStage) in.readObject();
				//取得最新目前解鎖站別
				String tmpString = userDataClassStage.stage;

				topStage = Integer.parseInt(tmpString.substring(tmpString
						.indexOf("=") + 1, tmpString.indexOf("=") + 2));
				topPart = Integer.parseInt(tmpString.substring(tmpString
						.indexOf("-") + 1, tmpString.length()));

				in.close();
			} else {
				initUserStage();
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 儲存進去
	 * 
	 * @param stageLevel
	 *            第幾關
	 * @param score
	 *            分數
	 */
	public void saveUserScore(int stageLevel, int score) {

		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(fh.write(NEW_USER_SCORE));


			for (int g = 0; g < userDataClassScore.userScore.length; g++) {
				
				if(g == stageLevel){
					userDataClassScore.userScore[g] = "stage"+stageLevel+":"+Integer.toString(score);
				}else{
					String line =userDataClassScore.userScore[g].toString();
					userDataClassScore.userScore[g] = line;
				}
				
				
			}
			out.writeObject(userDataClassScore);

			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			// When the file cannot be opened for writing, a default file is written instead.
			initUserScore();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			// Closing again in finally also covers the case where writeObject threw before the
			// close in the try block; a second close on a closed stream has no effect.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

	}

	/**
	 * For loadUserStage to parse it later, stage must follow the "stage=S-P" form.
	 */
	public void saveStageInfo(String stage) {
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(fh.write(NEW_USER_STAGE));
			userDataClassStage = new UserDataClassStage();
			userDataClassStage.stage = stage;
			out.writeObject(userDataClassStage);

			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			initUserStage();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}

	}

	/**
	 * 初始化設定
	 */
	private void initUserScore() {
		ObjectOutputStream out = null;
		try {
			out = new ObjectOutputStream(fh.write(NEW_USER_SCORE));

			// Fills indices 0 to 29 with "stage0:0" through "stage29:0", so the format matches
			// what loadUserScore parses.
			for (int g = 0; g < Assets.TOTAL_PART*Assets.TOTAL_STAGE; g++) {

				userDataClassScore.userScore[g] = "stage"+Integer.toString(g)+":0";
			}
			out.writeObject(userDataClassScore);

			out.flush();
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 初始化設定
	 */
	private void initUserStage() {
		ObjectOutputStream out = null;

		try {
			out = new ObjectOutputStream(fh.write(NEW_USER_STAGE));
			userDataClassStage = new UserDataClassStage();
			// Parses back to topStage 1 and topPart 1, the same as the field defaults.
			userDataClassStage.stage = "stage=1-1";
			out.writeObject(userDataClassStage);

			out.flush();
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Writes nothing when Gdx reports no external storage. OutputStreamWriter is given no charset,
	 * so the platform default is used, and failures are only printed.
	 */
	public void saveToFile(String fileName, String text) {
		BufferedWriter out = null;

		if (Gdx.files.isExternalStorageAvailable()) {

			try {
				out = new BufferedWriter(new OutputStreamWriter(fh
						.write(fileName)));
				out.write(text);
				out.flush();
			} catch (GdxRuntimeException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Number of values in the inclusive wait range, computed by checkCumWaitTime.
	 */
	public int getCumWaitTimeCount() {
		return hamiClass.cumWaitTimeCount;
	}

	public int getCumWaitTimeOffset() {
		return hamiClass.cumWaitTimeOffset;
	}

	/**
	 * Expects "low-high", giving offset = low and count = high - low + 1; "5-9" gives offset 5 and
	 * count 5. Blank input leaves both at 0. With "5", the offset is set to 5 before the missing
	 * second part throws, so the count stays 0.
	 */
	private void checkCumWaitTime(String cumWaitTime, int targetIndex) {
		int cumWaitTimeCount = 0, cumWaitTimeOffset = 0;
		if (cumWaitTime == null || cumWaitTime.trim().equals("")) {
			errorBuffer.append(targetIndex + "關customerWaitTime 可能有錯誤，請檢查");
		} else {
			try {
				cumWaitTimeOffset = Integer.valueOf(cumWaitTime.split("-")[0]);
				cumWaitTimeCount = Integer.valueOf(cumWaitTime.split("-")[1])
						- Integer.valueOf(cumWaitTime.split("-")[0]) + 1;

				// The else-if chain reports one problem at most. "9-5" gives count -3 and hits the
				// first branch, while "5-4" gives count 0 and is caught only by the last
				// comparison.
				if (cumWaitTimeCount < 0) {
					errorBuffer.append(" 第" + targetIndex + "關customerWaitTime 值小於0");
				} else if (cumWaitTimeOffset < 0) {
					errorBuffer.append(" 第" + targetIndex + "關customerWaitTime 值小於0");
				} else if (Integer.valueOf(cumWaitTime.split("-")[1]) < cumWaitTimeOffset) {
					errorBuffer.append(" 第" + targetIndex
							+ "關customerWaitTime 設定錯誤 後值小於前值");
				}
			} catch (Exception e) {
				errorBuffer.append("第" + targetIndex
						+ "關customerWaitTime 可能不是數字，請檢查");
				e.printStackTrace();
			}
		}

		// Values are stored even when a check above reported an error.
		hamiClass.cumWaitTimeOffset = cumWaitTimeOffset;
		hamiClass.cumWaitTimeCount = cumWaitTimeCount;
	}

	public int getCookType() {
		return hamiClass.cookType;
	}

	public int getTeaType() {
		return hamiClass.teaType;
	}

	public int getPatience() {
		return hamiClass.patience;
	}

	public String getNewGuide() {
		return hamiClass.newGuide;
	}

	public String getOrderGuide() {
		return hamiClass.orderGuide;
	}

	public int getGameTime() {
		return hamiClass.gameTime;
	}

	public String getCustomGuide() {
		return hamiClass.customGuide;
	}

	public int getTrayCounts() {
		return hamiClass.trayCounts;
	}

	public int getToastType() {
		return hamiClass.toastType;
	}

	public int getFryType() {
		return hamiClass.fryType;
	}

	public int getHotType() {
		return hamiClass.hotType;
	}

	public int[] getUserScore() {
		return userScore;
	}

	/**
	 * stageIndex must be 0 to 29, matching the saved score entries.
	 */
	public int getUserScore(int stageIndex) {
		return userScore[stageIndex];
	}

	public int getStageTopScore() {
		return hamiClass.stageTopScore;
	}

	public int getStageScore() {
		return hamiClass.stageScore;
	}

	/**
	 * targetIndex is a food number in FOODS_ENG order, 0 to 12.
	 */
	public int getCookScore(int targetIndex) {
		return hamiClass.cookScore[targetIndex];
	}

	public int getCookHighScore(int targetIndex) {
		return hamiClass.cookHighScore[targetIndex];
	}

	/**
	 * The array field itself is returned, so writes by callers change hamiClass directly.
	 */
	public String[] getAllCumOrderPro() {
		return hamiClass.cumOrderPro;
	}

	public String getCumOrderPro(int targetIndex) {
		return hamiClass.cumOrderPro[targetIndex];
	}

	public int getTopStage() {
		return topStage;
	}

	public void setTopStage(int topStage) {
		this.topStage = topStage;
	}

	public int getTopPart() {
		return topPart;
	}

	public void setTopPart(int topPart) {
		this.topPart = topPart;
	}

	/**
	 * Sets TextureManager's static path to an empty string before creating the region from
	 * urlString.
	 */
	public TextureRegion transformTextureRegion(String urlString) {
		TextureManager.setPath("");
		return textureManager.createTextureRegion(urlString);
	}

	/** 管理人員檢查 各個檢查會報錯的內容 */
	private void checkCumOrderPro(String targetString, int targetIndex,
			int customerIndex) {

		// 如果不為x的情況才下去檢查,x為不出現的 不檢查
		if (!(targetString.equalsIgnoreCase("x"))) {

			// 檢查是否為null或為空
			if ((targetString == null || targetString.trim().equals(""))) {
				errorBuffer.append(" 第" + targetIndex + "關的客人"
						+ customerIndex + " 點餐機率沒有設定數值");
			}

			// 分開 各種setting 去判斷
			String[] allData = targetString.split(",");
			// The format is comma-separated "food-percent" pairs with strictly increasing
			// percentages; "0-30,2-70,5-100" passes. Because this starts at 0, a first pair such
			// as "3-0" is reported as not larger than the one before it.
			int beforePercentage = 0;
			for (int g = 0; g < allData.length; g++) {

				// 檢查是否有分隔符號
				if (!(allData[g].indexOf("-") >= 0)) {
					errorBuffer.append(" 第" + targetIndex + "關的客人"
							+ customerIndex + " 沒有分隔符號 (-)");
					// A pair without '-' ends the whole check, so later pairs are not examined.
					return;
				}
				String[] eachData = allData[g].split("-");

				// 檢查setting 是否在設定範圍裡面
				try {
					// Food numbers must index FOODS_ENG, 0 to 12; only numbers in that range go on
					// to the cook-type check.
					if (!(Integer.parseInt(eachData[0]) >= 0
							&& Integer.parseInt(eachData[0]) < Assets.FOODS_ENG.length)) {
						errorBuffer.append(" 第" + targetIndex + "關的客人"
								+ customerIndex + " 的點餐編號 設定超出設定範圍");

					} else {

						// 製作類型
						int typeCook = id_cookType[Integer
								.parseInt(eachData[0])];

						// 各種要求設定
						int typeConditions = id_conditions[Integer
								.parseInt(eachData[0])];

						if (typeCook == 0) {
							if (typeConditions > hamiClass.teaType) {
								errorBuffer.append(" 第" + targetIndex + "關的客人"
										+ customerIndex + "的點餐編號 設定錯誤:該關卡的材枓無法製造出此產品(1)");
							}
						} else if (typeCook == 1) {

							if (typeConditions > hamiClass.toastType) {
								errorBuffer.append(" 第" + targetIndex + "關的客人"
										+ customerIndex + "的點餐編號 設定錯誤:該關卡的材枓無法製造出此產品(2)");
							}
						} else if (typeCook == 2) {
							if (typeConditions > hamiClass.hotType) {
								errorBuffer.append(" 第" + targetIndex + "關的客人"
										+ customerIndex + "的點餐編號 設定錯誤:該關卡的材枓無法製造出此產品(3)");
							}

						} else if (typeCook == 3) {
							if (typeConditions > hamiClass.fryType) {
								errorBuffer.append(" 第" + targetIndex + "關的客人"
										+ customerIndex + "的點餐編號 設定錯誤:該關卡的材枓無法製造出此產品(4)");
							}
						}
					}
				} catch (Exception e) {
					errorBuffer.append(" 第" + targetIndex + "關的客人" + customerIndex
							+ " 的點餐可能不是數字");
					e.printStackTrace();
				}

				// 確認是否有機率設定
				try {
					// A pair like "3-" splits into one element, so reading index 1 throws, and the
					// catch below reports it as not a number.
					if (eachData[1] == null) {
						errorBuffer.append(" 第" + targetIndex + "關的客人"
								+ customerIndex + "格的機率沒有設定");
					}

					if (!(Integer.parseInt(eachData[1]) >= 0 && Integer
							.parseInt(eachData[1]) <= 100)) {
						errorBuffer.append(" 第" + targetIndex + "關的客人"
								+ customerIndex + "格的機率設定範圍有誤");

					} else {
						// 判斷是否機率有大於前一個機率
						if (Integer.parseInt(eachData[1]) > beforePercentage) {
							// The last valid percentage becomes the lower bound for the next pair,
							// so equal values are also reported.
							beforePercentage = Integer.parseInt(eachData[1]);
						} else {
							errorBuffer.append(" 第" + targetIndex + "關的客人"
									+ customerIndex + "格的機率值小於前機率值");
						}
					}
				} catch (Exception e) {

					errorBuffer.append(" 第" + targetIndex + "關的客人"
							+ customerIndex + " 的機率可能不是數字");
					e.printStackTrace();
				}
			}

		}

	}

	/** 管理人員檢查 出現的客人種類 */
	private void checkCumKind(String targetString, int targetIndex) {
		//檢查是否為null或為空
		if (targetString == null || targetString.trim().equals("")) {
			// The expected form is a comma list of kind numbers from 0 to 7 with at most 8
			// entries; "0,3,7" passes and "0,8" reports a value greater than 7. Repeated numbers
			// are not checked.
			errorBuffer.append("第" + targetIndex
					+ "關 每關出現的客人種類cumKind 可能有錯誤，請檢查");
		} else {
			// 只可能有八種，最大值為 7
			String[] alldata = targetString.split(",");
			// 個數最多只可能有 客人種類的總類個數
			if (alldata.length > Assets.CUSTOMER_KINDS) {

				errorBuffer.append("第" + targetIndex
						+ "關 每關出現的客人種類cumKind 個數大於客人總類的總數(,數量錯誤)");
			} else {
				for (int g = 0; g < alldata.length; g++) {
					try {
						if (Integer.parseInt(alldata[g]) > 7) {
							errorBuffer
									.append("第"
											+ targetIndex
											+ "關 每關出現的客人種類cumKind: 數值大於客人總類的總數(數值有誤)!");
						} else if (Integer.parseInt(alldata[g]) < 0) {
							errorBuffer.append("第" + targetIndex
									+ "關每關出現的客人種類cumKind: 數值小於0");
						}
					} catch (Exception e) {
						errorBuffer.append("第" + targetIndex
								+ "關 每關出現的客人種類cumKind:  可能不是數字");
						e.printStackTrace();
					}
				}
			}
		}

		// The string is stored even when errors were reported.
		hamiClass.cumKind = targetString;
	}

	public void dispose() {
		for (int g = 0; g < textureList.size(); g++) {
			if (textureList.get(g) != null) {
				textureList.get(g).dispose();
				textureList.remove(g);
			}
		}
		// Releases the textures held by textureManager.
		textureManager.dispose();
		// Only requests a collection; the JVM may ignore it.
		System.gc();
	}

}
