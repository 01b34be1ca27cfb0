package com.lorralor.game.teabardash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.lorralor.libgdx.scene2d.AnimationActor;
import com.lorralor.libgdx.scene2d.CustomGroup;
import com.lorralor.libgdx.scene2d.CustomImage;
import com.lorralor.libgdx.utils.AniUtils;

public class TeaBarDashStage extends Screen {

	private boolean[] bShelfEmpty;
	private Image[][] chickenImg;
	private Image[] chickenOKImg;
	private TextureRegion chickenOKReg;
	private TextureRegion chickenReg[];
	private CustomImage chocoSauceImg[];
	private Image cocoEnableBgImg;
	private TextureRegion cocoEnableBgReg;
	private Image coffeeEnableBgImg;
	private TextureRegion coffeeEnableBgReg;
	private Image coldBgImg;
	private TextureRegion coldBgReg;
	private Image coldCupBgImg;
	private TextureRegion coldCupBgReg;
	private CustomImage creamSauceImg[];
	private TextureRegion[] creamSauceReg;
	private AnimationActor[] fryBubbleAni;
	private TextureRegion fryReg;
	private Image glossyPaperImg;
	private TextureRegion glossyPaperReg;
	private AnimationActor hotCocoWaterAni;
	private TextureRegion hotCocoWaterfallReg;
	private AnimationActor hotCoffeeWaterAni;
	private TextureRegion hotCoffeeWaterfallReg;
	private AnimationActor hotTeaWaterAni;
	private TextureRegion hotTeaWaterfallReg;
	private TextureRegion milkTeaBgReg;
	private CustomImage milkTeaMakingsBgImg[];
	private Image[][] onionImg;
	private Image[] onionOKImg;
	private TextureRegion onionOKReg;
	private TextureRegion onionReg[];
	private Image rawChickenImg;
	private TextureRegion rawChickenReg;
	private Image rawOnionImg;
	private Image rawOnionNotOpenImg;
	private TextureRegion rawOnionNotOpenReg;
	private TextureRegion rawOnionReg;
	private Image[] shelfActor;
	private Image shelfImg;
	private TextureRegion shelfReg;
	private Image spiceJarImg;
	private TextureRegion spiceJarReg;
	private float startAddHotCocoTime;
	private float startAddHotCoffeeTime;
	private float startAddHotTeaTime;
	private float[] startFryChickenTime;
	private float[] startFryOnionTime;
	private Image toastBG1Img;
	private TextureRegion toastBG1reg;
	private Image toastTimeBarImg;
	private TextureRegion toastTimeBarReg;
	private Image toastTimeBgImg;
	private TextureRegion tosatTimeBgReg;
	private int toastMakingsKinds;
	private int oven;
	private int toastCounts;
	private int[] fryX;
	private int[] fryY;
	private int milkTeaMakingsKinds;
	private int hotTotalKinds;
	private int hottSemifinished;
	private int level;
	private Assets assets;
	private Stage stage;
	private int hotMakingKinds;
	private TextureRegion[] defMilkTeaReg;
	private Image defMilkTeaImg[];
	private TextureRegion defToastReg;
	private TextureRegion creamToastReg;
	private TextureRegion chocoToastReg;
	private Image[] defToastImg;
	private Image[] creamToastImg;
	private Image[] chocoToastImg;
	private TextureRegion[] ovenReg;
	private Image[] ovenImg;
	private Image milkTeaMakingsImg[];
	private CustomImage hotMakingsImg[];
	private Image[] hotCupImg;
	private GameObject show;
	private CustomGroup arenaGroup[];
	private TextureRegion milkTeaMakingsReg[];
	private TextureRegion[] hotMakingsReg;
	private TextureRegion[] hotCupReg;
	private TextureRegion cookingAreaBG[];
	private Image cookingAreaBgImg[];
	private boolean[] bOilPenEmpty;

