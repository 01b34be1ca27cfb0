package com.lorralor.game.teabardash;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.lorralor.libgdx.box2d.PhysicsWorld;
import com.lorralor.libgdx.scene2d.AnimationActor;
import com.lorralor.libgdx.scene2d.CustomGroup;
import com.lorralor.libgdx.scene2d.CustomImage;
import com.lorralor.libgdx.scene2d.CustomLabel;
import java.util.ArrayList;
import java.util.Queue;

// This excerpt holds the fields and constants of the tea bar dash stage screen,
// which tracks the cooking areas, customers, timers, scores and UI images.
// It is one section of the full class, so some members are declared elsewhere.
public class TeaBarDashStage extends Screen {

	private GameObject show;//流程管理類

	/**
	 * The two values ovenState can hold. They are plain ints, so nothing stops other numbers from
	 * being stored in ovenState.
	 */
	private static final int OVEN_BAKEING = 0 ;//烤箱烘烤中
	private static final int OVEN_BAKE_OK = 1 ;//烤箱烘烤完成


	/**
	 * Blank final: every constructor must assign it exactly once, or the class will not compile.
	 * It is in seconds, so it is measured against the stage clock the same way startOvenTime is.
	 */
	private final float OVENT_TIME ;//烤箱烘烤秒數
	/**
	 * Compared with mainTime, so it is only meaningful while mainTime keeps counting in the same
	 * units and is not reset during a bake.
	 */
	private float startOvenTime ;//烤箱開始烘烤的時間，與STAGE時間相比
	/*烤箱狀態*/
	private int ovenState ;
	private int oven ;

	/**
	 * Public and read by other classes. Stage timers such as startOvenTime and the fry start times
	 * are all offsets on this clock.
	 */
	public float mainTime ;//stage計時
	private int customerSec ;//顧客出現秒數
	private int aTime ;
	public PhysicsWorld mPhysicsWorld ; //物理引擎
	Body groundLBody ;
	Body groundRBody ;

	/**
	 * The two values gameState can hold. RUNNING is 0, so an int field that has not been assigned
	 * reads as running.
	 */
	private static final int PAUSE = 1 ; //暫停GAME
	private static final int RUNNING = 0 ; //GAME進行中

	/**
	 * Blank final like OVENT_TIME. It has to be set in the constructor before the array of HP
	 * images is built from it.
	 */
	private final int HP_COUNT ; //玩家血量
	private CustomImage[][] hpImg ;
	private TextureRegion hpReg ;

	private CustomGroup ppGroup ;
	private boolean bskipping ;

	/*顧客*/
	private ShakeBarPlayer[] customer ;//顧客的人數(陣列大小)
	private String[] cumKindCount ; //顧客所點的品項編碼
	private AnimationActor[] customerImg ;
	private boolean[] cumAngryFlag ; //生氣狀態
	private boolean[] cumNormalFlag ; //一般狀態
	private boolean[] cumHappyFlag ; //微笑狀態
	private boolean[] bCumLeave;//顧客是否需要離開
	private TextureRegion[] customerRegion ;
	private TextureRegion[] customerAngryRegion; //生氣的顧客圖片
	private TextureRegion[] customerHappyRegion; //微笑的顧客圖片
	TextureRegion[][] customerRegionAy;//顧客貼圖動畫
	TextureRegion[][] customerAngryRegionAy; //生氣的顧客貼圖動畫
	TextureRegion[][] customerHappyRegionAy; //微笑的顧客貼圖動畫

	private TextureRegion numberReg ;
	private TextureRegion[] numberRegAy ;
	private TextureRegion[] mScoreTexRegAy ;
	private TextureRegion targetScoreReg ;
	private TextureRegion[] targetScoreRegAy ;
	private TextureRegion finalTimeReg ;
	private TextureRegion[] finalTimeRegAy ;
	private AnimationActor[] mScore ;
	private AnimationActor[] targetLevelScore ;
	private TextureRegion mScoreTexReg ;
	private AnimationActor[] finalTime ;
	private TextureRegion backgroundRegion ;

	private String serving ;
	private String toastServing ;
	private String fryServing ;
	private String hotServing ;
	private String trayServing;
	private boolean bUseTrayServer;
	private boolean bNewMilkTea  ;//是否為一杯新單的飲料
	private boolean defMilkTeaReadyToShake ;

	private Image bgImg ;
	//三軸數值
	private float x0 ;
	private float y0 ;
	private float z0 ;
	private float xPre ;
	private float yPre ;
	private float zPre ;
	private float xValue ;
	private float yValue;
	private float zValue;

	/**
	 * Used only for display and animation, separate from startOvenTime, which controls the baking.
	 */
	private float aOvenTime = 0 ;//烤箱時間，顯示及動畫用
	private float ansTime = 0 ;//回答秒數
	private float ff;

