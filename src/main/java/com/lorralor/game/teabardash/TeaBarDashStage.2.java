package com.lorralor.game.teabardash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.lorralor.libgdx.scene2d.AnimationActor;
import com.lorralor.libgdx.scene2d.CustomGroup;
import com.lorralor.libgdx.scene2d.CustomImage;
import com.lorralor.libgdx.scene2d.CustomLabel;
import com.lorralor.libgdx.utils.AniUtils;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Screen for one stage/part of the tea bar dash game; the constructor loads assets, builds every
 * actor and picks the start state (guide, arrow guide or opening fade).
 */
public class TeaBarDashStage extends Screen {

	private Assets assets;
	private BitmapFont font;
	private Stage stage;

	private Label errorLabel;
	private CustomLabel fpsLabel;

	private Music sm297;

	private TextureRegion backgroundRegion;
	private Image bgImg;

	/**
	 * Seconds an oven needs; startOvenTime starts from this value.
	 */
	private final float OVENT_TIME = 3;
	private final int HP_COUNT = 3;
	private float startOvenTime = OVENT_TIME;

	private int servingCount; //總供應的飲料量
	private int leaveCount; //使用者放棄的飲料量

	private boolean deBugMode; //顯示除錯資訊
	private int trayCounts;

	private Image[][] chickenImg;
	private CustomImage[] creamSauceImg;
	private Image rawChickenImg;

	private boolean[] siteIsEmpty;
	private int siteIsEmptyCount;
	private boolean[] bCumLeave;
	private boolean[] bGet;
	private boolean[] showReq;
	private String[] tmpOrderString;
	private int[] clock;

	private TextureRegion[] defMilkTeaReg;
	private Image[] defMilkTeaImg;
	private TextureRegion defToastReg;
	private TextureRegion creamToastReg;
	private TextureRegion chocoToastReg;
	private Image[] defToastImg;
	private Image[] creamToastImg;
	private Image[] chocoToastImg;
	private TextureRegion[] ovenReg;
	private Image[] ovenImg;
	private Image[] milkTeaMakingsImg;
	private CustomImage[] hotMakingsImg;
	private Image[] hotCupImg;
	private GameObject show;
	private CustomGroup[] arenaGroup;
	private TextureRegion[] milkTeaMakingsReg;
	private TextureRegion[] hotMakingsReg;
	private TextureRegion[] hotCupReg;
	private TextureRegion[] cookTypeReg;
	private TextureRegion[] cookTypeClickedReg;
	private CustomImage[] cookTypeImg;
	private CustomImage[] cookTypeClickedImg;
	private Image[] foodsImg;
	private Image[] tmpImg;
	private TextureRegion[] foodsReg;
	private TextureRegion[] cookingAreaBG;
	private Image[] cookingAreaBgImg;
	private CustomGroup cookTypeGroup;
	private Group debugGroup;
	private boolean[] bOilPenEmpty;
	private TextureRegion wTimeBgReg;
	private Image wTimeBgImg;
	private TextureRegion wTimeBarReg;
	private Image wTimeBarImg;
	private TextureRegion wTimeReg;
	private Image wTimeImg;
	private CustomGroup shakeModeGroup;
	private boolean[] cumAngryFlag;
	private boolean[] cumHappyFlag;
	private boolean[] cumNormalFlag;
	private TextureRegion delIconRegion;
	private TextureRegion squareIconRegion;
	private Image trashImg;
	private CustomImage[] squareImg;
	private CustomGroup[] squareGroup;
	private int topLevel;
	private int nowLevel;
	private int customerSec;
	private boolean[] bStartFryChicken;
	private boolean[] bStartFryOnion;
	private CustomGroup finalscoreGroup;
	private ScoreGroup scoreGroupOther;
	private TextureRegion skipReg;
	private AnimationActor skipAni;
	private TextureRegion arrowReg;
	private AnimationActor arrowAni;
	private TextureRegion openReg;
//=======================Making Hot and Cold Tea Stage===========================
	private int nowStage ;
	private int nowPart;
	private int hotMakingKinds;
	private int toastMakingsKinds=1 ;
	private int toastSemifinished=1;
	private int oven=4;
	private int toastCounts=3;
	private int fryX[]={381, 552, 381, 552};
	private int fryY[]={168, 168, 65, 65};
	private boolean bskipping=false;