	private void newFryMaterial(int i) {
		startFryOnionTime = new float[4];
		startFryChickenTime = new float[4];
		bShelfEmpty = new boolean[4]; // 開放中的架子
		shelfActor = new Image[4];

		// Every fry slot starts with a timer of 4 and is marked empty, so both the oil pens and
		// the shelf begin free.
		for (int j = 0; j < 4; j++) {
			startFryChickenTime[j] = 4;
			startFryOnionTime[j] = 4;
			// bOilPenEmpty is not allocated here and must already hold at least 4 entries before
			// this runs.
			bOilPenEmpty[j] = true;
			bShelfEmpty[j] = true;
		}

		cookingAreaBG[i] = assets
				.transformTextureRegion("data/graphics/UI001_041.png");
		cookingAreaBgImg[i] = new Image("cookingAreaBgImg" + i,
				cookingAreaBG[i]);
		cookingAreaBgImg[i].x = 345;
		cookingAreaBgImg[i].y = 36;
		arenaGroup[i].addActor(cookingAreaBgImg[i]);

		spiceJarReg = assets
				.transformTextureRegion("data/graphics/UI001_075.png");
		spiceJarImg = new Image("spiceJarImg", spiceJarReg);
		spiceJarImg.x = 932;
		spiceJarImg.y = 80;
		arenaGroup[i].addActor(spiceJarImg);

		shelfReg = assets.transformTextureRegion("data/graphics/UI001_055.png");
		shelfImg = new Image("shelfImg", shelfReg);
		shelfImg.x = 124;
		shelfImg.y = 55;
		arenaGroup[i].addActor(shelfImg);

		rawChickenReg = assets
				.transformTextureRegion("data/graphics/UI001_042.png");
		rawChickenImg = new Image("rawChickenImg", rawChickenReg);
		rawChickenImg.x = 722;
		rawChickenImg.y = 170;
		arenaGroup[i].addActor(rawChickenImg);

		chickenOKReg = assets
				.transformTextureRegion("data/graphics/UI001_039.png");
		onionOKReg = assets.transformTextureRegion("data/graphics/UI001_040.png");

		String[] str2 = { "data/graphics/UI001_046.png",
				"data/graphics/UI001_047.png", "data/graphics/UI001_048.png",
				"data/graphics/UI001_049.png" };
		// Finished fry items land on the shelf in a 2x2 layout: two columns (x 128 and 210) with
		// two heights each.
		int[] fryOKX = { 128, 128, 210, 210 };
		int[] fryOKY = { 145, 68, 103, 32 };

		chickenImg = new Image[4][4];
		chickenReg = new TextureRegion[4];
		chickenOKImg = new Image[4];

		for (int j = 0; j < 4; j++) {

			chickenReg[j] = assets.transformTextureRegion(str2[j]);
			for (int k = 0; k < 4; k++) {
				chickenImg[j][k] = new Image("chickenImg" + j, chickenReg[j]);
				// Each fry stage image gets one copy per pen, so onionImg[stage][pen] and
				// chickenImg[stage][pen] can be shown at all four pens at once; fryX and fryY need
				// at least 4 entries.
				chickenImg[j][k].x = fryX[k];
				chickenImg[j][k].y = fryY[k];
			}

			chickenOKImg[j] = new Image("chickenOKImg" + j, chickenOKReg);
			chickenOKImg[j].x = fryOKX[j];
			chickenOKImg[j].y = fryOKY[j];
		}

		// Onion frying only opens when the fry type is above 1; otherwise a locked onion image is
		// shown and onionImg, onionReg and onionOKImg stay unset, so callers must check the fry
		// type before using them.
		if (assets.getFryType() > 1) {
			onionReg = new TextureRegion[4];
			rawOnionReg = assets
					.transformTextureRegion("data/graphics/UI001_043.png");
			rawOnionImg = new Image("rawOnionImg", rawOnionReg);
			rawOnionImg.x = 722;
			rawOnionImg.y = 60;
			arenaGroup[i].addActor(rawOnionImg);

			String[] str4 = { "data/graphics/UI001_050.png",
					"data/graphics/UI001_051.png", "data/graphics/UI001_052.png",
					"data/graphics/UI001_053.png" };

			onionImg = new Image[4][4];
			onionReg = new TextureRegion[4];
			onionOKImg = new Image[4];
			for (int j = 0; j < 4; j++) {

				onionReg[j] = assets.transformTextureRegion(str4[j]);
				for (int k = 0; k < 4; k++) {
					onionImg[j][k] = new Image("onionImg" + j, onionReg[j]);
					onionImg[j][k].x = fryX[k];
					onionImg[j][k].y = fryY[k];
				}

				onionOKImg[j] = new Image("onionOKImg" + j, onionOKReg);
				onionOKImg[j].x = fryOKX[j];
				onionOKImg[j].y = fryOKY[j];
			}

		} else {
			rawOnionNotOpenReg = assets
					.transformTextureRegion("data/graphics/UI001_045.png");
			rawOnionNotOpenImg = new Image("rawOnionNotOpenImg",
					rawOnionNotOpenReg);
			rawOnionNotOpenImg.x = 722;
			rawOnionNotOpenImg.y = 60;
			arenaGroup[i].addActor(rawOnionNotOpenImg);
		}

		fryReg = assets.transformTextureRegion("data/graphics/UI001_054.png");
		// The bubble sheet is cut into 135x72 frames and flattened into one frame list for the
		// animation, played at 0.3 seconds per frame.
		TextureRegion[] tempReg = AniUtils
				.change2DTexRgnAyTo1D(fryReg.split(135, 72));

		fryBubbleAni = new AnimationActor[4];
		for (int j = 0; j < fryBubbleAni.length; j++) {
			fryBubbleAni[j] = new AnimationActor("fryBubble" + j, 0.3f,
					tempReg);
			fryBubbleAni[j].setX(fryX[j]);
			// The bubbles sit 5 pixels below the pen position so they overlap the frying item.
			fryBubbleAni[j].setY(fryY[j] - 5);
			fryBubbleAni[j].setVisible(false);
			arenaGroup[i].addActor(fryBubbleAni[j]);
		}

		// Areas are built hidden and added to the stage; the game shows the one that is in use.
		arenaGroup[i].setVisible(false);
		stage.addActor(arenaGroup[i]);
	}