	private int servingCount ; //served customer number
	private int leaveCount ; //customer leave number
	private boolean deBugMode ;
	private int trayCounts ;
	/**
	 * Seat flags. siteIsEmptyCount counts departures and has to be kept in step with these flags.
	 */
	private boolean[] siteIsEmpty ; //座位是否為空
	private int siteIsEmptyCount ; //計算顧客離開數量
	private boolean[] bGet ; //有沒有拿到單

	private boolean[] showReq ;
	private String[] tmpOrderString ;
	private int[] clock ;

	private Sound sm31,sm32,sm33,sm34,sm35,sm36,sm38,sm39 ;
	/*吐司*/
	private TextureRegion defToastReg ;
	private TextureRegion creamToastReg ;
	private TextureRegion chocoToastReg ;
	private Image[] defToastImg ;
	private Image[] creamToastImg ;
	private Image[] chocoToastImg ;
	/**
	 * Shares the value 2 with ARENA_HOT, CHOCO_SAUCE and GUIDELINE but has an unrelated meaning.
	 */
	private static final int FULL = 2 ;

	private TextureRegion[] ovenReg ;
	private Image[] ovenImg ;


	private int toastMakingsKinds ; //決定一片吐司加的醬為多少種
	private int toastCounts ; //吐司數量
	private int toastSemifinished ; //吐司半成品

	/*動態圖片*/
	private AnimationActor bubbleAni ; //飄泡泡~~~

	private TextureRegion hotTeaWaterfallReg ; //熱茶水花
	private AnimationActor hotTeaWaterAni ;
	private TextureRegion hotCoffeeWaterfallReg ; //咖啡水花
	private AnimationActor hotCoffeeWaterAni ;
	private TextureRegion hotCocoWaterfallReg ; //可可水花
	private AnimationActor hotCocoWaterAni ;

	private int hotTeaCupState ;
	private int hotCoffeeCupState ;
	private int hotCocoCupState ;


	/*主要的場景*/
	private TextureRegion[] cookingAreaBG ;
	private Image[] cookingAreaBgImg ;
	private TextureRegion pinkBgReg ;
	private CustomImage pinkBgImg ;
	private CustomGroup[] arenaGroup ;


	/*醬料 Tray Hot Cold和cookway的主要icon*/
	/*cup*/
	private TextureRegion[] milkTeaMakingsReg ;
	private CustomImage[] milkTeaMakingsBgImg ;
	private Image[] milkTeaMakingsImg ;
	private int milkTeaMakingsKinds ;

	private TextureRegion milkTeaReg ;
	private TextureRegion milkTeaBgReg ;
	private CustomImage milkTeaImg ;

	private TextureRegion[] hotMakingsReg ;
	private CustomImage[] hotMakingsImg ;

	private TextureRegion[] hotCupReg ;
	private Image[] hotCupImg ;

	private TextureRegion[] cookTypeReg ;
	private CustomImage[] cookTypeImg ;
	private TextureRegion[] cookTypeClickedReg ;
	private CustomImage[] cookTypeClickedImg ;
	private int cookTypeKinds ;
	private int cookTypeState ;

	/*可互動的icon圖*/
	private TextureRegion[] foodsReg ;
	private Image[] foodsImg ;
	private Image[] tmpImg ;
	/*Cook Code*/
	private static final int COOKTYPES = 5 ;

	private ArrayList<Integer> defMilkTea ;
	private boolean[] bOilPenEmpty;
	private ArrayList<Integer> coldCookingAy ;

	private TextureRegion[] defMilkTeaReg ;
	private Image[] defMilkTeaImg ;

	/**
	 * Indices 0 to 4 for the five cooking areas. They overlap in value with other constants such
	 * as FULL, GUIDELINE and CHOCO_SAUCE, which are also 2, so a constant from one group must not
	 * be used where another group is expected.
	 */
	private static final int ARENA_COLD = 0 ;
	private static final int ARENA_TOAST = 1 ;
	private static final int ARENA_HOT = 2 ;
	private static final int ARENA_FRY = 3 ;
	private static final int ARENA_TRAY = 4 ;

	/*醬料*/
	private int hotTotalKinds ;
	private int hotMakingKinds ;

	/*milktea*/
	private boolean bStartShake ;

	/**
	 * Sauce and topping codes from 1 to 4. Their values overlap with EMPTY and LOADING, and with
	 * the arena indices.
	 */
	private static final int COTTON = 4 ;
	private static final int BUTTER = 3 ;
	private static final int CHOCO_SAUCE = 2 ;
	private static final int CREAM_SAUCE = 1 ;
	private static final int GUIDELINE = 2 ;