	private String serving = "";
	private String toastServing="";
	private String fryServing="";
	private String hotServing="";
	private String trayServing="";
	private boolean bUseTrayServer=true;
	private ArrayList<Integer> coldCookingAy=new ArrayList<Integer>();
	private  ArrayList<Integer> defMilkTea=new ArrayList<Integer>();
	private boolean defMilkTeaReadyToShake = false;
	private int cookTypeKinds=1;
	private int milkTeaMakingsKinds=1;//冷飲製作種類
	private int hotTotalKinds=1;
	private int coldSemifinished=1;
	private int hottSemifinished=1;

	private float shaketime = 8f;

	private float gValue = 0;
	private boolean bGetFirstVaule=false;

	private int level=0;
	Queue queueImg0 = new LinkedList();
	Queue queueImg1 = new LinkedList();
	Queue queueImg2 = new LinkedList();
	Queue queueCum0 = new LinkedList();
	Queue queueCum1 = new LinkedList();
	Queue queueCum2 = new LinkedList();
	private ArrayList<Queue> qImg=new ArrayList<Queue>();
	private ArrayList<Queue> qCum=new ArrayList<Queue>();

	private int score;
	private Vector2 point= new Vector2();
	private Vector2 VectorPoint= new Vector2();

	private int ovenState = 0;
	private boolean bAddHotTea=false;
	private boolean bAddHotCoffee=false;
	private boolean bAddHotCoco=false;
	private boolean bStarttBake = false;
	private int chooseSauce = 0;
	private int cookTypeState = 0;
	private ArrayList<Image> trayList = new ArrayList<Image>();
	private AnimationActor[] mScore=new AnimationActor[6];
	private AnimationActor[] targetLevelScore=new AnimationActor[6];
	private AnimationActor[] finalTime=new AnimationActor[2];


	private int guideCustomCounts=0;
	private boolean bNewMilkTea = true;

	private final int ONE_EXTRA_SCORE = 20;

//======================game Control===========================================
	private int aTime = 0;
	/**
	 * Fades in then out, each 1.25 s after a 0.5 s delay; only when the fade-out ends does it
	 * raise showScoreGroupFlag, so the score group waits for the whole sequence.
	 */
	Action closeActionFadeIn = CustomSequence.$_2(Delay.$(FadeIn.$(1.25f), 0.5f), Delay.$(FadeOut.$(1.25f), 0.5f)).setCompletionListener(new OnActionCompleted() {
		@Override
		public void completed(Action action) {
			//目標過關
			showScoreGroupFlag = true;
		}
	});

	private boolean bTimeup = false;
	private boolean showScoreGroupFlag;
	/**
	 * Completing this 1.5 s fade sets gameState to 1 (running); the game only starts running after
	 * the fade ends.
	 */
	Action fadeIn = FadeIn.$(1.5f).setCompletionListener(new OnActionCompleted(){
		@Override
		public void completed(Action action) {
			// running
			gameState = 1;
		}
	});
	Action openActionFadeIn = CustomSequence.$_2(Delay.$(FadeIn.$(1.25f), 0.5f)).setCompletionListener(new OnActionCompleted(){
		@Override
		public void completed(Action action) {
		}
	});
	Action afadeout = FadeIn.$(3.0f).setCompletionListener(new OnActionCompleted(){
		@Override
		public void completed(Action action) {
		}
	});
	/**
	 * When the skip animation has faded out it is stopped, hidden and removed from the stage, then
	 * the opening image is shown and faded in, so the skip button and opening image are never on
	 * screen together.
	 */
	Action skipout = FadeOut.$(1.0f).setCompletionListener(new OnActionCompleted(){
		@Override
		public void completed(Action action) {
			bskipping = true;
			skipAni.stop();
			skipAni.setVisible(false);
			stage.removeActor(skipAni);
			openImg.setVisible(true);
			openImg.action(openActionFadeIn);
			stage.addActor(openImg);
		}
	});
//===================================================================================