	// 產生飲品的所有材料
	private void newHotMaterial(int i) {

		// All three hot drink pour timers start at 1.
		startAddHotTeaTime = 1;
		startAddHotCoffeeTime = 1;
		startAddHotCocoTime = 1;

		cookingAreaBG[i] = assets
				.transformTextureRegion("data/graphics/UI001_073.png");
		cookingAreaBgImg[i] = new Image("cookingAreaBgImg" + i,
				cookingAreaBG[i]);
		cookingAreaBgImg[i].x = 670;
		cookingAreaBgImg[i].y = 80;
		arenaGroup[i].addActor(cookingAreaBgImg[i]);

		cocoEnableBgReg = assets
				.transformTextureRegion("data/graphics/UI001_281.png");
		cocoEnableBgImg = new Image("cocoEnableBgImg", cocoEnableBgReg);
		cocoEnableBgImg.x = 399;
		cocoEnableBgImg.y = 33;
		arenaGroup[i].addActor(cocoEnableBgImg);

		coffeeEnableBgReg = assets
				.transformTextureRegion("data/graphics/UI001_280.png");
		coffeeEnableBgImg = new Image("rawChickenImg", coffeeEnableBgReg);
		coffeeEnableBgImg.x = 534;
		coffeeEnableBgImg.y = 33;
		arenaGroup[i].addActor(coffeeEnableBgImg);

		glossyPaperReg = assets
				.transformTextureRegion("data/graphics/UI001_074.png");
		glossyPaperImg = new Image("rawChickenImg", glossyPaperReg);
		glossyPaperImg.x = 150;
		glossyPaperImg.y = 170;
		arenaGroup[i].addActor(glossyPaperImg);

		String[] str = { "data/graphics/UI001_071.png",
				"data/graphics/UI001_072.png", "data/graphics/UI001_070.png",
				"data/graphics/UI001_061.png", "data/graphics/UI001_060.png" };
		int[] hotX = { 302, 399, 534, 831, 722 };
		int[] hotY = { 33, 33, 33, 116, 111 };

		// Every hot ingredient image is built up to hotTotalKinds, but only the first
		// hotMakingKinds are added to the area; the rest exist but stay off the stage until added
		// elsewhere.
		for (int j = 0; j < hotTotalKinds; j++) {
			hotMakingsReg[j] = assets.transformTextureRegion(str[j]);
			hotMakingsImg[j] = new CustomImage("hotMakingsImg"
					+ Integer.toString(j), hotMakingsReg[j]);
			hotMakingsImg[j].setX(hotX[j]);
			hotMakingsImg[j].setY(hotY[j]);
			if (hotMakingKinds > j) {
				arenaGroup[i].addActor(hotMakingsImg[j]);
			}
		}
		// On levels 16 and 17 the fourth hot ingredient is hidden even when it is unlocked.
		if (hotMakingsImg[3] != null
				&& (level == 16 || level == 17)) {
			hotMakingsImg[3].setVisible(false);
		}

		String[] str2 = { "data/graphics/UI001_064.png",
				"data/graphics/UI001_065.png", "data/graphics/UI001_062.png",
				"data/graphics/UI001_063.png", "data/graphics/UI001_066.png",
				"data/graphics/UI001_067.png", "data/graphics/UI001_068.png",
				"data/graphics/UI001_069.png" };
		int[] hotCupX = { 295, 295, 548, 548, 380, 380, 380, 380 };
		int[] hotCupY = { 32, 32, 25, 25, 33, 33, 33, 33 };

		// Cups come in pairs sharing one position, e.g. entries 0 and 1 both sit at (295, 32);
		// hottSemifinished must not exceed the 8 paths listed.
		for (int j = 0; j < hottSemifinished; j++) {
			hotCupReg[j] = assets.transformTextureRegion(str2[j]);
			hotCupImg[j] = new Image("hotCupImg" + Integer.toString(j),
					hotCupReg[j]);
			hotCupImg[j].x = hotCupX[j];
			hotCupImg[j].y = hotCupY[j];
		}

		int[] hotTeaX = { 324, 411, 568 };
		int[] hotTeaY = { 120, 110, 96 };

		// The waterfall animations are built but not added to any group here; they must be added
		// where a pour starts.
		hotTeaWaterfallReg = assets
				.transformTextureRegion("data/graphics/UI001_078.png");
		TextureRegion[] frames = AniUtils.change2DTexRgnAyTo1D(hotTeaWaterfallReg
				.split(67, 57));
		hotTeaWaterAni = new AnimationActor("hotTeaWaterAni", 0.3f, frames);
		hotTeaWaterAni.setX(hotTeaX[0]);
		hotTeaWaterAni.setY(hotTeaY[0]);

		hotCocoWaterfallReg = assets
				.transformTextureRegion("data/graphics/UI001_079.png");
		frames = AniUtils.change2DTexRgnAyTo1D(hotCocoWaterfallReg.split(67, 69));
		hotCocoWaterAni = new AnimationActor("hotCocoWaterAni", 0.3f, frames);
		hotCocoWaterAni.setX(hotTeaX[1]);
		hotCocoWaterAni.setY(hotTeaY[1]);

		// Coffee uses the same sheet and frame size as cocoa, only placed at a different spot.
		hotCoffeeWaterfallReg = assets
				.transformTextureRegion("data/graphics/UI001_079.png");
		frames = AniUtils.change2DTexRgnAyTo1D(hotCoffeeWaterfallReg.split(67, 69));
		hotCoffeeWaterAni = new AnimationActor("hotCoffeeWaterAni", 0.3f, frames);
		hotCoffeeWaterAni.setX(hotTeaX[2]);
		hotCoffeeWaterAni.setY(hotTeaY[2]);

		arenaGroup[i].setVisible(false);
		stage.addActor(arenaGroup[i]);
	}