	/**
	 * Load state pair. EMPTY is 0, so an unassigned int field reads as empty.
	 */
	private static final int LOADING = 1 ;
	private static final int EMPTY = 0;

	private int coldSemifinished ;//冷飲半成品
	private int hottSemifinished ;//熱飲半成品

	private ArrayList<Image> trayList ;
	/*炸雞、洋蔥炸物*/
	private static final int FRY_COUNTS = 4 ;
	private AnimationActor[] fryBubbleAni ;
	private TextureRegion rawOnionReg ;
	private Image rawOnionImg ;
	private TextureRegion rawOnionNotOpenReg ;
	private Image rawOnionNotOpenImg ;
	private TextureRegion[] onionReg ;
	private Image[][] onionImg ;
	private Image[] onionOKImg ;
	private TextureRegion onionOKReg ;

	private TextureRegion rawChickenReg ;
	private Image rawChickenImg ;
	private TextureRegion[] chickenReg ;
	private Image[][] chickenImg ;
	private Image[] chickenOKImg ;
	private TextureRegion chickenOKReg ;

	private int[] fryX ;
	private int[] fryY ;
	private TextureRegion fryReg ;
	/**
	 * Both fry times are 4 seconds. A slot's item is measured from its startFryChickenTime or
	 * startFryOnionTime entry against the stage clock.
	 */
	private static final float FRY_CHICKEN_TIME = 4 ;
	private static final float FRY_ONION_TIME = 4 ;
	/**
	 * One start time per fry slot. An entry only has meaning while the matching bStartFry flag is
	 * true.
	 */
	private float[] startFryChickenTime ;
	private float[] startFryOnionTime ;
	private boolean[] bStartFryChicken ;
	private boolean[] bStartFryOnion ;



	/**
	 * Prefix used to build shake names. Changing it changes every name built from it.
	 */
	private static final String SHAKE_MILKTEA = "shake_" ;
	/**
	 * Each hot pour lasts 1 second, counted from its startAdd time.
	 */
	private static final float ADD_HOT_COCO_TIME = 1 ;
	private static final float ADD_HOT_COFFEE_TIME = 1 ;
	private static final float ADD_HOTTEA_TIME = 1 ;

	private float startAddHotCocoTime ;
	private float startAddHotCoffeeTime ;
	private float startAddHotTeaTime ;


	private boolean bAddHotTea ; //何時要拿紅茶
	private boolean bAddHotCoffee ;
	private boolean bAddHotCoco ;
	private boolean bStarttBake ; //麵包烤箱開始烤吐司

	private TextureRegion shelfReg ;
	private TextureRegion spiceJarReg ;
	private Image shelfImg ; //放spice的貨架
	private Image[] shelfActor ;
	private Image spiceJarImg ;
	private boolean[] bShelfEmpty ;
	private CustomGroup cookTypeGroup ;


	private AnimationActor shakeStartAni ;
	private TextureRegion shakeStartReg ;
	private AnimationActor shakeFinishAni ;
	private TextureRegion shakeFinishReg ;

	private CustomGroup shakeModeGroup ;
	private CustomImage shakeModeBgImg ;
	private TextureRegion shakeModeBgReg ;

	private TextureRegion shakeBubbleReg ;
	private CustomImage shakeCupImg ;
	private TextureRegion shakeCupReg ;

	private CustomGroup finalscoreGroup ;

	/**
	 * Shares the value 3 with BUTTER and ARENA_FRY but has a separate meaning.
	 */
	private static final int SHAKE_MODE = 3 ;
	private boolean isShakeOk ;

	private Image toastTimeBgImg ;
	private TextureRegion tosatTimeBgReg ;
	private Image toastTimeBarImg;
	private TextureRegion toastTimeBarReg ;

	//暫停遊戲
	private TextureRegion pauseReg ;
	private TextureRegion pauseBgReg ;
	private TextureRegion resumeReg ;
	private TextureRegion menuReg ;
	private TextureRegion restartReg ;
	private TextureRegion pealReg ;
	private CustomImage pauseBgImg ;
	private CustomImage[] pauseImg ;
	private CustomImage[] resumeImg ;
	private CustomImage[] menuImg ;
	private CustomImage[] restartImg ;
	private CustomImage[] stopImg ;
	private TextureRegion stopReg ;

	/**
	 * Only one guide step.
	 */
	private static final int GUIDE_COUNT = 1 ;

	private CustomGroup guidelineGroup ;
	private GuildLine guideLine ;
	private Arrow arrow ;
	private int[] arrayX ;
	private int[] arrayY ;

	private boolean bGetFirstVaule ;
	private boolean bTimeup ;

	private boolean bGuide ;
	private int guideCustomCounts ;
	private int guideCustom;