	private boolean isOpenOK = false;

	/**
	 * nowStage and nowPart are 1-based; both are stored before any asset loading that depends on
	 * them.
	 */
	public TeaBarDashStage(Game game,int nowStage,int nowPart) {
		super(game);
		this.nowPart=nowPart;
		this.nowStage=nowStage;
		assets = new Assets(game.fh);
		assets.loadUserScore();
		// The ad handler may be null, so ads are hidden only when one exists.
		if(game.androidAdHandler != null) {
			game.androidAdHandler.showAds(false);
		}

		font = new BitmapFont(Gdx.files.internal("data/font/newFont.fnt"), Gdx.files.internal("data/graphics/newFont.png"), false);
		// Fixed 1024x600 virtual stage; the hard-coded y positions below, such as 600 - 49, count
		// from this height.
		stage = new Stage(1024, 600, false);

		errorLabel = new Label("errorLabel", font, "");
		fpsLabel = new CustomLabel("fpsLabel", font, "");
		assets.loadUserStage();
		// Zero-based level index with ten parts per stage, e.g. stage 2 part 3 gives
		// (2-1)*10+(3-1) = 12; readXLS gets the 1-based number 13.
		level=(nowStage-1)*10+(nowPart-1);
		assets.readXLS(level+1);

		// Stage 1 and stage 2 each get their own music and background; every later stage shares
		// the third set.
		if(nowStage==1)
		{
			sm297 = Gdx.audio.newMusic(Gdx.files.internal("data/sound/0297.ogg"));
		    sm297.setLooping(true);
			sm297.play();
			backgroundRegion = assets.transformTextureRegion("data/graphics/UI001_001.png");
		}else{

			if(nowStage==2){
				sm53 = Gdx.audio.newMusic(Gdx.files.internal("data/sound/0053.ogg"));
			    sm53.setLooping(true);
				sm53.play();
				backgroundRegion = assets.transformTextureRegion("data/graphics/UI001_261.png");
			}else{
				sm54 = Gdx.audio.newMusic(Gdx.files.internal("data/sound/0054.ogg"));
			    sm54.setLooping(true);
				sm54.play();
				backgroundRegion = assets.transformTextureRegion("data/graphics/UI001_260.png");
			}
		}
		bgImg = new Image("bgImg", backgroundRegion);
		stage.addActor(bgImg);

		servingCount = 0;
		leaveCount = 0;

		// deBugMode is forced false right here, so the error label and error file below are never
		// reached unless this line changes.
		deBugMode = false;
		if(deBugMode) {
			if(assets.getErrorBuffer().length() > 0) {
				errorLabel.setText("ERROR!!" + assets.getErrorBuffer().toString());
				errorLabel.x = 300;
				errorLabel.y = 100;
				stage.addActor(errorLabel);
			}
			assets.saveToFile("errorInfo", assets.getErrorBuffer().toString());
		}
		//客人等待
		qImg.add(queueImg0);
		qImg.add(queueImg1);
		qImg.add(queueImg2);
		qCum.add(queueCum0);
		qCum.add(queueCum1);
		qCum.add(queueCum2);


		trayCounts=assets.getTrayCounts();
		// The stage data may ask for more trays, but at most 2 are used.
		if(trayCounts>=2){
			trayCounts=2;
		 }
		//冷食品
		cookTypeKinds=assets.getCookType();
		milkTeaMakingsKinds=assets.getTeaType();
		// The stored toast type count is one higher than the number of toast makings used here.
		toastMakingsKinds=assets.getToastType()-1;
		//熱食品
		hotMakingKinds=assets.getHotType();
		hotTotalKinds=5;
		coldSemifinished=9;
		toastSemifinished=toastMakingsKinds;
		hottSemifinished=8;

		siteIsEmpty=new boolean[3];
		siteIsEmptyCount=3;
		bCumLeave=new boolean[3];
		bGet=new boolean[3];
		showReq=new boolean[3];
		tmpOrderString=new String[3];
		clock=new int[3];

		// Indexes 0, 1, 4 and 5 make up the default milk tea; these values are only safe while
		// coldSemifinished (9) is larger than them.
		defMilkTea.add(0);
		defMilkTea.add(1);
		defMilkTea.add(4);
		defMilkTea.add(5);
		// Every seat-sized array is created with length 3 and must stay the same size as qImg and
		// qCum.
		defMilkTeaReg = new TextureRegion[coldSemifinished];
		defMilkTeaImg = new Image[coldSemifinished];

		defToastReg = new TextureRegion();
		creamToastReg = new TextureRegion();
		chocoToastReg = new TextureRegion();
		defToastImg = new Image[toastCounts];
		creamToastImg = new Image[toastCounts];
		chocoToastImg = new Image[toastCounts];

		ovenReg = new TextureRegion[oven];
		ovenImg = new Image[oven];

		milkTeaMakingsImg = new Image[milkTeaMakingsKinds];
		hotMakingsImg = new CustomImage[hotTotalKinds];
		hotCupImg = new Image[hottSemifinished];

		show=new GameObject(351,65,128f,128f);

		// Five arena groups, one per cooking area: 0 tea, 1 toast, 2 hot drinks, 3 fry, 4 tray.
		arenaGroup=new CustomGroup[5];
		for(int i=0; i<arenaGroup.length;i++)
			arenaGroup[i]=new CustomGroup("arenaGroup"+i) ;

		milkTeaMakingsReg=new TextureRegion[milkTeaMakingsKinds];
		hotMakingsReg=new TextureRegion[hotTotalKinds];
		hotCupReg=new TextureRegion[hottSemifinished];

		cookTypeReg=new TextureRegion[5];
		cookTypeClickedReg=new TextureRegion[5];
		cookTypeImg=new CustomImage[cookTypeReg.length];
		cookTypeClickedImg=new CustomImage[cookTypeReg.length];

		//foodsImg
		foodsImg = new Image[Assets.FOODS_IMG.length];
		tmpImg = new Image[30];
		foodsReg = new TextureRegion[Assets.FOODS_IMG.length];

		cookingAreaBG = new TextureRegion[5];
		cookingAreaBgImg = new Image[5];

		cookTypeGroup=new CustomGroup("cookTypeGroup");
		debugGroup=new Group("debugGroup");

		for(int i=0;i<foodsImg.length;i++){
			foodsReg[i] = assets.transformTextureRegion("data/graphics/"+Assets.FOODS_IMG[i]);
			foodsImg[i] = new Image("foodsImg"+i, foodsReg[i]);
		}

		String[] cooktype={"data/graphics/UI001_006.png","data/graphics/UI001_007.png","data/graphics/UI001_008.png",
				           "data/graphics/UI001_009.png","data/graphics/UI001_010.png"};

		String[] cooktypeClicked={"data/graphics/UI001_011.png","data/graphics/UI001_012.png","data/graphics/UI001_013.png",
				                  "data/graphics/UI001_014.png","data/graphics/UI001_015.png"};

		for(int i=0; i<cookTypeReg.length; i++)
		{
			cookTypeReg[i] = assets.transformTextureRegion(cooktype[i]);
			cookTypeImg[i] = new CustomImage("cookTypeImg"+i, cookTypeReg[i]);
			cookTypeImg[i].setX(7);
			// Buttons stack downward 94 px apart from y 392, e.g. index 4 lands at 392 - 376 = 16.
			cookTypeImg[i].setY(392 - i*94);
			cookTypeImg[i].setVisible(true);

			cookTypeClickedReg[i]=assets.transformTextureRegion(cooktypeClicked[i]);
			cookTypeClickedImg[i]=new CustomImage("cookTypeClickedImg"+i, cookTypeClickedReg[i]);
			// The clicked image sits 12 px to the right of the normal one, so the pressed button
			// looks shifted.
			cookTypeClickedImg[i].setX(19);
			cookTypeClickedImg[i].setY(392 - i*94);
			cookTypeClickedImg[i].setVisible(false);

			// Only the first cookTypeKinds buttons are added, and the last button always is;
			// buttons left out still exist but are never on the stage.
			if (i<cookTypeKinds||i==cookTypeReg.length-1)
			{
				cookTypeGroup.addActor(cookTypeImg[i]);
				cookTypeGroup.addActor(cookTypeClickedImg[i]);
			}
		}
		stage.addActor(cookTypeGroup);
		cookTypeState=0;
		// Cook type 0 starts selected: its clicked image is shown and its normal image hidden.
		cookTypeClickedImg[cookTypeState].setVisible(true);
		cookTypeImg[cookTypeState].setVisible(false);

		bOilPenEmpty=new boolean[4];
		//載入飲料 小料  combox
		for(int i=0; i<arenaGroup.length;i++)
		{
			// Only the tea area (0) is put on the stage here; the others are only built. The hot
			// and fry areas are skipped when the stage data has none, which leaves their arrays
			// empty.
			if (i==0)
			{
				newTeaMaterial(0);
				arenaGroup[0].x=0;
				stage.addActor(arenaGroup[0]);
			}
			else if (i==1)
				newToastMaterial(1);
			else if (i==2)
			{
				// The hot cup states are reset only when the hot area is built.
				if (assets.getHotType()>0)
				{
					newHotMaterial(2);
					hotTeaCupState=0;
					hotCoffeeCupState=0;
					hotCocoCupState=0;
				}
			}
			else if (i==3)
			{
				if (assets.getFryType()>0)
					newFryMaterial(3);
			}
			else if (i==4)
				newTray(4);
		}
		// ===========================================================

		wTimeBgReg= assets.transformTextureRegion("data/graphics/UI001_003.png");
		wTimeBgImg = new Image("wTimeBgImg", wTimeBgReg);
		// The time bar is placed on top of its background at the same spot; the order of addActor
		// decides which one is drawn on top.
		wTimeBgImg.x = 84;
		wTimeBgImg.y = 600 - 49;
		stage.addActor(wTimeBgImg);

		//wTimeBarReg
		wTimeBarReg= assets.transformTextureRegion("data/graphics/UI001_004.png");
		wTimeBarImg = new Image("wTimeBarImg", wTimeBarReg);
		wTimeBarImg.x = 84;
		wTimeBarImg.y = 600 - 49;
		stage.addActor(wTimeBarImg);

		wTimeReg= assets.transformTextureRegion("data/graphics/UI001_002.png");
		wTimeImg= new Image("wTimeImg", wTimeReg);
		wTimeImg.x = 18;
		wTimeImg.y = 600 - 99;
		stage.addActor(wTimeImg);

		shakeModeGroup=new CustomGroup("shakeModeGroup");
		// Customer images have to be loaded before the three seats are set up below.
		initCumImage(assets, nowStage, nowPart);
		cumAngryFlag = new boolean[3];
		cumHappyFlag = new boolean[3];
		cumNormalFlag = new boolean[3];

		for(int i=0; i<3; i++)
			initCustomers(i);

		//delIconRegion
		delIconRegion= assets.transformTextureRegion("data/graphics/UI001_035.png");
		newShake();

		// square
		squareIconRegion= assets.transformTextureRegion("data/graphics/UI001_031.png");
		trashImg= new Image("delImg", delIconRegion);
		trashImg.x = 913;
		trashImg.y = 0;
		debugGroup.addActor(trashImg);
		stage.addActor(debugGroup);

		squareImg=new CustomImage[siteIsEmpty.length];
		squareGroup=new CustomGroup[siteIsEmpty.length];
		// Each seat starts empty, with no customer and no order showing; the order squares are
		// placed 280 px apart from x 150 and stay hidden until needed.
		for(int i=0; i<siteIsEmpty.length; i++)
		{
			siteIsEmpty[i]=true;
			bCumLeave[i]=true;
			bGet[i]=false;
			showReq[i]=false;

			squareImg[i]=new CustomImage("square"+i, squareIconRegion);
			squareImg[i].setX(i*280+150);
			squareImg[i].setY(314);
			squareImg[i].setVisible(false);	//default is false

			squareGroup[i]=new CustomGroup("squareGroup"+i);
			squareGroup[i].addActor(squareImg[i]);
		}

		// Levels are encoded as stage*100+part, e.g. stage 2 part 3 gives 203, so comparing these
		// integers follows stage order first and part order second.
		topLevel=assets.getTopStage()*100+assets.getTopPart();
		nowLevel=nowStage*100+nowPart;
		customerSec=assets.getPatience();
		bStartFryChicken=new boolean[4];
		bStartFryOnion=new boolean[4];
		newTargetTitle();

		newSound();

		newPause();

		finalscoreGroup=new CustomGroup("finalscoreGroup");
		finalscoreGroup.setVisible(false);
		scoreGroupOther= new ScoreGroup(assets, finalscoreGroup, nowStage, nowPart, game.bLite);

		skipReg = assets.transformTextureRegion("data/graphics/UI001_298.png");
		// Splits the sheet into 114x61 frames and flattens the rows into one frame list for the
		// animation.
		TextureRegion[] aTexRgnAy = AniUtils.change2DTexRgnAyTo1D(skipReg.split(114, 61));
		skipAni = new AnimationActor("skipAni", 0.8f, aTexRgnAy);
		skipAni.setX(98);
		skipAni.setY(471);
		skipAni.setVisible(false);

		arrowReg = assets.transformTextureRegion("data/graphics/UI001_258.png");
		aTexRgnAy = AniUtils.change2DTexRgnAyTo1D(arrowReg.split(92, 117));
		arrowAni = new AnimationActor("arrowAni", 0.5f, aTexRgnAy);
		arrowAni.setVisible(false);


		openReg = assets.transformTextureRegion("data/graphics/UI001_286.png");
		openImg= new CustomImage("openImg", openReg);
		openImg.setX(350);
		openImg.setY(300);
		openImg.setVisible(false);

		closeReg = assets.transformTextureRegion("data/graphics/UI001_285.png");
		closeImg= new CustomImage("closeImg", closeReg);
		closeImg.setX(350);
		closeImg.setY(300);
		closeImg.setVisible(false);

		String newGuideStr = assets.getNewGuide();
		String orderGuideStr = assets.getOrderGuide();
		String customGuideStr = assets.getCustomGuide();
		// game states: 0 stopped, 2 waiting for guide
		if(newGuideStr.equals("") && orderGuideStr.equals("") && customGuideStr.equals(""))
		{
			if(isArrowGuideStage())
				gameState =2;
			else
			{
				gameState =0;
				openImg.setVisible(true);
				openImg.action(openActionFadeIn);
				stage.addActor(openImg);
			}
		}
		else{
			gameState=2;
			guidelineGroup=new CustomGroup("guidelineGroup");
			guideLine=new GuildLine(assets, guidelineGroup, newGuideStr, orderGuideStr, customGuideStr);
			guidelineGroup.setVisible(true);
			stage.addActor(guidelineGroup);
			bGuide=true;
		}

		if(isArrowGuideStage())
		{
			// Arrow guide steps for each tutorial level: arrayX/arrayY give the arrow positions
			// and gActor gives the actor to touch at each step, in the same order, so the three
			// arrays must have equal length. The last step always points at seat 0's order square.
			// These entries use actors such as hotMakingsImg and chickenImg, which exist only if
			// the stage data built those areas.
			switch(level)
			{
				case 0:
					arrayX=new int[]{240, 240, 210};
					arrayY=new int[]{227, 113, 434};
					arrow=new Arrow(level, arrayX, arrayY);
					gActor=new Actor[]{milkTeaMakingsImg[1], milkTeaMakingsImg[0], squareGroup[0]};
					break;
				case 1:
					arrayX=new int[]{240, 240, 505, 210};
					arrayY=new int[]{227, 113,   150, 434};
					arrow=new Arrow(level, arrayX, arrayY);
					gActor=new Actor[]{milkTeaMakingsImg[1], milkTeaMakingsImg[0], milkTeaMakingsImg[2], squareGroup[0]};
					break;
				case 4:
					arrayX=new int[]{240, 240,   746,    868, 210};
					arrayY=new int[]{227, 113,    150,    150, 434};
					arrow=new Arrow(level, arrayX, arrayY);
					gActor=new Actor[]{milkTeaMakingsImg[1], milkTeaMakingsImg[0], milkTeaMakingsImg[4], milkTeaMakingsImg[5], squareGroup[0]};
					break;
				case 6:
					arrayX=new int[]{15,  800, 800, 340, 210};
					arrayY=new int[]{360, 207, 207, 280, 434};
					arrow=new Arrow(level, arrayX, arrayY);
					gActor=new Actor[]{cookTypeImg[1], ovenImg[0], ovenImg[1], creamSauceImg[0], squareGroup[0]};
					break;
				case 10:
					arrayX=new int[]{15, 309, 210};
					arrayY=new int[]{250, 207, 434};
					arrow=new Arrow(level, arrayX, arrayY);
					gActor=new Actor[]{cookTypeImg[2], hotMakingsImg[0], squareGroup[0]};
					break;
				case 16:
					arrayX=new int[]{15, 400, 722, 210};
					arrayY=new int[]{250, 207, 210, 434};
					arrow=new Arrow(level, arrayX, arrayY);
					gActor=new Actor[]{cookTypeImg[2], hotMakingsImg[1], hotMakingsImg[4], squareGroup[0]};
					break;
				case 20:
					arrayX=new int[]{15, 776, 396, 210};
					arrayY=new int[]{180, 227, 200, 434};
					arrow=new Arrow(level, arrayX, arrayY);
					gActor=new Actor[]{cookTypeImg[3], rawChickenImg, chickenImg[3][0], squareGroup[0]};
					break;
				default:
					break;
			}

			// arrow is still null for any level the switch does not list, so the arrow animation
			// is only positioned when a step table exists.
			if(arrow != null){
				arrowAni.setX(arrow.getArrowVector().x);
				arrowAni.setY(arrow.getArrowVector().y);
			}

			// Any arrow guide stage ends up in state 2, overriding the state chosen above.
			gameState=2;
			guideCustom=1;
		}

		//dashImg
		silverReg = assets.transformTextureRegion("data/graphics/UI001_273.png");
		silverImg= new CustomImage("dashImg", silverReg);
		silverImg.setX(678);
		silverImg.setY(372);
		silverImg.setVisible(false);

		//dashImg
		goldReg = assets.transformTextureRegion("data/graphics/UI001_272.png");
		goldImg= new CustomImage("dashImg", goldReg);
		goldImg.setX(678);
		goldImg.setY(372);
		goldImg.setVisible(false);

		fpsLabel.setVisible(true);
		fpsLabel.setX(5);
		fpsLabel.setY(20);
		stage.addActor(fpsLabel);

		// The skip animation is added last so it is drawn above everything else, even though it
		// starts hidden.
		stage.addActor(skipAni);
	}

}