	private void newToastMaterial(int i) {

		cookingAreaBG[i] = assets
				.transformTextureRegion("data/graphics/UI001_030.png");
		cookingAreaBgImg[i] = new Image("cookingAreaBgImg" + i,
				cookingAreaBG[i]);
		cookingAreaBgImg[i].x = 272;
		cookingAreaBgImg[i].y = 19;

		toastBG1reg = assets
				.transformTextureRegion("data/graphics/UI001_027.png");
		toastBG1Img = new Image("toastBlade", toastBG1reg);
		toastBG1Img.x = 114;
		toastBG1Img.y = 35;

		arenaGroup[i].addActor(cookingAreaBgImg[i]);
		arenaGroup[i].addActor(toastBG1Img);

		String[] str = { "data/graphics/UI001_022.png",
				"data/graphics/UI001_026.png", "data/graphics/UI001_023.png",
				"data/graphics/UI001_025.png" };

		// All oven states share one position so swapping which image is in the group changes the
		// look; only state 0 is added at the start. oven must not exceed 4.
		for (int j = 0; j < oven; j++) {
			ovenReg[j] = assets.transformTextureRegion(str[j]);
			ovenImg[j] = new Image("oven" + Integer.toString(j), ovenReg[j]);
			ovenImg[j].x = 720;
			ovenImg[j].y = 69;
		}

		arenaGroup[i].addActor(ovenImg[0]);

		// The timer background and bar are built but not added; they appear only once added while
		// toasting.
		tosatTimeBgReg = assets
				.transformTextureRegion("data/graphics/UI001_076.png");
		toastTimeBgImg = new Image("toastTimeBgImg", tosatTimeBgReg);
		toastTimeBgImg.x = 769;
		toastTimeBgImg.y = 80;

		toastTimeBarReg = assets
				.transformTextureRegion("data/graphics/UI001_077.png");
		toastTimeBarImg = new Image("toastTimeBarImg", toastTimeBarReg);
		toastTimeBarImg.x = 800;
		toastTimeBarImg.y = 80;

		String[] str2 = { "data/graphics/UI001_021.png",
				"data/graphics/UI001_019.png", "data/graphics/UI001_020.png" };

		// Each toast slot is 131 pixels apart starting at x 322, e.g. slot 2 is at 584. Plain,
		// cream and chocolate images for a slot share that spot.
		for (int j = 0; j < toastCounts; j++) {

			defToastReg = assets.transformTextureRegion(str2[0]);
			defToastImg[j] = new Image("defToastImg"
					+ Integer.toString(j), defToastReg);
			defToastImg[j].x = j * 131 + 322;
			defToastImg[j].y = 20;

			creamToastReg = assets.transformTextureRegion(str2[1]);
			creamToastImg[j] = new Image("creamToastImg"
					+ Integer.toString(j), creamToastReg);
			creamToastImg[j].x = j * 131 + 322;
			creamToastImg[j].y = 20;

			chocoToastReg = assets.transformTextureRegion(str2[2]);
			chocoToastImg[j] = new Image("chocoToastImg"
					+ Integer.toString(j), chocoToastReg);
			chocoToastImg[j].x = j * 131 + 322;
			chocoToastImg[j].y = 20;
		}

		creamSauceReg = new TextureRegion[2];
		creamSauceImg = new CustomImage[2];
	
		chocoSauceImg = new CustomImage[2];
		
		creamSauceReg[0] = assets
				.transformTextureRegion("data/graphics/UI001_028.png");
		creamSauceReg[1] = assets
				.transformTextureRegion("data/graphics/UI001_276.png");
		for (int j = 0; j < creamSauceReg.length; j++) {
			creamSauceImg[j] = new CustomImage("creamSauceImg"+j, creamSauceReg[j]);
			creamSauceImg[j].setX(337);
			creamSauceImg[j].setY(182);
			creamSauceImg[j].setVisible(false);
			arenaGroup[i].addActor(creamSauceImg[j]);
		}
		creamSauceImg[0].setVisible(true);
		// The cream sauce images are all added hidden at the same position; re-adding index 0 puts
		// it on top of the draw order and it is the only one made visible.
		arenaGroup[i].addActor(creamSauceImg[0]);

		// Chocolate sauce exists only when more than one toast topping kind is unlocked; otherwise
		// chocoSauceImg stays an array of nulls.
		if (toastMakingsKinds > 1) {
			// The cream sauce regions are reused to hold the chocolate textures; creamSauceImg
			// already holds its own images, so only chocoSauceImg uses these new regions.
			creamSauceReg[0] = assets .transformTextureRegion("data/graphics/UI001_029.png");
			creamSauceReg[1] = assets .transformTextureRegion("data/graphics/UI001_275.png");
			for (int j = 0; j < creamSauceReg.length; j++) {
				chocoSauceImg[j] = new CustomImage("chocoSauceImg"+j, creamSauceReg[j]);
				chocoSauceImg[j].setX(517);
				chocoSauceImg[j].setY(179);
				chocoSauceImg[j].setVisible(false);
				arenaGroup[i].addActor(chocoSauceImg[j]);
			}
			// Re-adding an actor that is already in the group moves it to the top of the draw
			// order, so the default chocolate sauce is drawn over the alternate one placed at the
			// same spot.
			arenaGroup[i].addActor(chocoSauceImg[0]);
			chocoSauceImg[0].setVisible(true);
		}

		arenaGroup[i].setVisible(false);
		stage.addActor(arenaGroup[i]);
	}