	private int level ;
	private int topLevel ;
	private int nowLevel ;	

	/**
	 * Raw Queue types, so the compiler does not check element types. A wrong element is only
	 * noticed where it is cast on the way out.
	 */
	Queue queueImg0;
	Queue queueImg1;
	Queue queueImg2;

	Queue queueCum0;
	Queue queueCum1;
	Queue queueCum2;

	/**
	 * Lists that hold the raw queues above, so element types are not checked here either.
	 */
	private ArrayList<Queue> qImg ;
	private ArrayList<Queue> qCum ;

	private int score ;
	/**
	 * Blank final. It must be assigned in every constructor path.
	 */
	private final int ONE_EXTRA_SCORE ;

	private Vector2 point ;
	private Vector2 VectorPoint;

	private TextureRegion skipReg ;
	private AnimationActor skipAni ;
	private TextureRegion arrowReg;
	private AnimationActor arrowAni;
	private TextureRegion openReg;
	private CustomImage openImg;
	private TextureRegion closeReg;
	private CustomImage closeImg;

	Action closeActionFadeIn ;
	Action fadeIn ;
	Action openActionFadeIn ;
	Action afadeout ;
	Action skipout ;

	/*托盤+icon*/

	private CustomGroup[] squareGroup ;
	private CustomImage[] squareImg ;
	private TextureRegion squareIconRegion ;
	private Image trashImg ;
	private TextureRegion delIconRegion ;
	private Actor trayDelActor ;

	private float gValue;
	private TextureRegion goldReg ;
	private CustomImage goldImg ;

	/**
	 * gValue has to reach 300 for the shake to count.
	 */
	private static final float G_VALUE_TARGET = 300 ; //A值要打到的目標值
	private TextureRegion silverReg ;
	public CustomImage silverImg ;

	private boolean isOpenOK ;

	private int nowPart ;
	private int nowStage ;
	private Assets assets ;

	private CustomLabel fpsLabel ;
	private Label errorLabel;
	private BitmapFont font ;
	
	private Group debugGroup ;
	private int gameState;
	private Stage stage ;
	
	private Actor[] gActor;

	private Music sm297 ;
	private Music sm53 ;
	private Music sm54 ;

	private Image toastBG1Img ;
	private TextureRegion toastBG1reg ;

	private Image tray2BgImg ;
	private ScoreGroup scoreGroupOther ;
	private boolean bTopStageScore ;
	private boolean bEndMilkTea ;
	private Image glossyPaperImg ;
	private TextureRegion glossyPaperReg ; //電腦飲料濕儘托盤效果

	private CustomLabel mGainScoreLabel ;

	private Image cocoEnableBgImg ; //可可粉飲料區的黑色遮罩
	private TextureRegion cocoEnableBgReg ;
	
	private Image coffeeEnableBgImg ; //咖啡飲料區的黑色遮罩
	private TextureRegion coffeeEnableBgReg ;
	
	private Image coldBgImg ; //冰箱背景
	private TextureRegion coldBgReg ; //冰箱背景
	
 
	private boolean bPlayEndSound ;
	private boolean bmilkteaShakeAddExtraScore;


	/** 杯子 **/
	private Image coldCupBgImg ; //冷飲
	private TextureRegion coldCupBgReg ; //冷飲
	
	private boolean showScoreGroupFlag ;
	private CustomImage[]  chocoSauceImg;
	private CustomImage[]  creamSauceImg ;
	private TextureRegion[]  creamSauceReg ;

	private int chooseSauce ; //選取的醬料
	
	/**
	 * The normal speed is 0.8 and the action speed is 0.4, so the action speed is half the normal
	 * one.
	 */
	private static final float CUSTOMER_NOR_SPEED = 0.8f ;
	private static final float CUSTOMER_ACT_SPEED = 0.4f ;
	
	private CustomImage loadingImg ; //初始遊戲loading效果
	private TextureRegion loadingReg ; 
	
	private TextureRegion targetScoreBgReg ;
	private CustomImage targetScoreBgImg ;
	private TextureRegion wTimeReg ;
	private Image wTimeImg ;
	private float shaketime ;
	private TextureRegion wTimeBarReg ;
	private Image wTimeBarImg ;
	private TextureRegion wTimeBgReg ;
	private Image wTimeBgImg ;

	private TextureRegion redBarRegion ;
	private Image redBarImg ;
	private TextureRegion redBarBgRegion ;
	private CustomImage redBarBgImg ;
	

	private CustomImage trayNumberImg  ;  //托盤數量框
	private Image trayTmpImg ;//等待區
	private CustomImage trayNumberTenImg ;
	private CustomImage targetTopScoreBgImg ;
	private TextureRegion targetTopScoreBgReg ;
}