	private void newTeaMaterial(int i) {

		cookingAreaBG[i] = assets
				.transformTextureRegion("data/graphics/UI001_082.png");
		cookingAreaBgImg[i] = new Image("cookingAreaBgImg" + i,
				cookingAreaBG[i]);
		cookingAreaBgImg[i].x = 352;
		cookingAreaBgImg[i].y = 34;
		arenaGroup[i].addActor(cookingAreaBgImg[i]);

		coldBgReg = assets.transformTextureRegion("data/graphics/UI001_080.png");
		coldBgImg = new Image("cookingAreaBgImg" + i, coldBgReg);
		coldBgImg.x = 481;
		coldBgImg.y = 79;
		arenaGroup[i].addActor(coldBgImg);

		coldCupBgReg = assets
				.transformTextureRegion("data/graphics/UI001_081.png");
		coldCupBgImg = new Image("cookingAreaBgImg" + i, coldCupBgReg);
		coldCupBgImg.x = 119;
		coldCupBgImg.y = 49;
		arenaGroup[i].addActor(coldCupBgImg);

		// 還沒倒冰咖啡液的杯子
		String[] defcoldTea = { "data/graphics/UI001_096.png",
				"data/graphics/UI001_095.png", "data/graphics/UI001_094.png",
				"data/graphics/UI001_090.png", "data/graphics/UI001_089.png",
				"data/graphics/UI001_093.png", "data/graphics/UI001_092.png",
				"data/graphics/UI001_091.png", "data/graphics/UI001_295.png" };

		// Every un-poured cup image is placed at the show object's position; defMilkTeaReg needs
		// no more than the 9 paths listed.
		for (int j = 0; j < defMilkTeaReg.length; j++) {
			defMilkTeaReg[j] = assets.transformTextureRegion(defcoldTea[j]);
			defMilkTeaImg[j] = new Image("defMilkTeaActor"
					+ Integer.toString(j), defMilkTeaReg[j]);
			defMilkTeaImg[j].x = show.bounds.x;
			defMilkTeaImg[j].y = show.bounds.y;
		}
		// This adds to arenaGroup[0], not arenaGroup[i]; the cup only shows with this area when i
		// is 0.
		arenaGroup[0].addActor(defMilkTeaImg[0]);

		int[] coldCupX = { 137, 137, 492, 613, 734, 855 };
		int[] coldCupY = { 74, 173, 99, 99, 99, 99 };

		milkTeaMakingsBgImg = new CustomImage[4];

		for (int j = 0; j < milkTeaMakingsBgImg.length; j++) {
			milkTeaBgReg = assets
					.transformTextureRegion("data/graphics/UI001_279.png");
			milkTeaMakingsBgImg[j] = new CustomImage("milkTeaMakingsBgImg"
					+ Integer.toString(j), milkTeaBgReg);

			// The four topping backgrounds use the cup positions from index 2 on, e.g. j 0 uses x
			// 492, with a fixed y of 100.
			milkTeaMakingsBgImg[j].setX(coldCupX[j + 2]);
			milkTeaMakingsBgImg[j].setY(100);

			arenaGroup[i].addActor(milkTeaMakingsBgImg[j]);

		}

		String[] coldTea = { "data/graphics/UI001_083.png",
				"data/graphics/UI001_084.png", "data/graphics/UI001_085.png",
				"data/graphics/UI001_086.png", "data/graphics/UI001_087.png",
				"data/graphics/UI001_088.png" };

		// milkTeaMakingsKinds must not exceed the 6 positions and paths listed.
		for (int j = 0; j < milkTeaMakingsKinds; j++) {
			milkTeaMakingsReg[j] = assets.transformTextureRegion(coldTea[j]);
			milkTeaMakingsImg[j] = new Image("milkTeaMakingImg"
					+ Integer.toString(j), milkTeaMakingsReg[j]);
			milkTeaMakingsImg[j].x = coldCupX[j];
			milkTeaMakingsImg[j].y = coldCupY[j];
			arenaGroup[i].addActor(milkTeaMakingsImg[j]);
		}

		// Unlike the other areas, the tea area is visible as soon as it is built.
		arenaGroup[i].setVisible(true);
		stage.addActor(arenaGroup[i]);

	}
}
