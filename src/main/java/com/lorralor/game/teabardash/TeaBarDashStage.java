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
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.lorralor.libgdx.utils.AniUtils;
import java.util.LinkedList;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import java.io.PrintStream;


// The tea bar dash stage screen, which tracks the cooking areas, customers, timers, scores and
// UI images.
public class TeaBarDashStage extends Screen {

	/**
	 * Its bounds.x and bounds.y give the spot where newTeaMaterial stacks all nine cold-cup
	 * images, so every cup state draws in one place.
	 */
	private GameObject show;//流程管理類

	/**
	 * These are the two values of ovenState: operationOven switches on them, and doBakingToast
	 * moves from BAKING to BAKE_OK once the bake countdown reaches zero.
	 */
	private static final int OVEN_BAKING = 0 ;//烤箱烘烤中
	private static final int OVEN_BAKE_OK = 1 ;//烤箱烘烤完成


	/**
	 * It is in seconds, so it is measured against the stage clock the same way startOvenTime is.
	 */
	private final float OVEN_TIME = 3;//烤箱烘烤秒數
	/**
	 * Counts down by deltaTime in doBakingToast while bStartBake is set, and is put back to
	 * OVEN_TIME as soon as it reaches zero, so every bake lasts about three seconds.
	 */
	private float startOvenTime = OVEN_TIME;//烤箱開始烘烤的時間，與STAGE時間相比
	/*烤箱狀態*/
	private int ovenState = OVEN_BAKING;
	/**
	 * Sizes ovenReg and ovenImg, and newToastMaterial loads one image for each of its four paths.
	 * Image 0 shows the idle oven, 3 is shown while baking and 1 when the toast is done.
	 */
	private int oven=4;

	/**
	 * Seconds elapsed, counted up by updateTimer; getMainTime turns it into whole seconds
	 * remaining.
	 */
	public float mainTime ;//stage計時
	/**
	 * Patience in seconds, taken from assets.getPatience(). Patience thresholds elsewhere are
	 * fractions of it made with shifts: >>1 is half, >>2 a quarter and *3>>2 three quarters, so a
	 * value of 20 gives 10, 5 and 15.
	 */
	private int customerSec ;//顧客出現秒數
	/**
	 * The last whole-second value that updateTimeBar drew, so the bar width and countdown digits
	 * change only when the second changes.
	 */
	private int aTime = 0;
	/**
	 * Built in createPhysicsWorld and stepped in update only while bStartShake is set. Its gravity
	 * follows the accelerometer in startShakeTea, which moves the pearls in the shake overlay.
	 */
	public PhysicsWorld mPhysicsWorld ; //物理引擎
	/**
	 * Static Box2D boxes that createPhysicsWorld adds to the shaking world next to the two Line
	 * walls.
	 */
	Body groundLBody ;
	Body groundRBody ;

	/**
	 * gameState holds RUNNING, PAUSE, GUIDELINE or SHAKE_MODE. RUNNING is 0, so an int field that
	 * has not been assigned reads as running.
	 */
	private static final int PAUSE = 1 ; //暫停GAME
	private static final int RUNNING = 0 ; //GAME進行中

	/**
	 * It is set before the array of HP images is built from it.
	 */
	private final int HP_COUNT = 3; //玩家血量
	/**
	 * Indexed [seat][heart]. newTargetTitle places each heart at x = 310 + seat*280 + heart*31
	 * (seat 1, heart 2 sits at 652). cumMoveToSite adds all three to the stage when a customer
	 * sits down, and doUpdatePatience removes them one at a time as patience falls.
	 */
	private CustomImage[][] hpImg ;
	private TextureRegion hpReg ;

	/**
	 * The pause menu: dark background, pink panel and two-frame resume, menu and restart buttons.
	 * doTouchUp adds it to the stage when the pressed pause button is released.
	 */
	private CustomGroup ppGroup ;
	/**
	 * Set when the guide is skipped or when leaving through the pause menu. While set,
	 * customerEnter lets nobody in and cumMoveToSite shows no hearts or order; touchdownOpen
	 * clears it.
	 */
	private boolean bskipping=false;

	/*顧客*/
	private ShakeBarPlayer[] customer ;//顧客的人數(陣列大小)
	/**
	 * cumKind from the level data split on commas. Each entry is parsed as an int kind code; it
	 * also names the customer texture files, and convertCumNo maps a kind code back to its
	 * position here.
	 */
	private String[] cumKindCount ; //顧客所點的品項編碼
	private AnimationActor[] customerImg ;
	/**
	 * The three mood flags are per seat. makeAngry, makeHappy and makeNormal set theirs so each
	 * animation swap happens once per customer, and cumLeave clears all three for the next
	 * customer.
	 */
	private boolean[] cumAngryFlag ; //生氣狀態
	private boolean[] cumNormalFlag ; //一般狀態
	private boolean[] cumHappyFlag ; //微笑狀態
	/**
	 * True while a customer holds the seat. customerExit sets it false after starting the
	 * timed-out leave, so leaveCount goes up once per customer rather than once per frame.
	 */
	private boolean[] bCumLeave;//顧客是否需要離開
	/**
	 * These three arrays are indexed by position in cumKindCount and loaded by initCumImage. The
	 * ...RegionAy arrays below hold the 187x194 animation frames split from them for each seat.
	 */
	private TextureRegion[] customerRegion ;
	private TextureRegion[] customerAngryRegion; //生氣的顧客圖片
	private TextureRegion[] customerHappyRegion; //微笑的顧客圖片
	TextureRegion[][] customerRegionAy;//顧客貼圖動畫
	TextureRegion[][] customerAngryRegionAy; //生氣的顧客貼圖動畫
	TextureRegion[][] customerHappyRegionAy; //微笑的顧客貼圖動畫

	/**
	 * Digit strip split into 22x28 frames in newTray; showTrayNumber uses the tray item count as
	 * the frame index.
	 */
	private TextureRegion numberReg ;
	private TextureRegion[] numberRegAy ;
	/**
	 * Digit frames for the running score. setScore passes each digit plus one to the actor's
	 * animation pause, for this strip and for the target and countdown strips alike.
	 */
	private TextureRegion[] mScoreTexRegAy ;
	private TextureRegion targetScoreReg ;
	private TextureRegion[] targetScoreRegAy ;
	private TextureRegion finalTimeReg ;
	private TextureRegion[] finalTimeRegAy ;
	/**
	 * Six digit actors, so setScore shows only the low six digits of the score.
	 */
	private AnimationActor[] mScore=new AnimationActor[6];
	private AnimationActor[] targetLevelScore=new AnimationActor[6];
	private TextureRegion mScoreTexReg ;
	/**
	 * Two digits that updateTimeBar puts on the stage during the last ten seconds and takes off
	 * otherwise.
	 */
	private AnimationActor[] finalTime=new AnimationActor[2];
	private TextureRegion backgroundRegion ;

	/**
	 * The cold drink now in the cup, as one item name (or "shake_" plus a name), set by
	 * makeColdChecker and doFinishShakeAction. The four strings below are comma-terminated lists
	 * such as "A,B,", one per area.
	 */
	private String serving = "";
	private String toastServing="";
	private String fryServing="";
	private String hotServing="";
	private String trayServing="";
	/**
	 * Set by checkCumOrders to show which source served the last order: true only for the tray.
	 */
	private boolean bUseTrayServer=true;
	/**
	 * Lets a cup start shaking once. It is cleared when shaking begins or is stopped, and set
	 * again only when doDeldefMilkTeaImg empties the cup.
	 */
	private boolean bNewMilkTea = true;//是否為一杯新單的飲料
	/**
	 * Set together with bStartShake when the shake recipe is done; present calls do_bStartShake
	 * only while both are true.
	 */
	private boolean defMilkTeaReadyToShake = false;

	private Image bgImg ;
	//三軸數值
	private float x0 ;
	/**
	 * x0, y0 and z0 are accelerometer readings taken when shaking starts. The ...Value fields are
	 * each axis's absolute change from that baseline, and the ...Pre fields keep the previous
	 * frame's changes.
	 */
	private float y0 ;
	private float z0 ;
	private float xPre ;
	private float yPre ;
	private float zPre ;
	private float xValue ;
	private float yValue;
	private float zValue;

	/**
	 * The last whole-second value drawn on the toast timer bar, so its width changes only when
	 * that value changes.
	 */
	private float aOvenTime = 0 ;//烤箱時間，顯示及動畫用
	/**
	 * Seconds since baking started, added to in doBakingToast and set back to zero once it passes
	 * 3.
	 */
	private float ansTime = 0 ;//回答秒數
	/**
	 * Vertical scale of the red shake bar, 1 - gValue/300; a gValue of 150 gives 0.5.
	 */
	private float redBarScale;

	/**
	 * servingCount and leaveCount go to the score panel in showScoreGroup; served customers count
	 * in the guide too.
	 */
	private int servingCount ; //served customer number
	private int leaveCount ; //customer leave number
	private boolean deBugMode ;
	/**
	 * Read from assets and capped at 2. The tray holds trayCounts*5 items, and a second tray
	 * background is drawn when it is 2.
	 */
	private int trayCounts ;
	/**
	 * One flag per seat, true until customerEnter starts a customer walking there, and true again
	 * when cumLeave's animation ends or kickoutCustomers runs.
	 */
	private boolean[] siteIsEmpty ; //座位是否為空
	/**
	 * How many seats customerEnter scans: 1 during the guide, so only seat 0 gets a customer, and
	 * 3 otherwise.
	 */
	private int siteIsEmptyCount ; //計算顧客離開數量
	/**
	 * Set when a seat's customer has been served. It stops the angry swap in customerExit and a
	 * second serving in checkCumOrders, and initCustomers clears it for the next customer.
	 */
	private boolean[] bGet ; //有沒有拿到單

	/**
	 * True once a customer has finished walking in and shows an order; touchDownSquare serves a
	 * seat only while it is set.
	 */
	private boolean[] showReq ;
	/**
	 * The order of each seat, a FOODS_ENG element; "" when myOrder gave a negative index, and two
	 * names joined by "@" for kind 999.
	 */
	private String[] tmpOrderString ;
	/**
	 * Remaining patience of each seated customer, copied from ShakeBarPlayer.getPlayTime every
	 * frame in customerExit and compared against customerSec fractions.
	 */
	private int[] clock ;

	private Sound sm31,sm32,sm33,sm34,sm35,sm36,sm38,sm39 ;
	/*吐司*/
	private TextureRegion defToastReg ;
	/**
	 * All three slice kinds share the same three positions; which kind shows at a position depends
	 * on which image is in arenaGroup[1].
	 */
	private TextureRegion creamToastReg ;
	private TextureRegion chocoToastReg ;
	private Image[] defToastImg ;
	private Image[] creamToastImg ;
	private Image[] chocoToastImg ;
	private static final int FULL = 2 ;

	private TextureRegion[] ovenReg ;
	private Image[] ovenImg ;


	/**
	 * Set to getToastType() - 1 in the constructor; a value above 1 adds the chocolate sauce and
	 * chocolate toast.
	 */
	private int toastMakingsKinds=1 ; //決定一片吐司加的醬為多少種
	/**
	 * Number of toast slots: three slices at x = 322 + j*131.
	 */
	private int toastCounts=3; //吐司數量
	private int toastSemifinished=1; //吐司半成品

	/*動態圖片*/
	private AnimationActor bubbleAni ; //飄泡泡~~~

	/**
	 * Pouring animations; each is shown by touchDownHot and hidden again when its pour timer runs
	 * out.
	 */
	private TextureRegion hotTeaWaterfallReg ; //熱茶水花
	private AnimationActor hotTeaWaterAni ;
	private TextureRegion hotCoffeeWaterfallReg ; //咖啡水花
	private AnimationActor hotCoffeeWaterAni ;
	private TextureRegion hotCocoWaterfallReg ; //可可水花
	private AnimationActor hotCocoWaterAni ;

	/**
	 * 0 lets the tea button pour a cup, 1 covers the pour and the full cup until it is trayed,
	 * trashed or served. Coffee works the same way. Cocoa is 1 while pouring, 2 when ready for a
	 * topping, and 3 or 4 after a topping.
	 */
	private int hotTeaCupState ;
	private int hotCoffeeCupState ;
	private int hotCocoCupState ;


	/*主要的場景*/
	private TextureRegion[] cookingAreaBG ;
	/**
	 * cookingAreaBgImg holds one background per area, by the same index as arenaGroup.
	 */
	private Image[] cookingAreaBgImg ;
	private TextureRegion pinkBgReg ;
	private CustomImage pinkBgImg ;
	/**
	 * Five groups, one per cooking area, indexed by the ARENA_ values and by cookTypeState;
	 * showArenaGroup keeps only the selected one visible.
	 */
	private CustomGroup[] arenaGroup ;


	/*醬料 Tray Hot Cold和cookway的主要icon*/
	/*cup*/
	private TextureRegion[] milkTeaMakingsReg ;
	/**
	 * Four slot backgrounds that newTeaMaterial places at coldCupX[2..5].
	 */
	private CustomImage[] milkTeaMakingsBgImg ;
	private Image[] milkTeaMakingsImg ;
	/**
	 * From assets.getTeaType(): how many ingredient buttons are built. A button's index is what
	 * makeColdChecker records in coldCookingAy.
	 */
	private int milkTeaMakingsKinds=1;

	private TextureRegion milkTeaReg ;
	private TextureRegion milkTeaBgReg ;
	private CustomImage milkTeaImg ;

	private TextureRegion[] hotMakingsReg ;
	/**
	 * Five hot buttons: 0 tea, 1 cocoa, 2 coffee, then two cocoa toppings (3 and 4). Only the
	 * first hotMakingKinds are added to the area.
	 */
	private CustomImage[] hotMakingsImg ;

	private TextureRegion[] hotCupReg ;
	/**
	 * Pairs of cup images, empty then full: 0/1 tea, 2/3 coffee, 4/5 cocoa; 6 and 7 are cocoa with
	 * topping 4 or 3.
	 */
	private Image[] hotCupImg ;

	private TextureRegion[] cookTypeReg ;
	/**
	 * Five tabs stacked 94 px apart from y 392. The clicked versions sit 12 px further right and
	 * are shown for the selected tab only.
	 */
	private CustomImage[] cookTypeImg ;
	private TextureRegion[] cookTypeClickedReg ;
	private CustomImage[] cookTypeClickedImg ;
	/**
	 * From assets.getCookType(): the first this-many tabs are usable, and tab 4 (tray) always is.
	 */
	private int cookTypeKinds=1;
	/**
	 * Selects the visible area and tells touchDownTrash what to discard; 0 cold, 1 toast, 2 hot, 3
	 * fry, 4 tray.
	 */
	private int cookTypeState = 0;

	/*可互動的icon圖*/
	private TextureRegion[] foodsReg ;
	/**
	 * Built from Assets.FOODS_IMG; presentOrder uses foodsReg[i] for the order picture of
	 * FOODS_ENG[i], so both tables share the same order.
	 */
	private Image[] foodsImg ;
	/**
	 * Holds the order picture shown at each seat, indexed by seat.
	 */
	private Image[] tmpImg ;
	/*Cook Code*/
	private static final int COOKTYPES = 5 ;

	/**
	 * Ingredient indices 0, 1, 4 and 5: once coldCookingAy holds all of them and neither 2 nor 3,
	 * makeColdChecker starts shaking.
	 */
	private  ArrayList<Integer> defMilkTea=new ArrayList<Integer>();
	/**
	 * Four fryer slots, false from the moment a raw item goes in until its ready image is moved to
	 * a shelf.
	 */
	private boolean[] bOilPenEmpty;
	/**
	 * Ingredient indices tapped for the current cup, each recorded once, in tap order.
	 */
	private ArrayList<Integer> coldCookingAy=new ArrayList<Integer>();

	/**
	 * Nine cup images, all at the show position. makeColdChecker adds one per recipe step on top
	 * of the earlier ones, and doDeldefMilkTeaImg removes them all except the empty cup, 0.
	 */
	private TextureRegion[] defMilkTeaReg ;
	private Image[] defMilkTeaImg ;

	/**
	 * Area indices matching cookTypeState and the arenaGroup slots; the code mostly uses the
	 * numbers directly.
	 */
	private static final int ARENA_COLD = 0 ;
	private static final int ARENA_TOAST = 1 ;
	private static final int ARENA_HOT = 2 ;
	private static final int ARENA_FRY = 3 ;
	private static final int ARENA_TRAY = 4 ;

	/*醬料*/
	private int hotTotalKinds=1;
	/**
	 * From assets.getHotType(): how many of the hotTotalKinds buttons newHotMaterial adds to the
	 * hot area.
	 */
	private int hotMakingKinds ;

	/*milktea*/
	private boolean bStartShake ;

	private static final int COTTON = 4 ;
	private static final int BUTTER = 3 ;
	private static final int CHOCO_SAUCE = 2 ;
	private static final int CREAM_SAUCE = 1 ;
	/**
	 * gameState value for the guide, next to RUNNING 0, PAUSE 1 and SHAKE_MODE 3.
	 */
	private static final int GUIDELINE = 2 ;


	private static final int LOADING = 1 ;
	private static final int EMPTY = 0;

	/**
	 * Sizes of the cold-cup (nine) and hot-cup (eight) image arrays.
	 */
	private int coldSemifinished=1;//冷飲半成品
	private int hotSemifinished=1;//熱飲半成品

	/**
	 * Items on the tray, in the order added. Its size names each new tray image and picks the
	 * count digit, and bTrayListFull limits it to trayCounts*5.
	 */
	private ArrayList<Image> trayList = new ArrayList<Image>();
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

	/**
	 * Screen positions of the four fryer slots, indexed by slot, for raw items, frying images and
	 * bubble animations.
	 */
	private int fryX[]={381, 552, 381, 552};
	private int fryY[]={168, 168, 65, 65};
	private TextureRegion fryReg ;
	/**
	 * Each frying run counts down from these 4 seconds.
	 */
	private static final float FRY_CHICKEN_TIME = 4 ;
	private static final float FRY_ONION_TIME = 4 ;
	/**
	 * Per-slot countdowns and start flags. fryChicken and fryOnion run only while their flag is
	 * set, and put the timer back to 4 when the item is done.
	 */
	private float[] startFryChickenTime ;
	private float[] startFryOnionTime ;
	private boolean[] bStartFryChicken ;
	private boolean[] bStartFryOnion ;



	/**
	 * Prefix that marks a shaken drink in serving and trayServing; calScore gives such an entry
	 * the high cook score.
	 */
	private static final String SHAKE_MILKTEA = "shake_" ;
	/**
	 * Each pour lasts one second.
	 */
	private static final float ADD_HOT_COCO_TIME = 1 ;
	private static final float ADD_HOT_COFFEE_TIME = 1 ;
	private static final float ADD_HOTTEA_TIME = 1 ;

	/**
	 * Pour countdowns, put back to the full second when a pour ends.
	 */
	private float startAddHotCocoTime ;
	private float startAddHotCoffeeTime ;
	private float startAddHotTeaTime ;


	/**
	 * Set by touchDownHot when a pour starts and cleared by the matching doAddHot... once its
	 * timer runs out.
	 */
	private boolean bAddHotTea=false; //何時要拿紅茶
	private boolean bAddHotCoffee=false;
	private boolean bAddHotCoco=false;
	/**
	 * Set by operationOven when the idle oven is tapped and cleared by doBakingToast when baking
	 * ends.
	 */
	private boolean bStartBake = false; //麵包烤箱開始烤吐司

	private TextureRegion shelfReg ;
	private TextureRegion spiceJarReg ;
	/**
	 * The fry area's shelf. shelfActor[k] is the ready image on shelf k, and bShelfEmpty[k] tells
	 * whether that shelf is free.
	 */
	private Image shelfImg ; //放spice的貨架
	private Image[] shelfActor ;
	private Image spiceJarImg ;
	private boolean[] bShelfEmpty ;
	private CustomGroup cookTypeGroup ;


	/**
	 * Shake overlay animations, rotated 90 degrees about their lower-left corner.
	 */
	private AnimationActor shakeStartAni ;
	private TextureRegion shakeStartReg ;
	private AnimationActor shakeFinishAni ;
	private TextureRegion shakeFinishReg ;

	/**
	 * Shaking overlay. do_bStartShake adds it to the stage and shows it; doFinishShakeAction or
	 * the stop button hides it and takes it off.
	 */
	private CustomGroup shakeModeGroup ;
	private CustomImage shakeModeBgImg ;
	private TextureRegion shakeModeBgReg ;

	private TextureRegion shakeBubbleReg ;
	private CustomImage shakeCupImg ;
	private TextureRegion shakeCupReg ;

	private CustomGroup finalscoreGroup ;

	private static final int SHAKE_MODE = 3 ;
	/**
	 * Set true in startShakeTea once gValue passes G_VALUE_TARGET, and false on each sample before
	 * that; doFinishShakeAction turns cup 6 into the shaken cup 8 only when it is true.
	 */
	private boolean isShakeOk ;

	/**
	 * Toast timer bar; doBakingToast adds both images on the first baking frame, and operationOven
	 * removes them after baking.
	 */
	private Image toastTimeBgImg ;
	private TextureRegion toastTimeBgReg ;
	private Image toastTimeBarImg;
	private TextureRegion toastTimeBarReg ;

	//暫停遊戲
	private TextureRegion pauseReg ;
	/**
	 * Each two-element button array holds the normal image at 0 and the pressed image at 1. A
	 * touch down on [0] shows [1], and releasing on [1] performs the action in doTouchUp.
	 */
	private TextureRegion pauseBgReg ;
	private TextureRegion resumeReg ;
	private TextureRegion menuReg ;
	private TextureRegion restartReg ;
	private TextureRegion pearlReg ;
	private CustomImage pauseBgImg ;
	private CustomImage[] pauseImg ;
	private CustomImage[] resumeImg ;
	private CustomImage[] menuImg ;
	private CustomImage[] restartImg ;
	private CustomImage[] stopImg ;
	private TextureRegion stopReg ;

	private static final int GUIDE_COUNT = 1 ;

	private CustomGroup guidelineGroup ;
	/**
	 * guideLine shows the text guide. arrow walks through tutorial positions, and gActor holds the
	 * actor that must be tapped at each arrow index.
	 */
	private GuildLine guideLine ;
	private Arrow arrow ;
	private int[] arrayX ;
	private int[] arrayY ;

	/**
	 * Set when shaking starts so that the next startShakeTea call records the accelerometer
	 * baseline first.
	 */
	private boolean bGetFirstValue=false;
	/**
	 * Set by getMainTime once no whole second is left. It stops the clock and new arrivals, and
	 * with all seats empty it ends the level.
	 */
	private boolean bTimeup = false;

	/**
	 * True while the text guide is showing; during GUIDELINE, customerEnter waits until
	 * touchdownGuide clears it.
	 */
	private boolean bGuide ;
	/**
	 * Guide customers who have reached their seat; customerEnter lets a new one in during the
	 * guide only while this is below 1.
	 */
	private int guideCustomCounts=0;
	/**
	 * Guide customers left. cumLeave's completion counts it down, and at zero (when not skipping)
	 * the level switches to RUNNING.
	 */
	private int guideCustom;

	/**
	 * Zero-based level number, (stage-1)*10 + (part-1): stage 2 part 7 gives 16. It picks the
	 * arrow tutorial and the saved score slot, and level+1 is passed to readXLS.
	 */
	private int level=0;
	/**
	 * Both use stage*100 + part, so stage 2 part 7 is 207. The next part or stage is unlocked only
	 * when nowLevel is at least topLevel.
	 */
	private int topLevel ;
	private int nowLevel ;	

	/**
	 * One queue per seat. qImg.get(i) holds the customer's AnimationActor and qCum.get(i) the
	 * matching ShakeBarPlayer, and the head is the current customer. initCustomers adds to a seat
	 * only when its queue is empty and cumLeave removes the head, so each holds at most one entry.
	 */
	Queue queueImg0 = new LinkedList();
	Queue queueImg1 = new LinkedList();
	Queue queueImg2 = new LinkedList();

	Queue queueCum0 = new LinkedList();
	Queue queueCum1 = new LinkedList();
	Queue queueCum2 = new LinkedList();

	private ArrayList<Queue> qImg=new ArrayList<Queue>();
	private ArrayList<Queue> qCum=new ArrayList<Queue>();

	/**
	 * Running total, added to by calScore and shown by setScore on mScore.
	 */
	private int score ;
	private final int ONE_EXTRA_SCORE = 20;

	/**
	 * Reused by every touch handler for the stage coordinates of the touch; VectorPoint carries
	 * the gravity set during shaking.
	 */
	private Vector2 point= new Vector2();
	private Vector2 VectorPoint= new Vector2();

	private TextureRegion skipReg ;
	private AnimationActor skipAni ;
	private TextureRegion arrowReg;
	private AnimationActor arrowAni;
	private TextureRegion openReg;
	private CustomImage openImg;
	private TextureRegion closeReg;
	private CustomImage closeImg;

	/**
	 * Fades the closing sign in and out. Its completion sets showScoreGroupFlag, which
	 * bShowPassStage picks up on the next update to show the score panel.
	 */
	Action closeActionFadeIn = CustomSequence.$_2(Delay.$(FadeIn.$(1.25f), 0.5f), Delay.$(FadeOut.$(1.25f), 0.5f)).setCompletionListener(new OnActionCompleted() {
		@Override
		public void completed(Action action) {
			//目標過關
			showScoreGroupFlag = true;
		}
	});
	Action fadeIn = FadeIn.$(1.5f).setCompletionListener(new OnActionCompleted(){
		@Override
		public void completed(Action action) {
			gameState = PAUSE;
		}
	});
	/**
	 * Shared by every place that shows the open sign; nothing happens on completion, and the game
	 * starts only when the sign is tapped.
	 */
	Action openActionFadeIn = CustomSequence.$_2(Delay.$(FadeIn.$(1.25f), 0.5f)).setCompletionListener(new OnActionCompleted(){
		@Override
		public void completed(Action action) {
		}
	});
	Action milkTeaFadeIn = FadeIn.$(3.0f).setCompletionListener(new OnActionCompleted(){
		@Override
		public void completed(Action action) {
		}
	});
	/**
	 * After the skip button fades out, it is removed and the open sign appears; bskipping stays
	 * true until touchdownOpen clears it.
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

	/*托盤+icon*/

	private CustomGroup[] squareGroup ;
	/**
	 * Each seat's group holds its table image, its customer actor and its order image.
	 */
	private CustomImage[] squareImg ;
	private TextureRegion squareIconRegion ;
	/**
	 * The trash can sits in debugGroup, which touchDownTrash hit-tests. trayDelActor is the tray
	 * item last tapped in the tray area, which clearTray discards.
	 */
	private Image trashImg ;
	private TextureRegion delIconRegion ;
	private Actor trayDelActor ;

	/**
	 * Shake total that startShakeTea adds to, set back to zero when shaking starts.
	 */
	private float gValue = 0;
	private TextureRegion goldReg ;
	private CustomImage goldImg ;

	/**
	 * Shaking succeeds once gValue goes past this value.
	 */
	private static final float G_VALUE_TARGET = 300 ; //A值要打到的目標值
	private TextureRegion silverReg ;
	public CustomImage silverImg ;

	/**
	 * Set when the open sign is tapped; until then update in RUNNING does nothing.
	 */
	private boolean isOpenOK = false;

	private int nowPart ;
	private int nowStage ;
	private Assets assets ;

	private CustomLabel fpsLabel ;
	private Label errorLabel;
	private BitmapFont font ;
	
	/**
	 * Holds only the trash can.
	 */
	private Group debugGroup ;
	private int gameState;
	private Stage stage ;
	
	/**
	 * The actors the arrow guide expects tapped, parallel to the arrow positions set in the
	 * constructor.
	 */
	private Actor[] gActor;

	private Music sm297 ;
	private Music sm53 ;
	private Music sm54 ;

	private Image toastBG1Img ;
	private TextureRegion toastBG1reg ;

	private Image tray2BgImg ;
	private ScoreGroup scoreGroupOther ;
	/**
	 * Latches the first time the score reaches the stage target, so calPlayerScore switches the
	 * target display only once.
	 */
	private boolean bTopStageScore ;
	/**
	 * Set when the shaken cup is ready; while set, touchDownColdMakings ignores ingredient taps
	 * until clearMilkTea clears it.
	 */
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
	/**
	 * Passes a result from calScore to checkCumOrders: set when a "shake_" tray entry was scored,
	 * so the tray string loses that entry rather than the plain name.
	 */
	private boolean bmilkteaShakeAddExtraScore;


	/** 杯子 **/
	private Image coldCupBgImg ; //冷飲
	private TextureRegion coldCupBgReg ; //冷飲
	
	/**
	 * Polled by bShowPassStage. Set by the closing sign's fade completion or by tapping the sign,
	 * and cleared when the score panel is shown.
	 */
	private boolean showScoreGroupFlag ;
	private CustomImage[]  chocoSauceImg;
	private CustomImage[]  creamSauceImg ;
	private TextureRegion[]  creamSauceReg ;

	/**
	 * 1 after the cream sauce is picked, 2 after chocolate.
	 */
	private int chooseSauce = 0; //選取的醬料
	
	private static final float CUSTOMER_NOR_SPEED = 0.8f ;
	private static final float CUSTOMER_ACT_SPEED = 0.4f ;
	
	private CustomImage loadingImg ; //初始遊戲loading效果
	private TextureRegion loadingReg ; 
	
	private TextureRegion targetScoreBgReg ;
	private CustomImage targetScoreBgImg ;
	private TextureRegion wTimeReg ;
	private Image wTimeImg ;
	/**
	 * Seconds left for the current shake; doShakeCalculation ends shaking when it drops below
	 * zero, whether or not enough shaking happened.
	 */
	private float shaketime = Assets.SHAKE_TIME;
	private TextureRegion wTimeBarReg ;
	private Image wTimeBarImg ;
	private TextureRegion wTimeBgReg ;
	private Image wTimeBgImg ;

	private TextureRegion redBarRegion ;
	private Image redBarImg ;
	private TextureRegion redBarBgRegion ;
	private CustomImage redBarBgImg ;
	

	/**
	 * Tray count digits at (32,10), with trayNumberTenImg for the tens digit at (10,10);
	 * showTrayNumber replaces them on each change.
	 */
	private CustomImage trayNumberImg  ;  //托盤數量框
	private Image trayTmpImg ;//等待區
	private CustomImage trayNumberTenImg ;
	private CustomImage targetTopScoreBgImg ;
	private TextureRegion targetTopScoreBgReg ;


	/**
	 * Builds the whole screen in order: level data, music and background, cooking areas, HUD,
	 * customers, pause menu, score panel and the guide or open sign. Several later steps depend on
	 * earlier fields, so reordering it needs care.
	 */
	public TeaBarDashStage(Game game,int nowStage,int nowPart) {
		super(game);
		this.nowPart=nowPart;
		this.nowStage=nowStage;
		// Loads the saved scores and stage, then level data through readXLS(level + 1); stage 1
		// part 1 reads level 1.
		assets = new Assets(game.fh);
		assets.loadUserScore();
		if(game.androidAdHandler != null) {
			game.androidAdHandler.showAds(false);
		}

		font = new BitmapFont(Gdx.files.internal("data/font/newFont.fnt"), Gdx.files.internal("data/graphics/newFont.png"), false);
		stage = new Stage(TeaBarDash.GAME_WINDOW_WIDTH, TeaBarDash.GAME_WINDOW_HEIGHT, false);

		errorLabel = new Label("errorLabel", font, "");
		fpsLabel = new CustomLabel("fpsLabel", font, "");
		assets.loadUserStage();
		// For example, stage 3 part 2 gives (3-1)*10 + (2-1) = 21.
		level=(nowStage-1)*10+(nowPart-1);
		assets.readXLS(level+1);

		// The stage picks a looping track and a background; any stage other than 1 or 2 gets the
		// third set. dispose releases the track by the same rule.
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
		// Queues are registered in seat order, so qImg.get(i) and qCum.get(i) belong to seat i.
		qImg.add(queueImg1);
		qImg.add(queueImg2);
		qCum.add(queueCum0);
		qCum.add(queueCum1);
		qCum.add(queueCum2);


		// Capped at two trays, so capacity is at most 10 and tray item names carry a single-digit
		// index.
		trayCounts=assets.getTrayCounts();
		if(trayCounts>=2){
			trayCounts=2;
		 }
		//冷食品
		cookTypeKinds=assets.getCookType();
		// Tea, toast and hot kinds from the level data decide which buttons and sauces the areas
		// show.
		milkTeaMakingsKinds=assets.getTeaType();
		toastMakingsKinds=assets.getToastType()-1;
		//熱食品
		hotMakingKinds=assets.getHotType();
		// Fixed counts of hot buttons, cold cup images and hot cup images, used to size the arrays
		// below.
		hotTotalKinds=5;
		coldSemifinished=9;
		toastSemifinished=toastMakingsKinds;
		hotSemifinished=8;

		// Three seats; every per-seat array is sized 3.
		siteIsEmpty=new boolean[3];
		siteIsEmptyCount=3;
		bCumLeave=new boolean[3];
		bGet=new boolean[3];
		showReq=new boolean[3];
		tmpOrderString=new String[3];
		clock=new int[3];

		// The ingredient set that triggers shaking.
		defMilkTea.add(0);
		defMilkTea.add(1);
		defMilkTea.add(4);
		defMilkTea.add(5);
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
		hotCupImg = new Image[hotSemifinished];

		// Holds the position (351,65) and size 128x128 used for the cold cups.
		show=new GameObject(351,65,128f,128f);

		// Each group is named "arenaGroup" plus its index; reAddActor looks groups up by that
		// name.
		arenaGroup=new CustomGroup[5];
		for(int i=0; i<arenaGroup.length;i++)
			arenaGroup[i]=new CustomGroup("arenaGroup"+i) ;

		milkTeaMakingsReg=new TextureRegion[milkTeaMakingsKinds];
		hotMakingsReg=new TextureRegion[hotTotalKinds];
		hotCupReg=new TextureRegion[hotSemifinished];

		cookTypeReg=new TextureRegion[5];
		cookTypeClickedReg=new TextureRegion[5];
		cookTypeImg=new CustomImage[cookTypeReg.length];
		cookTypeClickedImg=new CustomImage[cookTypeReg.length];

		//foodsImg
		foodsImg = new Image[Assets.FOODS_IMG.length];
		// Order pictures are kept per seat in this array.
		tmpImg = new Image[30];
		foodsReg = new TextureRegion[Assets.FOODS_IMG.length];

		cookingAreaBG = new TextureRegion[5];
		cookingAreaBgImg = new Image[5];

		cookTypeGroup=new CustomGroup("cookTypeGroup");
		debugGroup=new Group("debugGroup");

		// One image per FOODS_IMG entry; presentOrder uses the regions.
		for(int i=0;i<foodsImg.length;i++){
			foodsReg[i] = assets.transformTextureRegion("data/graphics/"+Assets.FOODS_IMG[i]);
			foodsImg[i] = new Image("foodsImg"+i, foodsReg[i]);
		}

		String[] cooktype={"data/graphics/UI001_006.png","data/graphics/UI001_007.png","data/graphics/UI001_008.png",
				           "data/graphics/UI001_009.png","data/graphics/UI001_010.png"};

		String[] cooktypeClicked={"data/graphics/UI001_011.png","data/graphics/UI001_012.png","data/graphics/UI001_013.png",
				                  "data/graphics/UI001_014.png","data/graphics/UI001_015.png"};

		// Adds only the first cookTypeKinds tabs plus tab 4 (tray) to the group; with
		// cookTypeKinds 2, tabs 0, 1 and 4 appear. The others are built but never added.
		for(int i=0; i<cookTypeReg.length; i++)
		{
			cookTypeReg[i] = assets.transformTextureRegion(cooktype[i]);
			cookTypeImg[i] = new CustomImage("cookTypeImg"+i, cookTypeReg[i]);
			cookTypeImg[i].setX(7);
			cookTypeImg[i].setY(392 - i*94);
			cookTypeImg[i].setVisible(true);

			cookTypeClickedReg[i]=assets.transformTextureRegion(cooktypeClicked[i]);
			cookTypeClickedImg[i]=new CustomImage("cookTypeClickedImg"+i, cookTypeClickedReg[i]);
			cookTypeClickedImg[i].setX(19);
			cookTypeClickedImg[i].setY(392 - i*94);
			cookTypeClickedImg[i].setVisible(false);

			if (i<cookTypeKinds||i==cookTypeReg.length-1)
			{
				cookTypeGroup.addActor(cookTypeImg[i]);
				cookTypeGroup.addActor(cookTypeClickedImg[i]);
			}
		}
		// Starts on the cold tab, showing its clicked image in place of the normal one.
		stage.addActor(cookTypeGroup);
		cookTypeState=0;
		cookTypeClickedImg[cookTypeState].setVisible(true);
		cookTypeImg[cookTypeState].setVisible(false);

		// Allocated before the area loop because newFryMaterial writes to it.
		bOilPenEmpty=new boolean[4];
		//載入飲料 小料  combox
		for(int i=0; i<arenaGroup.length;i++)
		{
			// Cold is visible from the start. Toast and tray are always built, hot and fry only
			// when their configured types are above zero, so their images stay unset otherwise.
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
		// Time bar background and bar share (84,551); updateTimeBar narrows the bar as time runs
		// down.
		wTimeBgImg = new Image("wTimeBgImg", wTimeBgReg);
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

		// Created here because newShake fills it and definitionCumImg hides seats relative to it.
		shakeModeGroup=new CustomGroup("shakeModeGroup");
		// Loads the per-kind textures that definitionCumImg splits into frames, so it must run
		// before initCustomers.
		initCumImage(assets, nowStage, nowPart);
		cumAngryFlag = new boolean[3];
		cumHappyFlag = new boolean[3];
		cumNormalFlag = new boolean[3];

		for(int i=0; i<3; i++)
			initCustomers(i);

		//delIconRegion
		delIconRegion= assets.transformTextureRegion("data/graphics/UI001_035.png");
		// Builds the shake overlay and its physics world.
		newShake();

		// square
		squareIconRegion= assets.transformTextureRegion("data/graphics/UI001_031.png");
		// The trash can goes into debugGroup, which is added to the stage once.
		trashImg= new Image("delImg", delIconRegion);
		trashImg.x = 913;
		trashImg.y = 0;
		debugGroup.addActor(trashImg);
		stage.addActor(debugGroup);

		squareImg=new CustomImage[siteIsEmpty.length];
		squareGroup=new CustomGroup[siteIsEmpty.length];
		// Seat tables at x = i*280 + 150, hidden until an order shows; every seat starts empty and
		// unserved.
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

		// Computed in the stage*100 + part form, for example 1*100 + 10 = 110 for the furthest
		// part of stage 1.
		topLevel=assets.getTopStage()*100+assets.getTopPart();
		nowLevel=nowStage*100+nowPart;
		// Patience is read before newTargetTitle and the first customers act on it.
		customerSec=assets.getPatience();
		bStartFryChicken=new boolean[4];
		bStartFryOnion=new boolean[4];
		// Builds the hearts and digit actors and shows the stage's target score.
		newTargetTitle();

		newSound();

		newPause();

		// The score panel stays hidden until showScoreGroup; ScoreGroup fills it.
		finalscoreGroup=new CustomGroup("finalscoreGroup");
		finalscoreGroup.setVisible(false);
		scoreGroupOther= new ScoreGroup(assets, finalscoreGroup, nowStage, nowPart, game.bLite);

		// Skip button frames are 114x61 cells; the actor is added to the stage last and stays
		// hidden until touchdownGuide shows it.
		skipReg = assets.transformTextureRegion("data/graphics/UI001_298.png");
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

		// Three guide texts from the level data decide the start: with none, arrow-guide levels
		// wait in GUIDELINE and other levels show the open sign; with any text, the text guide
		// opens first.
		String newGuideStr = assets.getNewGuide();
		String orderGuideStr = assets.getOrderGuide();
		String customGuideStr = assets.getCustomGuide();
		// game states: 0 stopped, 2 waiting for guide
		if(newGuideStr.equals("") && orderGuideStr.equals("") && customGuideStr.equals(""))
		{
			// An arrow level with no text goes straight into GUIDELINE; the arrow appears when the
			// guide customer sits down.
			if(isArrowGuideStage())
				gameState =GUIDELINE;
			else
			{
				gameState =RUNNING;
				openImg.setVisible(true);
				openImg.action(openActionFadeIn);
				stage.addActor(openImg);
			}
		}
		else{
			gameState=GUIDELINE;
			guidelineGroup=new CustomGroup("guidelineGroup");
			guideLine=new GuildLine(assets, guidelineGroup, newGuideStr, orderGuideStr, customGuideStr);
			guidelineGroup.setVisible(true);
			stage.addActor(guidelineGroup);
			bGuide=true;
		}

		// Each case gives the arrow positions for the steps and the actor tapped at each step,
		// ending with seat 0's group, where the finished item is served.
		if(isArrowGuideStage())
		{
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

			// arrow stays null for levels without a case above.
			if(arrow != null){
				arrowAni.setX(arrow.getArrowVector().x);
				arrowAni.setY(arrow.getArrowVector().y);
			}

			// One guide customer finishes the tutorial; cumLeave counts this down.
			gameState=GUIDELINE;
			guideCustom=1;
		}

		//dashImg
		silverReg = assets.transformTextureRegion("data/graphics/UI001_273.png");
		// Gold and silver medals share one spot, and showScoreGroup shows one of them.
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

		// fpsLabel is placed at (5,20) and added to the stage here.
		fpsLabel.setVisible(true);
		fpsLabel.setX(5);
		fpsLabel.setY(20);
		stage.addActor(fpsLabel);

		// Added hidden; touchdownGuide makes it visible on arrow levels.
		stage.addActor(skipAni);
	}

	
	 
	/**
	 * The seven levels that have arrow tutorials. The constructor's switch and cumMoveToSite's
	 * fixed guide orders list the same levels and must stay in step with this check.
	 */
	private boolean isArrowGuideStage()
	{
		return (level == 0) || (level == 1) || (level == 4) || (level == 6) || (level == 10) || (level == 16) || (level == 20);
	}
	
	/**
	 * Builds the pause button (shown at the top right) and the pause menu in ppGroup, plus the
	 * loading image the menu and score buttons show; ppGroup is put on the stage only when pause
	 * is released.
	 */
	private void newPause()
	{
		TextureRegion[] region;
		int i;
		
		pauseImg = new CustomImage[2];
		pauseReg = assets.transformTextureRegion ("data/graphics/BTN000_1.png");	
	    region = AniUtils.change2DTexRgnAyTo1D ( pauseReg.split (88, 67));
	      
        for (i = 0; i < pauseImg.length; i++)
        {
        	pauseImg[i] = new CustomImage ("pauseImg" + i, region[i]);
        	pauseImg[i].setX (935);
        	pauseImg [i].setY (533);
        	pauseImg[i].setVisible (false);    
        	stage.addActor (pauseImg[i]);
        }      
        
        pauseImg[0].setVisible (true);  
        pauseBgReg = assets.transformTextureRegion ("data/graphics/stopbkg.png");	
      
        pauseBgImg = new CustomImage ("pauseBgImg", pauseBgReg);
        pauseBgImg.setX (0);
        pauseBgImg.setY (0);
        pauseBgImg.setVisible (false);
               
        pinkBgReg = assets.transformTextureRegion ("data/graphics/UI001_267.png");	
        pinkBgImg = new CustomImage ("pinkBgImg", pinkBgReg);
        pinkBgImg.setX (316);
        pinkBgImg.setY (77);
        pinkBgImg.setVisible (false);
        
        resumeImg = new CustomImage[2];
        resumeReg = assets.transformTextureRegion ("data/graphics/BTN000_14.png");	
        region = AniUtils.change2DTexRgnAyTo1D ( resumeReg.split (249, 75));
        
        for (i = 0; i < resumeImg.length; i++)
        {
        	resumeImg[i] = new CustomImage ("resumeImg" + i, region[i]);
        	resumeImg[i].setX (388);
        	resumeImg[i].setY (335);
        	resumeImg[i].setVisible (false);
        }
        
        menuImg = new CustomImage[2];
        menuReg = assets.transformTextureRegion ("data/graphics/BTN000_26.png");	
        region = AniUtils.change2DTexRgnAyTo1D ( menuReg.split (249, 75));
        
		for (i = 0; i < menuImg.length; i++)
		{
			menuImg[i] = new CustomImage ("menuImg" + i, region[i]);
			menuImg[i].setX (388);
			menuImg[i].setY (141);
			menuImg[i].setVisible (false);    
		}
		
	      restartImg = new CustomImage[2];

    	  restartReg = assets.transformTextureRegion ("data/graphics/TEA000_27.png");	
          region = AniUtils.change2DTexRgnAyTo1D ( restartReg.split (249, 75));
         
        
          for(i = 0; i < restartImg.length; i++)
        	  {
        		  restartImg[i] = new CustomImage ("restartImg" + i, region[i]);
        		  restartImg[i].setX (388);
        		  restartImg[i].setY (238);
        		  restartImg[i].setVisible (false);
        	  }
        
          loadingReg = assets.transformTextureRegion ("data/graphics/UI001_525.png");
          loadingImg = new CustomImage ("loadingImg", loadingReg);
          loadingImg.setX (0);
          loadingImg.setY (0);
          loadingImg.setVisible (false);      
          
      	ppGroup = new CustomGroup ("ppGroup");
      	ppGroup.setVisible (false);
      	ppGroup.addActor (pauseBgImg);
      	ppGroup.addActor (pinkBgImg);
      	for (i = 0; i < resumeImg.length; i++)
      	{
      		ppGroup.addActor (resumeImg[i]);
      		ppGroup.addActor (menuImg[i]);
      		ppGroup.addActor (restartImg[i]);
      	}
      	
      	ppGroup.setVisible (false);
      	showScoreGroupFlag = false;
	}
	
	/**
	 * Builds the hearts, the countdown, score and target digit actors, and the two target
	 * backgrounds. The target digits start on the stage score, and calPlayerScore later swaps in
	 * the top score.
	 */
	private void newTargetTitle ()
	{
		hpReg = assets.transformTextureRegion ("data/graphics/UI001_034.png");
		// 3x3 hearts; each seat's row is 280 px from the next and hearts are 31 px apart.
		hpImg = new CustomImage[3][3];
		int i;
		int j;
		for (i = 0; i < 3; i++)
		{
			for (j = 0; j < 3; j++)
			{
				hpImg[i][j] = new CustomImage ("hpImg" + i, hpReg);
				hpImg[i][j].setX (310 + i * 280 + j * 31);
				hpImg[i][j].setY (483);
			}
		}
		
		mScoreTexReg = assets.transformTextureRegion ("data/graphics/UI000_01.png");
		mScoreTexRegAy = AniUtils.change2DTexRgnAyTo1D (mScoreTexReg.split (22,28));
		targetScoreReg = assets.transformTextureRegion ("data/graphics/UI000_02.png");
		targetScoreRegAy = AniUtils.change2DTexRgnAyTo1D (targetScoreReg.split (18,23));
		finalTimeReg = assets.transformTextureRegion ("data/graphics/UI000_03.png");
		finalTimeRegAy = AniUtils.change2DTexRgnAyTo1D (finalTimeReg.split (19,20));
						
		for (i = 0; i < finalTime.length; i++)
		{
			finalTime[i] = new AnimationActor ("finalTime", 1.0f, finalTimeRegAy); 
			// Digits are placed side by side using the actor width.
			finalTime[i].setPosition (30 + i*finalTime[i].width, 515);
			finalTime[i].getAni ().pause (1);
		}
			
		for (i = 0; i < mScore.length; i++)
		{
			mScore[i] = new AnimationActor ("mScore", 1.0f, mScoreTexRegAy); 
			mScore[i].setPosition (774 + i*mScore[i].width, 555);
			mScore[i].getAni ().pause (1);
			stage.addActor (mScore[i]);
		}
				
		targetTopScoreBgReg = assets.transformTextureRegion ("data/graphics/UI001_005.png");
		targetTopScoreBgImg = new CustomImage ("targetTopScoreBgImg", targetTopScoreBgReg);
		targetTopScoreBgImg.setX (345);
		targetTopScoreBgImg.setY (529);
		targetTopScoreBgImg.setVisible (false);
		stage.addActor (targetTopScoreBgImg);			
		
		targetScoreBgReg = assets.transformTextureRegion ("data/graphics/UI001_282.png");
		targetScoreBgImg = new CustomImage ("targetTopScoreBgImg", targetScoreBgReg);
		targetScoreBgImg.setX (345);
		targetScoreBgImg.setY (529);	
		targetScoreBgImg.setVisible (true);	
		stage.addActor (targetScoreBgImg);
		
		for(i = 0; i < targetLevelScore.length; i++)
		{
			targetLevelScore[i] = new AnimationActor ("targetLevelScore", 1.0f, targetScoreRegAy);
			targetLevelScore[i].setPosition (505 + i * targetLevelScore[i].width, 545);
			targetLevelScore[i].getAni ().pause (1);
			stage.addActor (targetLevelScore[i]);
		}
		
		setScore (assets.getStageScore(), targetLevelScore);

	}
		
	/**
	 * Loads the short sound effects used by the areas, serving and the end of the level.
	 */
	private void newSound ()
	{
		sm31 = Gdx.audio.newSound (Gdx.files.internal("data/sound/0031.ogg"));
		sm32 = Gdx.audio.newSound (Gdx.files.internal("data/sound/0032.ogg"));
		sm33 = Gdx.audio.newSound (Gdx.files.internal("data/sound/0033.ogg"));
		sm34 = Gdx.audio.newSound (Gdx.files.internal("data/sound/0034.ogg"));
		sm35 = Gdx.audio.newSound (Gdx.files.internal("data/sound/0035.ogg"));
		sm36 = Gdx.audio.newSound (Gdx.files.internal("data/sound/0036.ogg"));
		sm38 = Gdx.audio.newSound (Gdx.files.internal("data/sound/0038.ogg"));
		sm39 = Gdx.audio.newSound (Gdx.files.internal("data/sound/0039.ogg"));
	}
	
	/**
	 * Builds the shaking overlay. The order of addActor calls is the draw order: background, red
	 * bar, stop button, cups, pearls, animations and then the fps label on top.
	 */
	private void newShake ()
	{
		redBarRegion = assets.transformTextureRegion ("data/graphics/UI001_255.png");	
		redBarImg = new Image ("redBar", redBarRegion);
		redBarImg.x = 48;
		redBarImg.y = 166;
		redBarBgRegion = assets.transformTextureRegion ("data/graphics/UI001_254.png");
		redBarBgImg = new CustomImage ("redBarBgImg", redBarBgRegion);
		redBarBgImg.setX (10);
		redBarBgImg.setY (40);
		redBarBgImg.setVisible (false);
	      
		shakeCupReg = assets.transformTextureRegion ("data/graphics/UI001_251.png");	
		shakeCupImg = new CustomImage ("shakeCupImg", shakeCupReg);
		shakeCupImg.setX (140);
		shakeCupImg.setY (100);
		shakeCupImg.setVisible (false);   
	      
		shakeStartReg = assets.transformTextureRegion ("data/graphics/UI001_522.png");
	    // Start and finish banners are 407x198 frames, rotated 90 degrees about their lower-left
	    // corner.
	    TextureRegion[] aTexRgnAy = AniUtils.change2DTexRgnAyTo1D ( shakeStartReg.split (407, 198));
	   	shakeStartAni = new AnimationActor ("shakeStartAni", 0.5f, aTexRgnAy);	   
	    shakeStartAni.setOriginX (0);
	    shakeStartAni.setOriginY (0);
	    shakeStartAni .setRotation (90);
	    shakeStartAni.setVisible (false);
	      
	    shakeFinishReg = assets.transformTextureRegion ("data/graphics/UI001_521.png");
	    aTexRgnAy = AniUtils.change2DTexRgnAyTo1D ( shakeFinishReg.split (407, 198));
	   	shakeFinishAni = new AnimationActor ("shakeFinish", 0.5f, aTexRgnAy);	  
	   	shakeFinishAni.setOriginX (0);
	   	shakeFinishAni.setOriginY (0);
	   	shakeFinishAni .setX (600);
	   	shakeFinishAni .setY (50);
	   	shakeFinishAni .setRotation (90);
	   	shakeFinishAni.setVisible (false);
	      
	    milkTeaReg = assets.transformTextureRegion ("data/graphics/UI001_252.png");
	    milkTeaImg = new CustomImage ("milkTeaImg", milkTeaReg);
	    milkTeaImg.setX (140);
	    milkTeaImg.setY (100);
	    milkTeaImg.setVisible (false);
	      
	    shakeBubbleReg = assets.transformTextureRegion ("data/graphics/UI001_250.png");
	    aTexRgnAy = AniUtils.change2DTexRgnAyTo1D ( shakeBubbleReg.split (275, 375));
	   	bubbleAni = new AnimationActor ("bubbleAni", 0.2f, aTexRgnAy);
	   	bubbleAni.setX (250);
	   	bubbleAni.setY (125);
	   	bubbleAni.setVisible (false);
	      
	    shakeModeBgReg = assets.transformTextureRegion ("data/graphics/UI001_256.png");	
	    shakeModeBgImg = new CustomImage ("shakeModeBgImg", shakeModeBgReg);
	    shakeModeBgImg.setX (0);
	    shakeModeBgImg.setY (0);
	    shakeModeBgImg.setVisible (false);
	      
	    shakeModeGroup.addActor (shakeModeBgImg);
	    shakeModeGroup.addActor (redBarBgImg);	
	    shakeModeGroup.addActor (redBarImg);
	      
	    stopImg = new CustomImage[2];
	    stopReg = assets.transformTextureRegion ("data/graphics/UI001_294.png");	
	    TextureRegion[] region = AniUtils.change2DTexRgnAyTo1D ( stopReg.split (151, 121));
	      
	    int i;
	    for (i = 0; i < stopImg.length; i++)
	    {
	    	stopImg[i] = new CustomImage ("stopImg" + i, region[i]);
	    	stopImg[i].setX (100);
	    	stopImg[i].setY (480);
	    	stopImg[i].setVisible (false);    	
	    	shakeModeGroup.addActor(stopImg[i]);
	    }
	      
	    stopImg[0].setVisible (true);
	    pearlReg = assets.transformTextureRegion ("data/graphics/UI001_257.png");	    
	      
	    // Must come before the pearls, since each Pearl is created in mPhysicsWorld and adds
	    // itself to shakeModeGroup.
	    createPhysicsWorld();
	    shakeModeGroup.addActor (shakeCupImg);	
	    shakeModeGroup.addActor (milkTeaImg);	
	    // each pearl adds itself to the group and the physics world
	    for (i = 0; i < 15; i++)
	    {
	    	new Pearl (mPhysicsWorld, pearlReg, shakeModeGroup);
	    }
	      
	    shakeModeGroup.addActor (bubbleAni);	
	    shakeModeGroup.addActor (shakeFinishAni);	
	    shakeModeGroup.addActor (shakeStartAni);	
	    shakeModeGroup.addActor (fpsLabel);	
	    shakeModeGroup.setVisible (false);
	}
	   	
  /*
    *调制区   
	*/
	private void createPhysicsWorld()
	{
	     // The world starts with zero gravity; startShakeTea sets it from the accelerometer every
	     // frame. Two slanted Line walls and two static boxes keep the pearls in.
	     PolygonShape shape;
	     mPhysicsWorld = new PhysicsWorld (new Vector2 (0,0), false);
	        	
	     new Line (shakeModeGroup, mPhysicsWorld, 420, 530, 1000, 415);
	     new Line (shakeModeGroup, mPhysicsWorld, 420, 105, 1000, 215);
	     // 左右地面 
	     shape = new PolygonShape ();
	     // setAsBox takes half sizes, so each box is 2 by 100 world units.
	     shape.setAsBox (1, 50); 
	        	
	     BodyDef groundLBodyDef = new BodyDef (); // 定义一个铁体，以指定的参数实例化
	     groundLBodyDef.position.set (14, 5);			
	     groundLBodyDef.type = BodyDef.BodyType.StaticBody; //创建一个静止物体
	        	
	     groundLBody = mPhysicsWorld.getWorld ().createBody (groundLBodyDef);
	     
	     FixtureDef fixtureLDef = new FixtureDef (); //有了这个属性后，我们就可以将其将赋于具体的对象了
	     fixtureLDef.shape = shape;
	     fixtureLDef.filter.groupIndex = 0;
	     fixtureLDef.restitution = 0.5f; //弹性
	     groundLBody.createFixture(fixtureLDef);   
	     // Box2D copies the shape into the fixture, so the shape is released right after the
	     // fixture is made.
	     shape.dispose ();
	        	   
	     shape = new PolygonShape ();
	     shape.setAsBox (1, 50);
	     BodyDef groundRBodyDef = new BodyDef (); // 定义一个铁体，以指定的参数实例化
	     groundRBodyDef.position.set (31, 20);			
	     groundRBodyDef.type = BodyDef.BodyType.StaticBody; //创建一个静止物体
	        	
	     groundRBody = mPhysicsWorld.getWorld ().createBody (groundRBodyDef);
	     FixtureDef fixtureRDef = new FixtureDef ();
	     fixtureRDef.shape = shape;
	     fixtureRDef.filter.groupIndex = 0;
	     fixtureRDef.restitution = 0.5f;
	     groundRBody.createFixture (fixtureRDef);	  
	     shape.dispose();	     
	}
	
	//设置关卡分数
	private void setScore (int aScore, AnimationActor[] aniActor)
	{
		// Writes digits from the last actor backwards: 1234 on six actors gives 0,0,1,2,3,4. Each
		// actor gets its digit plus one as the frame, and digits above the actor count are
		// dropped.
		int Num = aScore;
		//转动到目标关卡分数
		for(int i = aniActor.length - 1 ; i >= 0; i--)
		{
			int NumKind = Num % 10;		
			aniActor[i].getAni ().pause (NumKind + 1);		
			Num /= 10;
		}	
	}
	
	/**
	 * Makes visible any area group whose name the stage cannot find.
	 */
	private void reAddActor()
	{
		int i;
		for (i = 0; i < arenaGroup.length; i++)
		{
			if (stage.findActor (("arenaGroup" + i)) == null)
			{
				arenaGroup[i].setVisible (true);
			}
		}
	}
	
	/**
	 * Hides every area and shows only the one for cookTypeState.
	 */
	private void showArenaGroup ()
	{
		int i;
		for (i = 0; i < arenaGroup.length; i++)
		{
			arenaGroup[i].setVisible (false);
		}
		
		arenaGroup[cookTypeState].setVisible (true);
	}
	
	/**
	 * Builds the tray background, a second one below it when trayCounts is 2, and the digit frames
	 * showTrayNumber needs, so this must run before the first tray count is shown.
	 */
	private void newTray (int index)
	{
		cookingAreaBG[index] = assets.transformTextureRegion ("data/graphics/UI001_036.png");
		cookingAreaBgImg[index] = new Image (("cookingAreaBgImg" + index), cookingAreaBG[index]) ;
		cookingAreaBgImg[index].x = 200;
		cookingAreaBgImg[index].y = 150;
		arenaGroup[index].addActor (cookingAreaBgImg[index]);
		
		if (trayCounts >= 2)
		{
			tray2BgImg = new Image ("tray2BgImg", cookingAreaBG[index]);
			tray2BgImg.x = 200;
			tray2BgImg.y = 32;
			arenaGroup[index].addActor (tray2BgImg);
		}
		
		arenaGroup[index].setVisible (false);
        stage.addActor (arenaGroup[index]);	       
        
    	numberReg = assets.transformTextureRegion ("data/graphics/UI000_01.png");
        numberRegAy = AniUtils.change2DTexRgnAyTo1D (numberReg.split (22,28));
	}


	/**
	 * Resets every slot's timer to 4 seconds and marks all slots and shelves free. It builds
	 * chicken and onion images per frying stage and slot, and one ready image per shelf at
	 * fryOKX/fryOKY.
	 */
	private void newFryMaterial(int i) {
		startFryOnionTime = new float[4];
		startFryChickenTime = new float[4];
		bShelfEmpty = new boolean[4]; // 開放中的架子
		shelfActor = new Image[4];

		for (int j = 0; j < 4; j++) {
			startFryChickenTime[j] = FRY_CHICKEN_TIME;
			startFryOnionTime[j] = FRY_ONION_TIME;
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
		int[] fryOKX = { 128, 128, 210, 210 };
		int[] fryOKY = { 145, 68, 103, 32 };

		// Indexed [frying stage][slot]: stage 3 is the ready item that can be tapped onto a shelf.
		chickenImg = new Image[4][4];
		chickenReg = new TextureRegion[4];
		chickenOKImg = new Image[4];

		for (int j = 0; j < 4; j++) {

			chickenReg[j] = assets.transformTextureRegion(str2[j]);
			for (int k = 0; k < 4; k++) {
				chickenImg[j][k] = new Image("chickenImg" + j, chickenReg[j]);
				chickenImg[j][k].x = fryX[k];
				chickenImg[j][k].y = fryY[k];
			}

			chickenOKImg[j] = new Image("chickenOKImg" + j, chickenOKReg);
			chickenOKImg[j].x = fryOKX[j];
			chickenOKImg[j].y = fryOKY[j];
		}

		// Onion frying is available only when the fry type is above 1; otherwise a locked onion
		// image takes its place.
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
		TextureRegion[] tempReg = AniUtils
				.change2DTexRgnAyTo1D(fryReg.split(135, 72));

		// One bubble animation per slot, 5 px below the slot, shown while something fries there.
		fryBubbleAni = new AnimationActor[4];
		for (int j = 0; j < fryBubbleAni.length; j++) {
			fryBubbleAni[j] = new AnimationActor("fryBubble" + j, 0.3f,
					tempReg);
			fryBubbleAni[j].setX(fryX[j]);
			fryBubbleAni[j].setY(fryY[j] - 5);
			fryBubbleAni[j].setVisible(false);
			arenaGroup[i].addActor(fryBubbleAni[j]);
		}

		arenaGroup[i].setVisible(false);
		stage.addActor(arenaGroup[i]);
	}

	// 產生飲品的所有材料
	private void newHotMaterial(int i) {

		// Pour timers start full. Hot buttons are placed from hotX/hotY, but only the first
		// hotMakingKinds are added; on levels 16 and 17, button 3 is hidden.
		startAddHotTeaTime = ADD_HOTTEA_TIME;
		startAddHotCoffeeTime = ADD_HOT_COFFEE_TIME;
		startAddHotCocoTime = ADD_HOT_COCO_TIME;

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
		// Button 3 is hidden here on levels 16 and 17, which leaves topping button 4 for the level
		// 16 arrow guide step.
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
		// hotSemifinished must not exceed the 8 paths listed.
		for (int j = 0; j < hotSemifinished; j++) {
			hotCupReg[j] = assets.transformTextureRegion(str2[j]);
			hotCupImg[j] = new Image("hotCupImg" + Integer.toString(j),
					hotCupReg[j]);
			hotCupImg[j].x = hotCupX[j];
			hotCupImg[j].y = hotCupY[j];
		}

		// The tea pour animation sits at index 0 of these positions, cocoa at 1 and coffee at 2;
		// cocoa and coffee load the same texture path.
		int[] hotTeaX = { 324, 411, 568 };
		int[] hotTeaY = { 120, 110, 96 };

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

		hotCoffeeWaterfallReg = assets
				.transformTextureRegion("data/graphics/UI001_079.png");
		frames = AniUtils.change2DTexRgnAyTo1D(hotCoffeeWaterfallReg.split(67, 69));
		hotCoffeeWaterAni = new AnimationActor("hotCoffeeWaterAni", 0.3f, frames);
		hotCoffeeWaterAni.setX(hotTeaX[2]);
		hotCoffeeWaterAni.setY(hotTeaY[2]);

		arenaGroup[i].setVisible(false);
		stage.addActor(arenaGroup[i]);
	}

	/**
	 * Builds the toaster, the four oven images at one spot (only the idle one added), three slice
	 * kinds for each of three slots, the timer bar and the sauce buttons.
	 */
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

		for (int j = 0; j < oven; j++) {
			ovenReg[j] = assets.transformTextureRegion(str[j]);
			ovenImg[j] = new Image("oven" + Integer.toString(j), ovenReg[j]);
			ovenImg[j].x = 720;
			ovenImg[j].y = 69;
		}

		arenaGroup[i].addActor(ovenImg[0]);

		toastTimeBgReg = assets
				.transformTextureRegion("data/graphics/UI001_076.png");
		toastTimeBgImg = new Image("toastTimeBgImg", toastTimeBgReg);
		toastTimeBgImg.x = 769;
		toastTimeBgImg.y = 80;

		toastTimeBarReg = assets
				.transformTextureRegion("data/graphics/UI001_077.png");
		toastTimeBarImg = new Image("toastTimeBarImg", toastTimeBarReg);
		toastTimeBarImg.x = 800;
		toastTimeBarImg.y = 80;

		String[] str2 = { "data/graphics/UI001_021.png",
				"data/graphics/UI001_019.png", "data/graphics/UI001_020.png" };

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
		arenaGroup[i].addActor(creamSauceImg[0]);

		// The cream sauce region array is reused to load the chocolate images, so afterwards it
		// holds the chocolate regions.
		if (toastMakingsKinds > 1) {
			creamSauceReg[0] = assets .transformTextureRegion("data/graphics/UI001_029.png");
			creamSauceReg[1] = assets .transformTextureRegion("data/graphics/UI001_275.png");
			for (int j = 0; j < creamSauceReg.length; j++) {
				chocoSauceImg[j] = new CustomImage("chocoSauceImg"+j, creamSauceReg[j]);
				chocoSauceImg[j].setX(517);
				chocoSauceImg[j].setY(179);
				chocoSauceImg[j].setVisible(false);
				arenaGroup[i].addActor(chocoSauceImg[j]);
			}
			arenaGroup[i].addActor(chocoSauceImg[0]);
			chocoSauceImg[0].setVisible(true);
		}

		arenaGroup[i].setVisible(false);
		stage.addActor(arenaGroup[i]);
	}

	/**
	 * Builds the cold area. It is the only area that starts visible, since the cold tab is
	 * selected first.
	 */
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

		// All nine cup images share one position; only the empty cup 0 is added now.
		for (int j = 0; j < defMilkTeaReg.length; j++) {
			defMilkTeaReg[j] = assets.transformTextureRegion(defcoldTea[j]);
			defMilkTeaImg[j] = new Image("defMilkTeaActor"
					+ Integer.toString(j), defMilkTeaReg[j]);
			defMilkTeaImg[j].x = show.bounds.x;
			defMilkTeaImg[j].y = show.bounds.y;
		}
		arenaGroup[i].addActor(defMilkTeaImg[0]);

		// Ingredient buttons take positions by index: 0 and 1 at x 137, 2 to 5 along y 99. At most
		// six kinds fit these arrays.
		int[] coldCupX = { 137, 137, 492, 613, 734, 855 };
		int[] coldCupY = { 74, 173, 99, 99, 99, 99 };

		milkTeaMakingsBgImg = new CustomImage[4];

		for (int j = 0; j < milkTeaMakingsBgImg.length; j++) {
			milkTeaBgReg = assets
					.transformTextureRegion("data/graphics/UI001_279.png");
			milkTeaMakingsBgImg[j] = new CustomImage("milkTeaMakingsBgImg"
					+ Integer.toString(j), milkTeaBgReg);

			milkTeaMakingsBgImg[j].setX(coldCupX[j + 2]);
			milkTeaMakingsBgImg[j].setY(100);

			arenaGroup[i].addActor(milkTeaMakingsBgImg[j]);

		}

		String[] coldTea = { "data/graphics/UI001_083.png",
				"data/graphics/UI001_084.png", "data/graphics/UI001_085.png",
				"data/graphics/UI001_086.png", "data/graphics/UI001_087.png",
				"data/graphics/UI001_088.png" };

		for (int j = 0; j < milkTeaMakingsKinds; j++) {
			milkTeaMakingsReg[j] = assets.transformTextureRegion(coldTea[j]);
			milkTeaMakingsImg[j] = new Image("milkTeaMakingImg"
					+ Integer.toString(j), milkTeaMakingsReg[j]);
			milkTeaMakingsImg[j].x = coldCupX[j];
			milkTeaMakingsImg[j].y = coldCupY[j];
			arenaGroup[i].addActor(milkTeaMakingsImg[j]);
		}

		arenaGroup[i].setVisible(true);
		stage.addActor(arenaGroup[i]);

	}


	/**
	 * Creates the next customer for a seat and queues it. Any exception is swallowed, leaving the
	 * queues as they were, and customerEnter calls this again on the next frame while the queue is
	 * empty.
	 */
	private void initCustomers(int initSiteNo){ 
			try{ 
				  bGet[initSiteNo] = false;
				  definitionCumImg(initSiteNo); 
				  qImg.get(initSiteNo).add(customerImg[initSiteNo]);
				  qCum.get(initSiteNo).add(customer[initSiteNo]); 
			}catch(Exception e){
			}
	}
	
	// Loads the normal, happy and angry customer textures for each customer kind
    private void initCumImage(Assets assets,int nowStage,int nowPart) {  
			// Regions are loaded only when the level data gave no errors and at most seven kinds;
			// otherwise they stay null.
			customer   = new ShakeBarPlayer[3];  
			customerImg = new AnimationActor[3];   
			String prefix = "cumKind_" + Integer.toString(nowStage)+"-"+Integer.toString(nowPart)  + "=";
			cumKindCount = assets.hamiClass.cumKind.split(",");
			        
			if (assets.getErrorBuffer().length() <= 0 && cumKindCount.length <= 7) { // 不要超過7個訂單種類
				customerRegion = new TextureRegion[cumKindCount.length];
				customerAngryRegion = new TextureRegion[cumKindCount.length];
				customerHappyRegion = new TextureRegion[cumKindCount.length];  
				for (int i = 0; i < cumKindCount.length; i++){ 
 						customerRegion[i] = assets.transformTextureRegion("data/graphics/zerg"+cumKindCount[i]+".png"); 
 						customerHappyRegion[i] = assets.transformTextureRegion("data/graphics/zerg_happy_"+cumKindCount[i]+".png"); 
 						customerAngryRegion[i] = assets.transformTextureRegion("data/graphics/zerg_angry_"+cumKindCount[i]+".png"); 
				} 
			}
		} 
    
	/**
	 * Picks a random kind from cumKindCount and a random wait before arrival. It builds the
	 * customer's animation off-screen at x 1024 and its ShakeBarPlayer with the patience and game
	 * length, then puts the actor into the seat's group.
	 */
	private void definitionCumImg(int siteNo) {
		
		customerRegionAy = 		new TextureRegion[3][cumKindCount.length];
		customerAngryRegionAy = new TextureRegion[3][cumKindCount.length];  	 
		customerHappyRegionAy = new TextureRegion[3][cumKindCount.length]; 
		 
		int cutWaitTimeOffset  = 0;  // 初始等待時間調整
		
		// Guide customers use a fixed wait offset of 3 seconds; other customers use the level's
		// offset.
		if(gameState == GUIDELINE ){
			cutWaitTimeOffset  =  3;
		}else{
			cutWaitTimeOffset  =  assets.getCumWaitTimeOffset();
		}
		int cumRandoSeed = getRandomNum(cumKindCount.length);
		int cumKind = Integer.valueOf(cumKindCount[cumRandoSeed]);
		// Wait time is offset plus a random whole number below count: with count 5 and offset 2,
		// it is 2 to 6.
		int cumWaitTime = getRandomNum(assets.getCumWaitTimeCount(),cutWaitTimeOffset);
	 
		customerRegionAy[siteNo] =   AniUtils.change2DTexRgnAyTo1D(customerRegion[cumRandoSeed].split(187, 194)); 
		customerAngryRegionAy[siteNo] = AniUtils.change2DTexRgnAyTo1D(customerAngryRegion[cumRandoSeed].split(187, 194));
		customerHappyRegionAy[siteNo] = AniUtils.change2DTexRgnAyTo1D(customerHappyRegion[cumRandoSeed].split(187, 194));
 
 		customerImg[siteNo] = new AnimationActor("customerActor_"+siteNo, 0.8f, customerRegionAy[siteNo]); 
 	 
 		customerImg[siteNo].setX(1024);
		customerImg[siteNo].setY(288);
		customerImg[siteNo].play(true);

		// The player object and the actor share the seat's image; makeAngry, makeHappy and
		// makeNormal later swap that image through setImage.
		customer[siteNo] = new ShakeBarPlayer(1024, 288, 128, 128, cumKind,
				cumWaitTime, customerImg[siteNo], customerSec, assets.getGameTime()); 
 
		squareGroup[siteNo].addActor(customerImg[siteNo]);
	 
	}
    
	/**
	 * Installs the input processor again, steps physics while shaking, then updates by state.
	 * RUNNING waits for the open sign and runs the clock and everything else. GUIDELINE skips the
	 * clock and patience and never times customers out. SHAKE_MODE only samples the shake.
	 */
	@Override
	public void update(float deltaTime) {  
		
		doImpoutProcessor() ;   
		if (bStartShake) {
			mPhysicsWorld.onUpdate(deltaTime); 
		}  

		if (gameState == RUNNING){ // play game 
			if(isOpenOK){
			updateTimer(deltaTime);
			if (!bShowPassStage()) {
				updateTimeBar();
				doBakingToast(deltaTime);
				doAddHotTea(deltaTime);
				doAddHotCoffee(deltaTime);
				doAddHotCoco(deltaTime);
				doFry(deltaTime); 
				doShakeCalculation(deltaTime);// Shake Bar  
				if (bStartShake == false && (gameState == RUNNING || gameState == GUIDELINE) ) { 
					customerEnter(deltaTime); 				 
				}  
				doUpdatePatience();
				customerExit(deltaTime , true);
			}
			}
		}else  if (gameState == GUIDELINE ) { //guide
				if (!bShowPassStage()) {
					doBakingToast(deltaTime);
					doAddHotTea(deltaTime);
					doAddHotCoffee(deltaTime);
					doAddHotCoco(deltaTime);
					doFry(deltaTime); 
					doShakeCalculation(deltaTime);
					// In the guide, a customer enters only after the text guide closes, and only
					// the first one.
					if (!bGuide && bStartShake == false && (gameState == RUNNING || gameState == GUIDELINE)) {
						if(guideCustomCounts < 1){
							customerEnter(deltaTime); 
						}							 
					}   
					
					if (bskipping ){
						cleanCumSquare();
					}
					
					// bAutoLeave false keeps guide customers seated however long they wait.
					customerExit(deltaTime ,false);
				}
			  
		}else  if (gameState == SHAKE_MODE) {
			 doShakeCalculation(deltaTime);
		} 
	}  

	/**
	 * The level ends once time is up and all three seats are empty. The first time, the end sound
	 * plays; the closing sign starts once, and the score panel opens when showScoreGroupFlag is
	 * set. Returning true makes update skip the rest of the frame.
	 */
	private boolean bShowPassStage() { 
			if (bTimeup && siteIsEmpty[0] && siteIsEmpty[1]
					&& siteIsEmpty[2]) {
				if(!bPlayEndSound){
					bPlayEndSound = true;
					sm39.play();
				}
				doShowCloseImage();

				if (showScoreGroupFlag) {
					showScoreGroupFlag = false;
					showScoreGroup();
				}
				return true;
			}
			return false;
	}
	 
	/**
	 * Checking the stage first keeps the fade from restarting each frame.
	 */
	private void doShowCloseImage(){
		if (!stage.getActors().contains(closeImg)) {
				closeImg.setVisible(true); 
				closeImg.action(closeActionFadeIn);
 
				stage.addActor(closeImg); 	 
		}
	}
	
	/**
	 * Bar width is remaining * 224 / gameTime, so 45 of 90 seconds gives 112 px. In the last ten
	 * seconds the countdown digits are added and set; otherwise they are removed.
	 */
	private void updateTimeBar() {
		if (getMainTime() != aTime) {
			wTimeBarImg.width = getMainTime() * 224 / assets.getGameTime();
			aTime = getMainTime();
			if (getMainTime() <= 10 && getMainTime() > -1) {
				for (int i = 0; i < finalTime.length; i++) {
					stage.addActor(finalTime[i]);
				}
				setScore(aTime, finalTime);
			} else {
				for (int i = 0; i < finalTime.length; i++) {
					stage.removeActor(finalTime[i]);
				}
			}
		}
	}

	/**
	 * Removes one heart per band of remaining patience. With customerSec 20, clock 10 to 14
	 * removes heart 2, 5 to 9 heart 1 and 0 to 4 heart 0, so hearts go from right to left.
	 */
	private void doUpdatePatience() {

		for (int i = 0; i < clock.length; i++) {// 三種顯示節奏;
			if (clock[i] >= customerSec >> 1
					&& clock[i] < customerSec * 3 >> 2) {
				stage.removeActor(hpImg[i][2]);
			} else if (clock[i] >= customerSec >> 2
					&& clock[i] < customerSec >> 1) {
				stage.removeActor(hpImg[i][1]);
			} else if (clock[i] >= 0 && clock[i] < customerSec >> 2) {
				stage.removeActor(hpImg[i][0]);
			}
		}
	}
 

	/**
	 * Only occupied slots tick. Both fry methods run for a slot, but only the one whose start flag
	 * is set counts down.
	 */
	private void doFry(float deltaTime) {
		for (int i = 0; i < bOilPenEmpty.length; i++) {
			if (!bOilPenEmpty[i]) {
				fryChicken(deltaTime, i);
				fryOnion(deltaTime, i);
			}
		}
	}

	// Counts down from 4 seconds, swapping the frying images each second
	private void fryOnion(float deltaTime, int i) {

		// From 4 to 3 seconds the stage 0 image that clickRawIntoOilPen added stays. Each
		// following second swaps in the next stage, and at 1 second or less the ready image (stage
		// 3) appears. The slot stays occupied until the ready item is tapped onto a shelf.
		if (bStartFryOnion[i]) {
			startFryOnionTime[i] -= deltaTime;

			if(startFryOnionTime[i] <=4f && startFryOnionTime[i] > 3f){
				// not show
			}else if (startFryOnionTime[i] <= 3f && startFryOnionTime[i] > 2f) { 
				if (arenaGroup[3].getActors().contains(onionImg[0][i])) {
					arenaGroup[3].removeActor(onionImg[0][i]);
				}
				if (!arenaGroup[3].getActors().contains(onionImg[1][i])) {
					arenaGroup[3].addActor(onionImg[1][i]);
				}

			} else if (startFryOnionTime[i] <= 2f && startFryOnionTime[i] > 1f) {
				if (arenaGroup[3].getActors().contains(onionImg[1][i])) {
					arenaGroup[3].removeActor(onionImg[1][i]);
				}
				if (!arenaGroup[3].getActors().contains(onionImg[2][i])) {
					arenaGroup[3].addActor(onionImg[2][i]);
				}
			} else {  
				// On the last branch the item is done: the timer is put back for the next use of
				// the slot and the start flag stops further ticks.
				if (arenaGroup[3].getActors().contains(onionImg[2][i])) {
					arenaGroup[3].removeActor(onionImg[2][i]);
				}

				if (!arenaGroup[3].getActors().contains(onionImg[3][i])) {
					arenaGroup[3].addActor(onionImg[3][i]);
				}
				bStartFryOnion[i] = false;// 停止動作
				startFryOnionTime[i] = FRY_ONION_TIME;
  
				sm32.play(); // 產生音效  
			} 
		}
	}

	/**
	 * The same four-second, image-per-second sequence as fryOnion, using the chicken images; the
	 * slot stays occupied until the ready chicken goes to a shelf.
	 */
	private void fryChicken(float deltaTime, int i) {

		if (bStartFryChicken[i]) {
			startFryChickenTime[i] -= deltaTime;

			if(startFryChickenTime[i] <=4f && startFryChickenTime[i] > 3f){
				// not show
			}else if (startFryChickenTime[i] <= 3f && startFryChickenTime[i] > 2f) { 
				if (arenaGroup[3].getActors().contains(chickenImg[0][i])) {
					arenaGroup[3].removeActor(chickenImg[0][i]);
				}
				if (!arenaGroup[3].getActors().contains(chickenImg[1][i])) {

					arenaGroup[3].addActor(chickenImg[1][i]);
				}

			} else if (startFryChickenTime[i] <= 2f && startFryChickenTime[i] > 1f) {
				if (arenaGroup[3].getActors().contains(chickenImg[1][i])) {
					arenaGroup[3].removeActor(chickenImg[1][i]);
				}

				if (!arenaGroup[3].getActors().contains(chickenImg[2][i])) {

					arenaGroup[3].addActor(chickenImg[2][i]);
				}
			} else { 
				if (arenaGroup[3].getActors().contains(chickenImg[2][i])) {
					arenaGroup[3].removeActor(chickenImg[2][i]);
				}

				if (!arenaGroup[3].getActors().contains(chickenImg[3][i])) {

					arenaGroup[3].addActor(chickenImg[3][i]);
				}
				bStartFryChicken[i] = false;// 停止動作
				startFryChickenTime[i] = FRY_CHICKEN_TIME;
				sm32.play(); // 產生音效
			}

		}
	}

	/**
	 * Shows the clicked image for the selected tab and the normal image for other usable tabs (the
	 * first cookTypeKinds plus the tray), matching the constructor's rule.
	 */
	private void changeClicked() {

		for (int i = 0; i < 5; i++) {
			cookTypeClickedImg[i].setVisible(false);
			cookTypeImg[i].setVisible(false);

			if (cookTypeState == i) {
				cookTypeClickedImg[i].setVisible(true);
				cookTypeImg[i].setVisible(false);
			} else {
				if  (  i< cookTypeKinds || i ==4  ){
				    cookTypeImg[i].setVisible(true);  
				}
			}
			 
		}
	}
	
	/**
	 * After one second the coffee cup swaps from image 2 to 3 and its name joins hotServing. The
	 * state stays 1 so the button pours nothing more until the cup is trayed, trashed or served.
	 */
	private void doAddHotCoffee(float deltaTime) {

		if (bAddHotCoffee == true) {
			hotCoffeeCupState = 1;
			startAddHotCoffeeTime -= deltaTime;

			if (startAddHotCoffeeTime <= 0) {
				startAddHotCoffeeTime = ADD_HOT_COFFEE_TIME;
				arenaGroup[2].removeActor(hotCupImg[2]); //咖啡
				arenaGroup[2].addActor(hotCupImg[3]); //奶球

				bAddHotCoffee = false;
				hotCoffeeWaterAni.setVisible(false) ;
				hotCoffeeWaterAni.stop();
				this.hotServing += Assets.FOODS_ENG[12] + ",";
			}
		}
	}

	/**
	 * The cocoa pour ends in state 2, which enables the two topping buttons in touchDownHot.
	 */
	private void doAddHotCoco(float deltaTime) {
		if (bAddHotCoco == true) {
			
			hotCocoCupState = 1;
			startAddHotCocoTime -= deltaTime;

			if (startAddHotCocoTime <= 0) {
				startAddHotCocoTime = ADD_HOT_COCO_TIME;
				arenaGroup[2].removeActor(hotCupImg[4]);
				arenaGroup[2].addActor(hotCupImg[5]);

				bAddHotCoco = false;
				hotCocoWaterAni.setVisible(false) ;
				hotCocoWaterAni.stop();
				hotCocoCupState = 2;
				this.hotServing += Assets.FOODS_ENG[9] + ","; 
			}
		}
	}

	/**
	 * After one second the tea cup swaps from image 0 to 1 and its name joins hotServing; state 1
	 * keeps the button from pouring again.
	 */
	private void doAddHotTea(float deltaTime) {
		
		if (bAddHotTea == true) {

			hotTeaCupState = 1;
			startAddHotTeaTime -= deltaTime;

			if (startAddHotTeaTime <= 0) {
				startAddHotTeaTime = ADD_HOTTEA_TIME;
				arenaGroup[2].removeActor(hotCupImg[0]);
				arenaGroup[2].addActor(hotCupImg[1]); 
				hotTeaWaterAni.setVisible(false);
				hotTeaWaterAni.stop();
				
				bAddHotTea = false;
				this.hotServing += Assets.FOODS_ENG[8] + ",";
			}
		}
	}

	/**
	 * Shows the timer bar on the first baking frame, then counts down. At zero the oven shows its
	 * done image and the state becomes BAKE_OK. The bar width is trantTime(ansTime) * 94 / 3: 0.5
	 * s gives 94 px and 2.5 s gives about 31 px.
	 */
	private void doBakingToast(float deltaTime) { // 烤麵包
		if (bStartBake == true) {

			if (!arenaGroup[1].getActors().contains(toastTimeBgImg)
					&& !arenaGroup[1].getActors().contains(toastTimeBarImg)) {
				arenaGroup[1].addActor(toastTimeBgImg);
				arenaGroup[1].addActor(toastTimeBarImg);
			}
			startOvenTime -= deltaTime;
			ansTime += deltaTime;

			if (startOvenTime <= 0) {
				startOvenTime = OVEN_TIME;

				removeOvenImg();
				arenaGroup[1].addActor(ovenImg[1]);
				ovenState = OVEN_BAKE_OK;
				bStartBake = false;
				sm32.play(); // 產生音效

			}

			// The bar is resized only when the whole-second value changes, through aOvenTime.
			if(arenaGroup[1].findActor("toastTimeBarImg") != null){
				if (trantTime(ansTime) != aOvenTime) {

					toastTimeBarImg.width = (trantTime(ansTime) * 94) / 3f;
					aOvenTime = trantTime(ansTime);

				}
				if (ansTime > 3) {
					ansTime = 0;
				}
			}

		}

	}

	/**
	 * Discards the work of the selected area: the cold cup, all toast slices, finished hot cups,
	 * everything on the fry shelves, or the tray item last tapped.
	 */
	private void touchDownTrash() {
		stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
		Actor actor = debugGroup.hit(point.x, point.y);
		if (actor != null ) {
			if (actor == trashImg) {
				sm35.play();
				if (cookTypeState == 0) {
					clearMilkTea();// 奶茶
				}
				if (cookTypeState == 1) {
					reNewToast(false); // 麵包
				}
				if (cookTypeState == 2) {
					clearHotToTrash();
				}
				if (cookTypeState == 3) {
					clearFryServer();
				}
				if (cookTypeState == 4) {
					clearTray();
				}
			}
		}
	}

	/**
	 * Removes trayDelActor from the tray and subtracts its name from trayServing.
	 */
	private void clearTray() {
		if(trayDelActor !=null ){
			arenaGroup[4].removeActor(trayDelActor);
			trayList.remove(trayDelActor);
			showTrayNumber();
	 	    // Tray item names are a food name plus the tray size when added. Capacity is at most
	 	    // 10, so the index is one digit and dropping the last character recovers the name
	 	    // ("X3" gives "X").
	 	    String orderString = trayDelActor.name;
	    	orderString = orderString.substring(0, orderString.length() -1 );
	    	
	    	this.trayServing = clearToastServing( orderString,trayServing,false);	
		}
    } 

	/**
	 * Empties all four shelves and fryServing; items still in the oil stay.
	 */
	private void clearFryServer() {
		for (int i = 0; i < 4; i++) {
			arenaGroup[3].removeActor(chickenOKImg[i]);
			if (assets.getFryType() > 1) {
				arenaGroup[3].removeActor(onionOKImg[i]);
			}
			bShelfEmpty[i] = true;
			shelfActor[i] = null;
		}

		fryServing = "";

	}
  
	/**
	 * For each seat scanned that is empty, the queued customer's wait counts down. When it reaches
	 * zero, the actor walks to x = seat*280 + 250 (810 for seat 2) and the seat is marked taken at
	 * once, so the walk starts only once. An empty queue gets a new customer.
	 */
	private void customerEnter(float deltaTime) {
		 
	     // The guide uses only seat 0.
	     if(gameState == GUIDELINE){
	    	 siteIsEmptyCount = 1;
	     }else{
	    	 siteIsEmptyCount  = siteIsEmpty.length;
	     }
	     
		for (int i = 0; i < siteIsEmptyCount; i++) {
			if (siteIsEmpty[i]  && !bTimeup  && !bskipping) {
				if (!qImg.get(i).isEmpty()  
						&& !qCum.get(i).isEmpty()
						&& qCum.get(i).peek()!=null) {  
						
					( (ShakeBarPlayer)  qCum.get(i).peek()).updateCumWaitTime(deltaTime); //圖片等待
					if (((ShakeBarPlayer) qCum.get(i).peek()).getCumWaitTime() <= 0) {
						//將 zerg放到指定位置 
						( (Actor)   qImg.get(i).peek()).action(
								cumMoveToSite(i * 280 + 250, 288, 1.8f, i));
						stage.addActor( (Actor)   qImg.get(i).peek());
						siteIsEmpty[i] = false;
						bCumLeave[i] = true; 
					} 
				} else {
					initCustomers(i);
				}
			}
		}
	}
    
	/**
	 * mainTime is set back to zero once it reaches the game length, unless time is already up.
	 */
	public void updateTimer(float deltaTime) {
		if (!bTimeup) {
			mainTime += deltaTime;
			if (mainTime >= assets.getGameTime()) {
				mainTime = 0.0f;
			}
		}
	}

	/**
	 * Remaining whole seconds, truncated. With a 60-second game, mainTime 59.2 gives 0, which sets
	 * bTimeup; after that this returns 0 without checking again.
	 */
	public int getMainTime() {
		int palyTimerValue = 0;

		if (!bTimeup) {
			palyTimerValue = (int)(assets.getGameTime() - mainTime);  
			if (palyTimerValue <= 0) {
				bTimeup = true;
				palyTimerValue = 0;
			}
		}
		return palyTimerValue;
	}

	public int trantTime(float ftime) {
		// This returns the whole seconds left out of 4, floored at 0; e.g. an ansTime of 1.5 gives
		// 2. ansTime has grown past 0 before this is called, so the bar below, which divides by 3,
		// is at most its full 94 pixels.
		int palyTimerValue = (int) (4.0f - ftime);
		if (palyTimerValue <= 0) {
			palyTimerValue = 0;
		}
		return palyTimerValue;
	}
 
	/**
	 * For each occupied seat, ticks the customer's timer and copies the remaining patience into
	 * clock.
	 */
	private void customerExit(float deltaTime  , boolean bAutoLeave) {
		for (int i = 0; i < siteIsEmpty.length; i++) {
			if (!siteIsEmpty[i]) {
				 ((ShakeBarPlayer) qCum.get(i).peek()). updateTimer(deltaTime);
				 clock[i] = ((ShakeBarPlayer) qCum.get(i).peek()).getPlayTime();

				// Compares whole seconds for equality, so the angry swap fires during the second
				// when patience equals half; with customerSec 20, that is while clock is 10.
				if (clock[i] == customerSec / 2 && !bGet[i] && gameState != GUIDELINE ) { // no angry customers in the guide
					int cumkind = ((ShakeBarPlayer) qCum.get(i).peek()) .getKindofCustomer();
					if (!cumAngryFlag[i]) {
						makeAngry(i,convertCumNo (cumkind) );
					}
					
				}
				// On a timed-out leave the order is hidden; bCumLeave makes the leave count and
				// animation start once per customer.
				if (clock[i] <= 0 && bAutoLeave && gameState != GUIDELINE   ) {
					showReq[i] = false; 
					if (bCumLeave[i]) {
						leaveCount++;
						 
						 ( (Actor)  qImg.get(i).peek()).action(
						 		cumLeave( -200, 288, 2.5f, i));
						bCumLeave[i] = false; 
					} 
				}
			
			}
		}
	}

	/**
	 * Makes a new label each call that shows "+60" or "-5", rises 20 px and fades over half a
	 * second, then is hidden.
	 */
	private void showAddScore(int score, int x, int y) {
		mGainScoreLabel = new CustomLabel("GainScore", font, "");
		String scoreStr;
		if (score >= 0) {
			scoreStr = "+" + String.valueOf(score);
		} else {
			scoreStr = String.valueOf(score);
		}
		mGainScoreLabel.setText(scoreStr);
		mGainScoreLabel.setX(x);
		mGainScoreLabel.setY(y);
		mGainScoreLabel.setVisible(true);
		Parallel parallel = Parallel.$(MoveTo
				.$(x, y + 20, 0.5f), FadeOut.$(0.5f));
		CustomSequence cdAnim = CustomSequence.$_2(parallel);
		final CustomLabel gainScoreLabel = mGainScoreLabel;
		cdAnim.setCompletionListener(new OnActionCompleted() {
			@Override
			public void completed(Action action) {
				gainScoreLabel.setVisible(false);
			}
		});
		mGainScoreLabel.action(cdAnim);
		stage.addActor(mGainScoreLabel);

	}
	
	/**
	 * The frame delta is capped at 1000 before being subtracted. When time runs out the shake ends
	 * and resets even if gValue fell short; otherwise the accelerometer is sampled.
	 */
	private void doShakeCalculation(float deltaTime){
		if(bStartShake){				
			shaketime-= Math.min(deltaTime, 1000f);				
			if(shaketime < 0){
				shakeFinishAni.setX(600);
				shakeFinishAni.setY(50);
				
				doFinishShakeAction();
				reSetMilkTea();
				//红色的进度条结果
				
			}else{ 
				startShakeTea();
				
			}
		}
	}
	
	/**
	 * The first call after shaking starts records the baseline. Each call then measures each
	 * axis's change from it and adds the three changes to gValue when every axis moved more than
	 * 0.1 since the last frame. Changes 1.0, 0.5, 0.3 after 0.8, 0.2, 0.1 add 1.8.
	 */
	private void startShakeTea(){

		if(bGetFirstValue){
		 	 x0 = Gdx.input.getAccelerometerX();
		 	 y0 = Gdx.input.getAccelerometerY();
		 	 z0 = Gdx.input.getAccelerometerZ();
		 	 bGetFirstValue = false;
		}
		xValue = Math.abs(x0-Gdx.input.getAccelerometerX());
	 	yValue = Math.abs(y0-Gdx.input.getAccelerometerY());
	 	zValue = Math.abs(z0-Gdx.input.getAccelerometerZ());
			   
	 	//三个轴都有明显变化时才累加摇晃值
	 	if(!(Math.abs(xValue - xPre) <= 0.1) && !(Math.abs(yValue - yPre) <= 0.1) && !(Math.abs(zValue - zPre) <= 0.1)){
	 		gValue+=xValue+yValue+zValue;
	 	}

	 	xPre = xValue;
	 	yPre = yValue;
	 	zPre = zValue;
		
		//重力方向跟随装置倾斜,轴的对应依系统主版本而定
		if(game.androidOsVersion!=null){
	 		// The first character of the Android version string is read as the major version. From
	 		// 3 up, gravity is (-x*40, -y*40), so x 2 and y -1 give (-80, 40); below 3 and off
	 		// Android, it is (y*40, -x*40).
	 		if(Integer.parseInt(String.copyValueOf(game.androidOsVersion.toCharArray(), 0, 1)) >= 3)
			{
	 			VectorPoint.set(-Gdx.input.getAccelerometerX()*40, -Gdx.input.getAccelerometerY()*40);
			}
			else{
				VectorPoint.set(Gdx.input.getAccelerometerY()*40, -Gdx.input.getAccelerometerX()*40);
			}	
		}else{
			VectorPoint.set(Gdx.input.getAccelerometerY()*40, -Gdx.input.getAccelerometerX()*40);
		}
		mPhysicsWorld.setGravity(VectorPoint);
		mPhysicsWorld.setAutoClearForces(true);
		mPhysicsWorld.setWarmStarting(true);
		// Going past 300 marks success, stops shaking and runs the finish right away.
		if(gValue > G_VALUE_TARGET){
			isShakeOk = true;
			bStartShake = false;
			shakeFinishAni.setX(600);
			shakeFinishAni.setY(50);
			
			doFinishShakeAction();				
		}else{
			isShakeOk = false;
		}
	}
	
	/**
	 * Resets the shake, then shows the seats, hearts and tabs that shaking hid.
	 */
	private void reSetShakeMilkTea(){
		//reset milktea	
		reSetMilkTea();
		showSquareAndCustomer();
	}
	
	/**
	 * 靜置後重置所有動畫顯示 (完成後) 
	 */
	private void reSetMilkTea(){		
		// Resets the shake timer and the red bar height. gValue and isShakeOk are left alone;
		// makeColdChecker clears gValue when the next shake starts.
		xValue = yValue = zValue = 0;
		shaketime = Assets.SHAKE_TIME;
		redBarImg.height = 385;
		bStartShake = false;
		bubbleAni.stop();
	}
	
	/**
	 * Shows the seat groups, hearts and tab group again.
	 */
	private void showSquareAndCustomer(){
		//显示桌子
		for(int i = 0;i < squareGroup.length;i++){
			squareGroup[i].setVisible(true);
		}
		//显示客人的反应
		for(int j = 0;j<3;j++){
			for(int k = 0;k<3;k++){
				hpImg[j][k].setVisible(true);
			}
		}
		cookTypeGroup.setVisible(true);
	}
	
	
	/**
	 * A whole number from 0 to num - 1.
	 */
	private int getRandomNum(int num){
		return ((int)(Math.random()*(num)));
	}
	
	/**
	 * count 4 and offset 3 give 3 to 6 after truncation.
	 */
	private int getRandomNum(int count,int offset){
		return ((int)(Math.random()*(count)+offset));
	}
	
		
	/**
	 * Shows the score panel with the score, served and lost counts. A score at or above the top
	 * target earns gold, at or above the stage target silver, and below that no medal. Every
	 * outcome pauses the game.
	 */
	private void showScoreGroup(){
		closeImg.setVisible(false);
		
		finalscoreGroup.setVisible(true);
		stage.addActor(finalscoreGroup);
		//计算得分
		scoreGroupOther.setMyScore(level, score);
		//设定服务客人的数量
		scoreGroupOther.setServingNumber(servingCount);
		//设定放弃客人的数量
		scoreGroupOther.setLeaveNumber(leaveCount);
		//计算分数是否过关		
		if(score >= assets.getStageTopScore()){//满足大目标
			// Pausing stops stage.act in present, and touches go to the score page handler.
			goldImg.setVisible(true);
			stage.addActor(goldImg);
			gameState = PAUSE;
		}else if(score >= assets.getStageScore() && score <assets.getStageTopScore()){//小目标
			silverImg.setVisible(true);
			stage.addActor(silverImg);
			gameState = PAUSE;
		}else{
			gameState = PAUSE;
		}
	}
	

	
	/**
	 * Tapping the open sign starts play: RUNNING, isOpenOK, and the guide skip state cleared.
	 * touchable is turned off so a second tap does nothing. Tapping the closing sign shows the
	 * score panel without waiting for its fade.
	 */
	private void touchdownOpen(){
		stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
		Actor actor = stage.hit(point.x, point.y);
		if(actor != null){
			if(	actor == openImg){
				if(openImg.touchable){
					openImg.clearActions();
					gameState = RUNNING;
					isOpenOK = true;
					openImg.setTouchable(false);
					arrowAni.setVisible(false);
					openImg.setVisible(false);
					
					bskipping = false;
					stage.removeActor(openImg);
				}
			}
			if(actor == closeImg){
				closeImg.clearActions();
				showScoreGroupFlag = true;
			}
		}
	}
	
	/**
	 * A hit on anything inside a seat's group serves that seat, but only after the customer is
	 * seated and showing an order; the tap also advances the guide arrow.
	 */
	private void touchDownSquare(){
		stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);				
		for(int i = 0;i<squareGroup.length;i++){
			Actor actor = squareGroup[i].hit(point.x, point.y);
			if(actor != null && showReq[i]){
				doNextArrow(actor);
				checkCumOrders(i);
			}
		}
	}
	
	/**
	 * Looks for the order in the cold drink, then toast, hot, fry and finally tray strings, and
	 * serves from the first source containing it. Containment is a substring test, so "shake_"
	 * plus a name matches that name.
	 */
	private void checkCumOrders(int i){
			if(bGet[i] == false){
				// initCustomers is called here only if a seat's queues have emptied.
				if(qImg.get(i).isEmpty() || qCum.get(i).isEmpty()){
					initCustomers(i);
				}
				if(tmpOrderString[i] != null){
					 
					// The cold drink is served only when serving also holds one of FOODS_ENG[0] to
					// [3].
					if(serving.indexOf(tmpOrderString[i]) >=0 ){
						bUseTrayServer = false;
						if(serving.indexOf(Assets.FOODS_ENG[3]) >= 0 || serving.indexOf(Assets.FOODS_ENG[1]) >= 0 ||
								serving.indexOf(Assets.FOODS_ENG[2]) >=0  || serving.indexOf(Assets.FOODS_ENG[0]) >= 0){
							customerGetOrderAndLeave(i,tmpOrderString[i]);
							clearMilkTea();
							sm36.play();
						}
					}else{
						//是否為秒烤選項
						if(toastServing.indexOf(tmpOrderString[i]) >=0){
							// After serving from toast, clearToast removes the matched slice; if
							// neither sauced toast name is left, the list is emptied.
							bUseTrayServer = false;
							customerGetOrderAndLeave(i,tmpOrderString[i]);
							sm36.play();
							
							if(toastServing.indexOf(Assets.FOODS_ENG[4])>= 0 || toastServing.indexOf(Assets.FOODS_ENG[5])>= 0){
								clearToast(tmpOrderString[i]);
							}else{//最後一笔資料
								toastServing = "";
							}
						}else{
							//檢查是否有熱飲
							if(hotServing.indexOf(tmpOrderString[i]) >=0){
								// The hot drink names checked here are the five that touchDownHot
								// and the pour timers write.
								bUseTrayServer = false;
								customerGetOrderAndLeave(i,tmpOrderString[i]);
								sm36.play();
								
								if(hotServing.indexOf(Assets.FOODS_ENG[8])>= 0 || hotServing.indexOf(Assets.FOODS_ENG[9])>= 0 ||
										hotServing.indexOf(Assets.FOODS_ENG[10])>=0|| hotServing.indexOf(Assets.FOODS_ENG[11])>=0|| hotServing.indexOf(Assets.FOODS_ENG[12])>=0){
									clearHot(tmpOrderString[i]);
								}else{//最後一笔資料
									hotServing = "";
								} 
							
							}else{
								if(fryServing.indexOf(tmpOrderString[i]) >=0){
									bUseTrayServer = false;
									customerGetOrderAndLeave(i,tmpOrderString[i]);
									sm36.play();
									
									if(fryServing.indexOf(Assets.FOODS_ENG[6])>= 0 || fryServing.indexOf(Assets.FOODS_ENG[7])>= 0){
										clearFry(tmpOrderString[i]);
									}else{//最後一笔資料
										fryServing = "";
									} 
								}else{
									//最後餵茶盤
									if(trayServing.indexOf(tmpOrderString[i]) >=0){
										// customerGetOrderAndLeave runs calScore first, which may
										// set bmilkteaShakeAddExtraScore. The tray search below
										// reads that flag, so the order of these two steps
										// matters.
										bUseTrayServer = true;
									customerGetOrderAndLeave(i,tmpOrderString[i]);
									sm36.play();
									
									// Finds the tray image whose name holds the food name, drops
									// it from trayList, the tray string and the tray group,
									// updates the count, and returns after the first match.
									for(int j = 0;j < Assets.FOODS_ENG.length;j++){
										if(Assets.FOODS_ENG[j].equals(tmpOrderString[i])){
											for(int k = 0;k < arenaGroup[4].getActors().size();k++){
												Actor actor = arenaGroup[4].getActors().get(k);
												if(actor != null && actor.name.indexOf(Assets.FOODS_ENG[j]) >= 0){
													trayList.remove(actor);
														if(bmilkteaShakeAddExtraScore){
															trayServing = clearToastServing(SHAKE_MILKTEA+Assets.FOODS_ENG[2],trayServing,false);
															bmilkteaShakeAddExtraScore = false;
														}else{
															trayServing = clearToastServing(tmpOrderString[i],trayServing,false);
														}
														showTrayNumber();
														arenaGroup[4].removeActor(actor);
														return;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
	}
	
	/**
	 * Turns a customer kind code into its position in cumKindCount, the index of the mood
	 * textures; -1 when no entry matches.
	 */
	private int convertCumNo(int cumkind){
		for(int i = 0;i<cumKindCount.length;i++){
			if(Integer.valueOf(cumKindCount[i]) == cumkind){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * 客人取餐後離開,並計算得分
	 */
	private void customerGetOrderAndLeave(int index,String customOrder){			
			// Marks the seat served and removes its hearts. A customer with more than half their
			// patience left turns happy, otherwise normal, then walks out to x -200 over 1.5 s.
			showReq[index] = false;
			bGet[index] = true;
			for(int i = 0;i<clock.length;i++){
				stage.removeActor(hpImg[index][i]);
			}
			
			// With customerSec 20, clock 11 or more makes the customer happy and 10 or less
			// normal.
			if(clock[index] >customerSec>>1){
				int cumkind = ((ShakeBarPlayer) qCum.get(index).peek()).getKindofCustomer();
				if(cumHappyFlag[index] == false)makeHappy(index,convertCumNo(cumkind));				
			}else{
				int cumkind = ((ShakeBarPlayer) qCum.get(index).peek()).getKindofCustomer();
				if(cumNormalFlag[index] == false)makeNormal(index,convertCumNo(cumkind));
			}
			((Actor)(qImg.get(index)).peek()).action(cumLeave(-200,288,1.5f,index));
			//get score
			if(gameState != GUIDELINE){
				// Guide servings give no points, but still count as served.
				calScore(index,customOrder);
				calPlayerScore();
			}
			servingCount+=1;
	}
	
	/**
	 * The time bonus depends on remaining patience: at least 75% gives 60, 50 to 75% 40, 25 to 50%
	 * 20, and less 0. With customerSec 20, clock 16 gives 60, 12 gives 40, 6 gives 20 and 3 gives
	 * 0. Base points come from assets by the FOODS_ENG index.
	 */
	private void calScore(int index,String customOrder){
		int extraScore = 0;
		if(clock[index] >= (customerSec * 3) >> 2){//超過75%
			extraScore = 60;
		}else if(clock[index] >=(customerSec>> 1) && clock[index] < (customerSec * 3) >> 2){//超過50%
			extraScore = 40;
		}else if(clock[index] >=(customerSec>> 2) && clock[index] < (customerSec>> 1)){//超過25%
			extraScore = 20;
		}
		// Checks FOODS_ENG in index order and scores the first source entry that equals both that
		// food and the order.
		for(int i = 0;i<Assets.FOODS_ENG.length;i++){
			if(serving.indexOf(Assets.FOODS_ENG[i]) >= 0){
				
				// A shaken milk tea that the customer ordered scores the high cook score.
				if(serving.equals(SHAKE_MILKTEA+Assets.FOODS_ENG[2]) && serving.indexOf(customOrder)>=0){
					int calscore = assets.getCookHighScore(i)+extraScore;
					score += calscore;
					showAddScore(calscore,index*280+280, 480);
					setScore(score, mScore);
					break;
				}
				
				// A plain cold drink scores only when serving is exactly the food name.
				if(serving.equals(Assets.FOODS_ENG[i]) && serving.indexOf(customOrder)>=0){
					int calscore = assets.getCookScore(i)+extraScore;
					score += calscore;
					showAddScore(calscore,index*280+280, 480);
					setScore(score, mScore);
					break;
				}
			}else if(toastServing.indexOf(Assets.FOODS_ENG[i]) >= 0 && toastServing.indexOf(customOrder)>=0){
				// Toast, hot and fry lists are split on commas, and an entry scores only when it
				// equals both the food name and the order.
				String[] trayAy = toastServing.split(",");	
				for(int k = 0;k<trayAy.length;k++){
					if(trayAy[k].equals(Assets.FOODS_ENG[i])){					
						if(trayAy[k].equals(customOrder)){
							int calscore = assets.getCookScore(i)+extraScore;
							score += calscore;
							showAddScore(calscore,index*280+280, 480);
							setScore(score, mScore);
							return;
						}
					}
				}
			}else if(hotServing.indexOf(Assets.FOODS_ENG[i]) >= 0 && hotServing.indexOf(customOrder)>=0){
				String[] trayAy = hotServing.split(",");	
				for(int k = 0;k<trayAy.length;k++){
					if(trayAy[k].equals(Assets.FOODS_ENG[i])){					
						if(trayAy[k].equals(customOrder)){
							int calscore = assets.getCookScore(i)+extraScore;
							score += calscore;
							showAddScore(calscore,index*280+280, 480);
							setScore(score, mScore);
							return;
						}
					}
				}
			}else if(fryServing.indexOf(Assets.FOODS_ENG[i]) >= 0 && fryServing.indexOf(customOrder)>=0){
				String[] trayAy = fryServing.split(",");	
				for(int k = 0;k<trayAy.length;k++){
					if(trayAy[k].equals(Assets.FOODS_ENG[i])){					
						if(trayAy[k].equals(customOrder)){
							int calscore = assets.getCookScore(i)+extraScore;
							score += calscore;
							showAddScore(calscore,index*280+280, 480);
							setScore(score, mScore);
							return;
						}
					}
				}
			}else if(trayServing.indexOf(Assets.FOODS_ENG[i]) >= 0){
				// Tray entries may carry the "shake_" prefix, which earns getCookHighScore; a
				// plain entry earns getCookScore.
				String[] trayAy = trayServing.split(",");	
				for(int k = 0;k<trayAy.length;k++){
						
						// A "shake_" tray entry scores high only against the same order. It then
						// sets bmilkteaShakeAddExtraScore, so checkCumOrders removes the "shake_"
						// entry from trayServing instead of the plain name.
						if(trayAy[k].equals(SHAKE_MILKTEA+Assets.FOODS_ENG[i])){
							if(trayAy[k].equals(SHAKE_MILKTEA+customOrder)){
								int calscore = assets.getCookHighScore(i)+extraScore;
								score += calscore;
								showAddScore(calscore,index*280+280, 480);
								setScore(score, mScore);
								bmilkteaShakeAddExtraScore = true;
								return;
							}
						}else{
							if(trayAy[k].equals(Assets.FOODS_ENG[i])){					
								if(trayAy[k].equals(customOrder)){
									int calscore = assets.getCookScore(i)+extraScore;
									score += calscore;
									showAddScore(calscore,index*280+280, 480);
									setScore(score, mScore);
									return;
								}
							}
						}
					}
				}
			}
	}
	
	/**
	 * The first time the score reaches the stage target, the display switches to the top target.
	 */
	private void calPlayerScore(){
		if(score >= assets.getStageScore() && bTopStageScore == false){
			bTopStageScore = true;
			targetTopScoreBgImg.setVisible(true);
			targetScoreBgImg.setVisible(false);
			setScore(assets.getStageTopScore(), targetLevelScore);
		}
	}
	

	//清除整盘的牛奶
	private void clearMilkTea(){
		// Empties the cold drink and ingredient list, puts the cup back to empty and resets the
		// shake state.
		serving = "";
		bEndMilkTea= false;	
		//reset cooking shake milkTea
		coldCookingAy.clear();
		// doDeldefMilkTeaImg also lets a new shake begin, and reSetShakeMilkTea shows the seats
		// again.
		doDeldefMilkTeaImg();
		reSetShakeMilkTea();
	}
	
	/**
	 * Removes one matching entry from fryServing and frees the first shelf holding a ready image
	 * of that kind. Orders joined with "@" are left alone.
	 */
	private void clearFry(String customerOrderToast){
		if(customerOrderToast.indexOf("@") < 0){//如果沒有"@" 
			fryServing = clearToastServing(customerOrderToast,fryServing,false);
		
			// tmpOrderString holds the FOODS_ENG element itself, so the == tests match the same
			// string object; shelf images are found by the names given in newFryMaterial.
			for(int i = 0;i<bShelfEmpty.length;i++){
				if(Assets.FOODS_ENG[6] == customerOrderToast){
					Actor actor = arenaGroup[3].findActor("chickenOKImg"+i);
					if(actor != null){				
						arenaGroup[3].removeActor(actor);
						shelfActor[i] = null;
						bShelfEmpty[i] = true;
						break;
					}
				}else if(Assets.FOODS_ENG[7] == customerOrderToast){
						Actor actor = arenaGroup[3].findActor("onionOKImg"+i);
						if(actor != null){				
							arenaGroup[3].removeActor(actor);
							shelfActor[i] = null;
							bShelfEmpty[i] = true;
							break;
					}
				}
			}
		}
	}
	

	/**
	 * Removes every finished hot cup (tea, coffee, plain and topped cocoa) and puts all cup states
	 * back to 0 so the buttons pour again.
	 */
	private void clearHotToTrash(){
		hotCoffeeCupState = 0;
		hotTeaCupState = 0;
		hotCocoCupState  = 0;
		arenaGroup[2].removeActor(hotCupImg[1]);	
		arenaGroup[2].removeActor(hotCupImg[5]);
		arenaGroup[2].removeActor(hotCupImg[6]);
		arenaGroup[2].removeActor(hotCupImg[7]);
		arenaGroup[2].removeActor(hotCupImg[3]);	
		hotServing  = "";
	}
	
	/**
	 * Removes one matching entry from hotServing, takes that drink's finished cup off the counter
	 * and frees its button. Orders joined with "@" are skipped.
	 */
	private void clearHot(String customerOrderToast){
		if(customerOrderToast.indexOf("@") < 0){//如果沒有"@" 
			hotServing = clearToastServing(customerOrderToast,hotServing,false);			
				if(Assets.FOODS_ENG[8] == customerOrderToast){
					arenaGroup[2].removeActor(hotCupImg[1]);
					hotTeaCupState = 0;
				}else if(Assets.FOODS_ENG[9] == customerOrderToast){
					arenaGroup[2].removeActor(hotCupImg[5]);
					hotCocoCupState = 0;
				}else if(Assets.FOODS_ENG[10] == customerOrderToast){
					arenaGroup[2].removeActor(hotCupImg[6]);
					hotCocoCupState = 0;
				}else if(Assets.FOODS_ENG[11] == customerOrderToast){
					arenaGroup[2].removeActor(hotCupImg[7]);
					hotCocoCupState = 0;
				}else if(Assets.FOODS_ENG[12] == customerOrderToast){
					arenaGroup[2].removeActor(hotCupImg[3]);
					hotCoffeeCupState = 0;
				}
			}
		}

	
	/**
	 * Removes one matching entry from toastServing and the first sauced slice of that kind still
	 * in the toast area.
	 */
	private void clearToast(String customerOrderToast){
		if(customerOrderToast.indexOf("@") < 0){//如果沒有"@" 
		toastServing = clearToastServing(customerOrderToast,toastServing,false);
		
			// Slices are looked up by the names given in newToastMaterial, index by index.
			for(int i = 0;i<toastCounts;i++){
				if(Assets.FOODS_ENG[4] == customerOrderToast){
					Actor actor = arenaGroup[1].findActor("creamToastImg"+i);
					if(actor != null){				
						arenaGroup[1].removeActor(actor);
						break;
					}
				}else if(Assets.FOODS_ENG[5] == customerOrderToast){
						Actor actor = arenaGroup[1].findActor("chocoToastImg"+i);
						if(actor != null){				
							arenaGroup[1].removeActor(actor);
							break;
						}
					}
			}
		}
	}
	
	//从逗号分隔的清单中移除第一个相符的项目
	private String clearToastServing(String customerOrderToast,String servingString,boolean bSubStringlast){
		// Blanks the first entry equal to the target, then rebuilds the string from the other
		// entries with commas, so removing "a" from "a,b,a," gives "b,a,".
		String[] ay = servingString.split(",");
		String tmp = "";
    	for(int i = 0;i < ay.length;i++){
    		if(ay[i].equals(customerOrderToast)){
    			ay[i] = "";
    			break;
    		}
    	}
    	for(int i = 0;i < ay.length;i++){
    		if(ay[i] != ""){
    			tmp += ay[i]+",";
    		}
    	}
    	// A rebuilt string of length 1 or less becomes "". bSubStringlast drops the trailing
    	// comma, but every call here passes false.
    	if(tmp.length()>1){
    		if(bSubStringlast)return tmp.substring(0, tmp.length()-1);
    		else return tmp;
    	}else{
    		return "";
    	}
	}



	/******************** private ********************/

	private void touchDownFry() {
		// Only when the fry area is visible: raw items go into the first free slot, ready items go
		// to the first free shelf, and shelf items go to the tray.
		if(arenaGroup[3].isVisible()){
			stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
			Actor gActor = arenaGroup[3].hit(point.x, point.y);
			if (gActor != null) {
				doNextArrow(gActor);
				clickRawIntoOilPen(gActor);
				clickOilPenFryThings(gActor);
			}
		}
	}
	
	/**
	 * Fills the first empty slot with stage 0 of the tapped raw item and starts bubbles and its
	 * countdown; nothing happens when all four slots are busy.
	 */
	private void clickRawIntoOilPen(Actor gActor) {
		for (int i = 0; i < bOilPenEmpty.length; i++) {
			if ( bOilPenEmpty[i] ) {
				if(gActor == rawChickenImg) {			
					fryBubbleAni[i].setVisible(true);
					fryBubbleAni[i].play(true);
					chickenImg[0][i].x = fryX[i];
					chickenImg[0][i].y = fryY[i];
					arenaGroup[3].addActor(chickenImg[0][i]);		//加入油鍋
					bStartFryChicken[i] = true;
					bOilPenEmpty[i] = false;
					break;
				}
				if(gActor == rawOnionImg){		//加入Onion
					fryBubbleAni[i].setVisible(true);
					fryBubbleAni[i].play(true);
					arenaGroup[3].addActor(onionImg[0][i]);
					onionImg[0][i].x = fryX[i];
					onionImg[0][i].y = fryY[i];
					bStartFryOnion[i] = true;
					bOilPenEmpty[i] = false;
					break;
				}
			}
		}
	}
	
	/**
	 * The loop index serves both as a slot (for ready items in the oil) and as a shelf (for
	 * shelfActor), since both number four. A ready item moves to the first free shelf, and a shelf
	 * item moves to the tray unless it is full.
	 */
	private void clickOilPenFryThings(Actor gActor) {
		for (int i = 0; i < 4; i++) {
			if ( gActor == chickenImg[3][i]) {
				for (int k = 0; k < bShelfEmpty.length; k++) {
					if ( bShelfEmpty[k]) {
						fryBubbleAni[i].setVisible(false);
						fryBubbleAni[i].play(false);
						arenaGroup[3].removeActor(chickenImg[3][i]);
						arenaGroup[3].addActor(chickenOKImg[k]);
						fryServing += Assets.FOODS_ENG[6] + ",";
						bOilPenEmpty[i] = true;
						bShelfEmpty[k] = false;
						shelfActor[k] = chickenOKImg[k];
						break;
					}
				}
			}
			// A shelf item tapped while the tray is full stays on the shelf, but the loop still
			// ends.
			if ( gActor == shelfActor[i] ) {
				if ( !bTrayListFull() ) {
					arenaGroup[3].removeActor(gActor);
					// Chicken is told from onion by "chicken" in the actor name; shelf images are
					// named chickenOKImg or onionOKImg.
					if(gActor.name.indexOf("chicken") >= 0) {
						trayTmpImg = new Image(Assets.FOODS_ENG[6]+trayList.size(),shelfActor[i].region);
						addToTray();
						fryServing = clearToastServing(Assets.FOODS_ENG[6],fryServing,false);
						trayServing += Assets.FOODS_ENG[6] + ",";
					}else{
						trayTmpImg = new Image(Assets.FOODS_ENG[7]+trayList.size(),shelfActor[i].region);
						addToTray();
						fryServing = clearToastServing(Assets.FOODS_ENG[7],fryServing,false);
						trayServing += Assets.FOODS_ENG[7] + ",";
					}
					bShelfEmpty[i] = true;
				}
				break;
			}
			// Onion images exist only when the fry type is above 1, so they are checked only then.
			if(assets.getFryType() > 1){
				if ( gActor == onionImg[3][i]) {
					for (int l = 0; l < bShelfEmpty.length; l++) {
						if ( bShelfEmpty[l]) {
							fryBubbleAni[i].setVisible(false);
							fryBubbleAni[i].play(false);
							arenaGroup[3].removeActor(onionImg[3][i]);
							arenaGroup[3].addActor(onionOKImg[l]);
							fryServing += Assets.FOODS_ENG[7] + ",";
							bOilPenEmpty[i] = true;
							bShelfEmpty[l] = false;
							shelfActor[l] = onionOKImg[l];
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Uses the shared trayTmpImg field, so every caller sets it just before calling.
	 */
	private void addToTray(){
		trayList.add(trayTmpImg);
		arenaGroup[4].addActor(trayTmpImg);
		showTrayNumber();
	}

	/**
	 * Removes the old count images and adds new ones. A count of 10 is shown as frames 1 and 0;
	 * capacity is at most 10, so that is the only two-digit case.
	 */
	private void showTrayNumber(){
		stage.removeActor(trayNumberImg);
		stage.removeActor(trayNumberTenImg);
		int index = trayList.size();
		if ( index >= 10) {
			trayNumberTenImg = new CustomImage("trayNumberTenImg",numberRegAy[1]);
			trayNumberTenImg.setX(10);
			trayNumberTenImg.setY(10);
			stage.addActor(trayNumberTenImg);
			trayNumberImg = new CustomImage("trayNumberImg",numberRegAy[0]);
			trayNumberImg.setX(32);
			trayNumberImg.setY(10);
			stage.addActor(trayNumberImg);
		}else {
			trayNumberImg = new CustomImage("trayNumberImg",numberRegAy[index]);
			trayNumberImg.setX(32);
			trayNumberImg.setY(10);
			stage.addActor(trayNumberImg);
		}
	}
	
	/**
	 * Buttons 0 to 2 pour tea, cocoa or coffee only when that cup state is 0. Toppings 3 and 4
	 * need cocoa in state 2 and swap its entry for FOODS_ENG[11] or [10]. Tapping a finished cup
	 * moves it to the tray, and its state goes back to 0 only if the tray took it.
	 */
	private void touchDownHot() {
		if(arenaGroup[2].isVisible()){
			stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
			Actor gActor = arenaGroup[2].hit(point.x, point.y);
			if ( gActor != null ) {
				doNextArrow(gActor);
				if(gActor == hotMakingsImg[0]) {
					if(hotTeaCupState == 0){
						arenaGroup[2].addActor(hotCupImg[0]);
						bAddHotTea = true;
						sm33.play();
						arenaGroup[2].addActor(hotTeaWaterAni);		//水倒到茶杯裡面的水
						hotTeaWaterAni.setVisible(true);
						hotTeaWaterAni.play(true);
					}
				}else if(hotMakingsImg[1] != null && gActor == hotMakingsImg[1]){		//熱可可block
					if(hotCocoCupState == 0){
						arenaGroup[2].addActor(hotCupImg[4]);
						bAddHotCoco = true;
						sm33.play();
						arenaGroup[2].addActor(hotCocoWaterAni);		//水倒到茶杯裡面的水
						hotCocoWaterAni.setVisible(true);
						hotCocoWaterAni.play(true);
					}
				}else if(hotMakingsImg[2] != null && gActor == hotMakingsImg[2]){		//咖啡block
					if(hotCoffeeCupState == 0){
						arenaGroup[2].addActor(hotCupImg[2]);
						bAddHotCoffee = true;
						sm33.play();
						arenaGroup[2].addActor(hotCoffeeWaterAni);		//水倒到茶杯裡面的水
						hotCoffeeWaterAni.setVisible(true);
						hotCoffeeWaterAni.play(true);
					}
				}else if(hotMakingsImg[3] != null && gActor == hotMakingsImg[3]){
					// A topping replaces the plain cocoa entry in hotServing and moves the state
					// to 3 or 4, so it cannot be topped twice.
					if(hotCocoCupState == 2){
						hotServing = clearToastServing(Assets.FOODS_ENG[9],hotServing,false);
						hotCocoCupState = 3;
						arenaGroup[2].removeActor(hotCupImg[5]);
						arenaGroup[2].addActor(hotCupImg[7]);
						hotServing += Assets.FOODS_ENG[11] + ",";
					}
				}else if(hotMakingsImg[4] != null && gActor == hotMakingsImg[4]){
					if(hotCocoCupState == 2){
						hotServing = clearToastServing(Assets.FOODS_ENG[9],hotServing,false);
						hotCocoCupState = 4;
						arenaGroup[2].removeActor(hotCupImg[5]);
						arenaGroup[2].addActor(hotCupImg[6]);
						hotServing += Assets.FOODS_ENG[10] + ",";
					}
				}else if( gActor == hotCupImg[3]){	//咖啡
					// Finished cups go through addHotToTrayList, which also removes them from
					// hotServing.
					if(addHotToTrayList(gActor,Assets.FOODS_ENG[12],hotCupImg[3].region))
						hotCoffeeCupState = 0;
				}else if( gActor == hotCupImg[5]){	//熱可可
					if(addHotToTrayList(hotCupImg[5],Assets.FOODS_ENG[9],hotCupImg[5].region))
						hotCocoCupState = 0;
				}else if( gActor == hotCupImg[1]){	//茶
					if(addHotToTrayList(hotCupImg[1],Assets.FOODS_ENG[8],hotCupImg[1].region))
						hotTeaCupState = 0;
				}else if( gActor == hotCupImg[6]){
					if(addHotToTrayList(hotCupImg[6],Assets.FOODS_ENG[10],hotCupImg[6].region))
						hotCocoCupState = 0;
				}else if( gActor == hotCupImg[7]){
					if(addHotToTrayList(hotCupImg[7],Assets.FOODS_ENG[11],hotCupImg[7].region))
						hotCocoCupState = 0;
				}
			}
		}
	}

	/**
	 * Ingredient taps go to makeColdChecker unless a shaken drink is waiting. Finished cups 3, 4,
	 * 6, 7 and 8 go to the tray under their food names; cups 6 and 8 share FOODS_ENG[2].
	 */
	private void touchDownColdMakings() {
		if(arenaGroup[0].isVisible()){
			stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
			Actor gActor = arenaGroup[0].hit(point.x, point.y);
			if (gActor != null) {
				if(!bEndMilkTea){
					makeColdChecker(gActor);
				}
				// Tapping the ingredient that completes a drink runs makeColdChecker first, so a
				// cup added on that tap is not the hit actor checked here.
				if (gActor == defMilkTeaImg[3] ) {
					addColdToTrayList(gActor,Assets.FOODS_ENG[0],defMilkTeaImg[3].region);
				}else if( gActor == defMilkTeaImg[6]){
					addColdToTrayList(gActor,Assets.FOODS_ENG[2],defMilkTeaImg[6].region);
				}else if( gActor == defMilkTeaImg[4]){
					addColdToTrayList(gActor,Assets.FOODS_ENG[1],defMilkTeaImg[4].region);
				}else if( gActor == defMilkTeaImg[7]){
					addColdToTrayList(gActor,Assets.FOODS_ENG[3],defMilkTeaImg[7].region);
				}else if( gActor == defMilkTeaImg[8]){	
					addColdToTrayList(gActor,Assets.FOODS_ENG[2],defMilkTeaImg[8].region);
				}
			}
		}
	}
	
	/**
	 * Tray image names add the current tray size to the order string, giving each added image its
	 * own name. Returns false, leaving the cup where it is, when the tray is full.
	 */
	private boolean addHotToTrayList(Actor gActor,String customOrderString,TextureRegion tr){
		// Removes one entry of the drink from hotServing and adds it to trayServing, keeping the
		// two strings in step with where the cup is.
		if( !bTrayListFull() ){
			trayTmpImg = new Image(customOrderString +trayList.size(),tr);
			addToTray();
			arenaGroup[2].removeActor(gActor);
			hotServing = clearToastServing(customOrderString,hotServing,false);		// 依飲料出的飲料形式
			trayServing += customOrderString + ",";
			return true;
		}
		return false;
	}

	/**
	 * Moving a cold cup to the tray clears the whole cold cup state. A cup whose region belongs to
	 * the shaken cup 8 is listed with the "shake_" prefix.
	 */
	private void addColdToTrayList(Actor gActor,String customOrderString,TextureRegion tr){
		if( !bTrayListFull() ){
			trayTmpImg = new Image(customOrderString +trayList.size(),tr);
			addToTray();
			arenaGroup[0].removeActor(gActor);
			clearMilkTea();
			if(tr == defMilkTeaImg[8].region){
				trayServing += SHAKE_MILKTEA +customOrderString + ",";
			}else{
				trayServing += customOrderString + ",";
			}
		}
	}
	
	/**
	 * True when the ingredient index has not been recorded yet.
	 */
	private boolean checkColdCookingAy(int arrayNumber){
		boolean bIsClear = true;
		for (int i = 0; i < coldCookingAy.size(); i++) {
			if (coldCookingAy.get(i) == arrayNumber){
				bIsClear = false;
				break;
			}
		}
		return bIsClear;
	}
	
	/**
	 * Records each ingredient once and shows the cup for the new mix. 0 alone gives cup 1; 1 alone
	 * gives cup 2. 0 and 1 with only 2 give FOODS_ENG[1], with only 3 FOODS_ENG[3], with nothing
	 * else FOODS_ENG[0], and with 4 either cup 5 or, once 5 is added, FOODS_ENG[2]. Tapping 0, 1,
	 * 4, 5 goes cup 1, 3, 5, 6.
	 */
	private void makeColdChecker(Actor gActor){
		doNextArrow(gActor);
		for (int i = 0; i < milkTeaMakingsKinds; i++) {		// 奶茶製作的種類共幾種
			if( gActor.equals(stage.findActor("milkTeaMakingImg" + i))){
				// Taps beyond eleven recorded entries are ignored.
				if(coldCookingAy.size() <= 10){		// 若超過就不進去計算
					if(checkColdCookingAy(i)){		// 判斷是否有重複
						coldCookingAy.add(i);			// 餐點順序的 Array List
					}
					// Cups already added are not checked again, so each image is added once per
					// cup.
					if (coldCookingAy.contains(0) && !coldCookingAy.contains(1) ) {
						if(!arenaGroup[0].getActors().contains(defMilkTeaImg[1])){
							sm31.play();
							arenaGroup[0].addActor(defMilkTeaImg[1]);
						}
					}else if(!coldCookingAy.contains(0) && coldCookingAy.contains(1) ){
						if(!arenaGroup[0].getActors().contains(defMilkTeaImg[2])){
							arenaGroup[0].addActor(defMilkTeaImg[2]);
						}
					}else if(coldCookingAy.contains(0) && coldCookingAy.contains(1) ){
						// Mixes not listed (for example 2 and 3 together) leave the cup and
						// serving as they are.
						if(coldCookingAy.contains(2) && !coldCookingAy.contains(3) && !coldCookingAy.contains(4) ){
							if(!arenaGroup[0].getActors().contains(defMilkTeaImg[4])){
								arenaGroup[0].addActor(defMilkTeaImg[4]);
								serving = Assets.FOODS_ENG[1];
							}
						}else if(coldCookingAy.contains(3) && !coldCookingAy.contains(2) && !coldCookingAy.contains(4) ){
							if(!arenaGroup[0].getActors().contains(defMilkTeaImg[7])){
								arenaGroup[0].addActor(defMilkTeaImg[7]);
								serving = Assets.FOODS_ENG[3];
							}
						}else if(coldCookingAy.contains(4) && !coldCookingAy.contains(3) && !coldCookingAy.contains(2)){
							if(coldCookingAy.contains(5)){
								if(!arenaGroup[0].getActors().contains(defMilkTeaImg[6])){
									arenaGroup[0].addActor(defMilkTeaImg[6]);
									serving = Assets.FOODS_ENG[2];
								}
							}else{
								if(!arenaGroup[0].getActors().contains(defMilkTeaImg[5])){
									arenaGroup[0].addActor(defMilkTeaImg[5]);
									serving = "";
								}
							}
						}else if(!coldCookingAy.contains(4) && !coldCookingAy.contains(3) && !coldCookingAy.contains(2)){
							if(!arenaGroup[0].getActors().contains(defMilkTeaImg[3])){
								arenaGroup[0].addActor(defMilkTeaImg[3]);
								serving = Assets.FOODS_ENG[0];
							}
						}
					}else{
						// A first ingredient other than 0 or 1 clears the list, so a base must
						// always come first.
						coldCookingAy.clear();
						break;
					}
					
					// Starting to shake resets the shake timer, the bar origin and gValue, fades
					// in the drink and bubbles, and asks for a fresh accelerometer baseline.
					if(coldCookingAy.containsAll(defMilkTea) && bNewMilkTea && !coldCookingAy.contains(3) 
							&& !coldCookingAy.contains(2)){
						defMilkTeaReadyToShake = true;
						bStartShake = true;
						shaketime = Assets.SHAKE_TIME;
						redBarImg.originX = 0;
						redBarImg.originY = 0;
						bNewMilkTea = false;
						milkTeaImg.action(milkTeaFadeIn);
						//顯示水滴動畫
						bubbleAni.setVisible(true);
						bubbleAni.play(true);
						bGetFirstValue = true;
						gValue = 0; 
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Advances the guide arrow only while the skip button and arrow are visible. For a non-seat
	 * step, the tap must hit that step's actor; for a seat step, anything in any seat group or
	 * customer 0 counts. An index of -1 means the last step is done and the arrow goes away.
	 */
	private void doNextArrow(Actor actor){
		if(actor != null && skipAni.isVisible() && arrowAni != null && arrowAni.isVisible()){
			if(isArrowGuideStage() && gameState == GUIDELINE){
				if(!gActor[arrow.getIndex()].equals(squareGroup[0]) && !gActor[arrow.getIndex()].equals(squareGroup[1])
						&& !gActor[arrow.getIndex()].equals(squareGroup[2])){
					if(actor.equals(gActor[arrow.getIndex()])){
						doArrowACT();
					}
				}else if(squareGroup[0].getActors().contains(actor) || squareGroup[1].getActors().contains(actor) 
									|| squareGroup[2].getActors().contains(actor) || actor.equals(customerImg[0])){
					doArrowACT();
				}
			}
			if(arrow.getIndex() == -1) {
				arrowAni.stop();
				arrowAni.setVisible(false);
				stage.removeActor(arrowAni);
			}
		}
	}

	/**
	 * Removing and adding again puts the arrow on top of the stage's actors.
	 */
	private void doArrowACT(){
		stage.removeActor(arrowAni);
		arrow.setNextArrow();
		stage.addActor(arrowAni);
		arrowAni.setVisible(true);
		arrowAni.setX(arrow.getArrowVector().x);
		arrowAni.setY(arrow.getArrowVector().y);		
	}
	
	/**
	 * Switches to the tapped usable tab and its area. On the tray tab, items are shown at 0.6
	 * scale: the first five on a row at y 145, x = 200 + 130k, the rest at y 28, x = 210 + 127(k -
	 * 5), so item 6 sits at 337.
	 */
	private void touchDownCookType() {
		stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
		Actor gActor = cookTypeGroup.hit(point.x, point.y);
		if(gActor != null){
			doNextArrow(gActor);
			for (int i = 0; i < 5; i++) {
				if(gActor == cookTypeImg[i] && ( i < cookTypeKinds || i == 4 ) ){
					cookTypeState = i;
					showArenaGroup();
					arenaGroup[i].x = 0;
					if ( gActor != null && cookTypeState == 4) {
						for (int k = 0; k < trayList.size(); k++) {
							trayList.get(k).scaleX = 0.6f;
							trayList.get(k).scaleY = 0.6f;
							if( k <= 4){
								trayList.get(k).x = 130 * k + 200;
								trayList.get(k).y = 145;
							}else{
								trayList.get(k).x = 127 * (k - 5) + 210 ;
								trayList.get(k).y = 28;
							}
						}	
					}
				}
			}
			changeClicked();
		}
	}


	/**
	 * Takes the seat groups and all hearts off the stage.
	 */
	private void cleanCumSquare(){
		for (int i = 0; i < squareGroup.length; i++) {
			stage.removeActor(squareGroup[i]);
			for (int j = 0; j < 3; j++) {
				stage.removeActor(hpImg[i][j]);
			}
		}
	}

    
	/** 第一步引导 **/
	private boolean checkCanClickInGuide() {
		// In the guide, touches go through only on the current arrow target in an area or the tab
		// bar, or on anything inside a seat group. At level 16, step 2 further needs topping
		// button 4 with cocoa ready. A false result makes touchDown skip every area handler.
		boolean canClick = false;
		if (gameState == GUIDELINE) {
			// The arrow animation is created here if it is missing.
			if (arrowAni == null) {
				arrowReg = assets
						.transformTextureRegion("data/graphics/UI001_258.png");
				TextureRegion[] aTexRgnAy;
				aTexRgnAy = AniUtils.change2DTexRgnAyTo1D(arrowReg.split(92,
						117));
				arrowAni = new AnimationActor("arrowAni",
						0.5f, aTexRgnAy);
			}
			if (arrowAni.isVisible() || arrow.getIndex() < 0) {
				stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(),
						point);
				for (int j = 0; j < arenaGroup.length; j++) {
					Actor actor = arenaGroup[j].hit(point.x, point.y);
					if (actor != null && arrow.getIndex() >= 0) {
						if (isArrowGuideStage()) {
							if (actor == gActor[arrow.getIndex()]) {
								canClick = true;
								// Level 16, step 2 is the topping step, so it is allowed only when
								// the cocoa is ready.
								if (level == 16 && arrow.getIndex() == 2) {// 过关第十六
									if (actor == hotMakingsImg[4]
											&& hotCocoCupState == 2) {
										canClick = true;
									} else {
										canClick = false;
									}
								}
								return canClick;
							}
						}
					}
				}
				stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(),
						point);
				for (int c = 0; c < squareGroup.length; c++) {
					Actor anActor = squareGroup[c].hit(point.x, point.y);
					if (anActor != null) {
						if (squareGroup[c].getActors().contains(anActor)) {// 属于该容器
							canClick = true;
							return canClick;
						}
					}
				}
				stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(),
						point);
				Actor actor = cookTypeGroup.hit(point.x, point.y);
				if (actor != null && arrow.getIndex() >= 0) {
					if (isArrowGuideStage()) {
						if (actor == gActor[arrow.getIndex()]) {
							canClick = true;
							return canClick;
						}
					}
				}
			}
		}
		return canClick;
	}

	/** 第一步跳过引导 **/
	private void touchdownSkipGuide() {
		// Skipping hides and sends away every guide customer, clears the seats and fades the skip
		// button; skipout's completion then shows the open sign.
		stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
		Actor actor = stage.hit(point.x, point.y);
		if (actor == skipAni) {
			if (skipAni.touchable) {
				bskipping = true;
				cleanCustomers();
				kickoutCustomers();
				cleanCumSquare();

				skipAni.setTouchable(false);
				skipAni.action(skipout);

				arrowAni.stop();
				arrowAni.setVisible(false);

				// Zero guide customers left, so cumLeave will not switch to RUNNING on its own.
				guideCustom = 0;
			}
		}
	}

	/**
	 * Hides the seated customers' images; the queues are not touched.
	 */
	private void cleanCustomers() {
		for (int siteID = 0; siteID < siteIsEmpty.length; siteID++) {
			if(!siteIsEmpty[siteID]) {
				((ShakeBarPlayer)qCum.get(siteID).peek()).getImage().setVisible(false);
			}
		}
	}

	/** 主要用于跳过顾客执行的动画 **/
	private void kickoutCustomers() {
		// Starts each seated customer's leave and removes their hearts. Every seat is marked empty
		// at once, even while the leave animations still run.
		for (int siteID = 0; siteID < siteIsEmpty.length; siteID++) {
			if(!siteIsEmpty[siteID]) {
				((Actor)qImg.get(siteID).peek()).action(cumLeave((0 - 200), 288, 1.5f , siteID));
				for (int i = 0; i < clock.length; i++) {
					stage.removeActor(hpImg[siteID][i]);
				}
			}
			
			siteIsEmpty[siteID] = true;
		}
	}
	
	/** 主要用于点击跳过顾客离开商店的动画 **/
	private CustomSequence commonLeave(int x, int y, float moveOutDuration) {
		// Waits 1.2 s, then moves to (x, y) over the given time.
		return CustomSequence.$_2(Delay.$(CustomSequence.$_2(MoveTo.$(x, y, moveOutDuration)), 1.2f));
	}
	
	/** 延时后淡出的动画 **/
	private CustomSequence shakeFadeOutAction(int x, int y, float moveOutDuration) {
		Parallel parallel = Parallel.$(
 			CustomSequence.$_2(FadeOut.$(moveOutDuration)) //淡出
 			);
		return CustomSequence.$_2(Delay.$(parallel, 1.2f));
	}

	
	/**
	 * Builds the leave animation. Hiding the table, removing the order picture and clearing mood
	 * flags happen now; when the walk ends, the seat's queues are popped and refilled, and the
	 * seat is freed.
	 */
	private CustomSequence cumLeave(int x, int y, float moveOutDuration, final int siteNO) {
		CustomSequence cdAnim = commonLeave(x, y, moveOutDuration);
		squareImg[siteNO].setVisible(false);
		if (tmpImg[siteNO] != null) {
			squareGroup[siteNO].removeActor(tmpImg[siteNO]);
		}
		// Mood flags are cleared so the next customer at this seat can change mood again.
		cumAngryFlag[siteNO] = false;
		cumHappyFlag[siteNO] = false;
		cumNormalFlag[siteNO] = false;
		// When the walk ends, the seat group leaves the stage and the head entries are removed
		// from both queues; refilling them keeps each seat queue at one customer.
		cdAnim.setCompletionListener(new OnActionCompleted() {
			@Override
			public void completed(Action action) {
				removeSquareGroupToStage(siteNO);
				if (gameState == GUIDELINE) {// 主要针对新手引导第一步的出现和主界面点击隐藏作处理
					guideCustom--;
					if (guideCustom <= 0 && !bskipping) {
						gameState = RUNNING;
						skipAni.setVisible(false);
						skipAni.stop();
						arrowAni.stop();
						arrowAni.setVisible(false);
						stage.removeActor(skipAni);
						openImg.setVisible(true);
						openImg.action(openActionFadeIn);

						stage.addActor(openImg);

						cleanCumSquare();
						cleanCustomers();
						kickoutCustomers();
						
					}
				}
				// The actor removed is the current head, which makeAngry, makeHappy or makeNormal
				// may have swapped in.
				stage.removeActor((Actor) qImg.get(siteNO).peek());
				qImg.get(siteNO).remove();// AnimationActor
				
				qCum.get(siteNO).remove();//ShakeBarPlayer
				squareGroup[siteNO].removeActor(customerImg[siteNO]);//移除顾客
				if(qImg.get(siteNO).isEmpty() || qCum.get(siteNO).isEmpty() ) {
					initCustomers(siteNO);
				}
				// The seat is freed last, so customerEnter sees it only after the queue holds the
				// next customer.
				siteIsEmpty[siteNO] = true;
				showReq[siteNO] = false;
			}
		});
		return cdAnim;
	}
	private CustomSequence commonAction(int x, int y, float moveDuration) {
		return CustomSequence.$_2(Delay.$(CustomSequence.$_2(MoveTo.$(x, y, moveDuration)), 1.2f));
	}
	/**
	 * When the walk ends, the seat shows hearts and takes orders. Guide levels get a fixed order
	 * per level; other levels ask myOrder with the level's order odds. A negative index leaves an
	 * empty order and no picture.
	 */
	private CustomSequence cumMoveToSite(int x, int y, float moveDuration,
			final int siteNO) {
		CustomSequence cdAnim0 = commonAction(x, y, moveDuration);
		cdAnim0.setCompletionListener(new OnActionCompleted() {
			@Override
			public void completed(Action action) {
				// While skipping, the customer arrives without hearts or an order flag.
				if (!bskipping) {
					showReq[siteNO] = true;
					customerImg[siteNO].setX(280 * siteNO + 250);
					customerImg[siteNO].setY(288);
					for (int i = 0; i < 3; i++) {
						if (!stage.getActors()
								.contains(hpImg[siteNO][i])) {
							stage.addActor(hpImg[siteNO][i]);
						}
					}
				}
				int iShowIndex = 0;
				// Guide arrivals are counted, and the arrow is shown for seat 0 unless shaking is
				// on.
				if (gameState == GUIDELINE) {
					guideCustomCounts++;
					if (showReq[0] && isArrowGuideStage() && !bskipping) {
						arrowAni.setVisible(true);
						if (bStartShake) {
							arrowAni.setVisible(false);
						}
						arrowAni.play(true);
					}
					if (!stage.getActors().contains(arrowAni)) {
						stage.addActor(arrowAni);
						if (bStartShake) {
							arrowAni.setVisible(false);
						}
					}
					
					if(level == 0){
						iShowIndex = 0;
					}
					if(level == 1){
						iShowIndex = 1;
					}
					if(level == 4){
						iShowIndex = 2;
					}
					if(level == 6){
						iShowIndex = 4;
					}
					if(level == 10){
						iShowIndex = 8;
					}
					if(level == 16){
						iShowIndex = 10;
					}
					if(level == 20){
						iShowIndex = 6;
					}
				
				} else {
					 // myOrder returns the order index as a string, which is parsed here.
					 iShowIndex = Integer.parseInt(((ShakeBarPlayer)qCum
							.get(siteNO).peek()).myOrder(assets
							.getAllCumOrderPro()));
				}
				// An empty order shows nothing, and checkCumOrders cannot match it.
				if (iShowIndex < 0) {
					tmpOrderString[siteNO] = "";
				} else {
					tmpOrderString[siteNO] = Assets.FOODS_ENG[iShowIndex];
					if (!bskipping) {
						addSquareGroupToStage(siteNO);
					}
					// A customer who arrives during shaking is hidden with the other seats until
					// the shake ends.
					if (bStartShake) {
						for (int i = 0; i < 3; i++) {
							hpImg[siteNO][i].setVisible(false);
						}
						squareGroup[siteNO].setVisible(false);
						cookTypeGroup.setVisible(false);
					}
					
					if (((ShakeBarPlayer) qCum.get(siteNO).peek())
							.getKindofCustomer() == 999) {
						// 这类顾客再点一份，两份订单以"@"连接
						iShowIndex = Integer.parseInt(((ShakeBarPlayer) qCum
								.get(siteNO).peek()).myOrder(assets
								.getAllCumOrderPro()));
						tmpOrderString[siteNO] = new StringBuilder(String.valueOf(tmpOrderString[siteNO]))
								.append("@").append(Assets.FOODS_ENG[iShowIndex])
								.toString();
					}
				}
			}
		});
		return cdAnim0;
	}

	@Override
	public void present(float deltaTime) throws Exception {
		// Any exception thrown while acting, drawing or shaking is written to errorlog.txt, and the
		// next frame runs as usual.
		try {
			// The stage acts only when not paused but is always drawn, so the pause menu and score
			// panel stay visible. The shake overlay check runs after drawing.
			Gdx.gl.glClear(16384);
			if (gameState != PAUSE) {
				stage.act(Gdx.graphics.getDeltaTime());
			}
			stage.draw();
			doShakeShake();
		} catch (Exception e) {
			writeError(e);
		}
	}

	/**
	 * write(false) replaces errorlog.txt, so only the latest trace is kept.
	 */
	private void writeError(Exception e) {
		try {
			FileHandle handle = Gdx.files.external("errorlog.txt");
			PrintStream ps = new PrintStream(handle.write(false));
			e.printStackTrace(ps);
			ps.flush();
			ps.close();
		} catch (Exception es) {
			es.printStackTrace();
		}
	}

	/**
	 * The order picture goes at x = seat*280 + 155, y 325. The first time a seat group goes on the
	 * stage, the tab group is added again after it so it draws on top, and the tray count is
	 * refreshed.
	 */
	private void addSquareGroupToStage(int i) {
		int x = i * 280 + 155;
		int y = 325;
		squareImg[i].setVisible(true);
		presentOrder(i, x, y);
		if (stage.findActor("squareGroup" + i) == null) {
			stage.addActor(squareGroup[i]);
			stage.removeActor(cookTypeGroup);
			stage.addActor(cookTypeGroup);
			showTrayNumber();
		}
		// The arrow is moved to the top again so seat groups do not cover it.
		if (stage.getActors().contains(arrowAni) && isArrowGuideStage()) {
			stage.removeActor(arrowAni);
			stage.addActor(arrowAni);
		}
	}

	private void removeSquareGroupToStage(int i) {
		if (stage.findActor("squareGroup" + i) != null) {
			stage.removeActor(squareGroup[i]);
		}
	}

	/**
	 * Orders joined with "@" get no picture here. A single order gets a 0.7-scale picture of the
	 * matching food, replacing the seat's earlier picture.
	 */
	private void presentOrder(int index, int x, int y) {
		if (tmpOrderString[index] != null && tmpOrderString[index].indexOf("@") >= 0) {
			String[] mOrder = tmpOrderString[index].split("@");
			for (int j = 0; j < mOrder.length; j++) {
			}
			return;
		}
		for (int i = 0; i < Assets.FOODS_ENG.length; i++) {
			if (tmpOrderString[index].equals(Assets.FOODS_ENG[i])) {
				tmpImg[index] = new Image("orderImg" + i, foodsReg[i]);
				tmpImg[index].x = x;
				tmpImg[index].y = y;
				tmpImg[index].scaleX = 0.7f;
				tmpImg[index].scaleY = 0.7f;
				if (!squareGroup[index].getActors().contains(tmpImg[index])) {
					squareGroup[index].addActor(tmpImg[index]);
				}
				break;
			}
		}
	}

	private CustomSequence startSahkeAction() {
		CustomSequence cdAnim = CustomSequence.$_2(MoveTo.$(600.0f, 50.0f, 1.0f));
		cdAnim.setCompletionListener(new OnActionCompleted() {
			@Override
			public void completed(Action action) {
			}
		});
		return cdAnim;
	}

	private CustomSequence finishSahkeAction() {
		CustomSequence cdAnim = CustomSequence.$_2(MoveTo.$(600.0f, 500.0f, 0.5f));
		cdAnim.setCompletionListener(new OnActionCompleted() {
			@Override
			public void completed(Action action) {
				doFinishShakeAction();
			}
		});
		return cdAnim;
	}

	/**
	 * Success resets the shake. The overlay is hidden and taken off the stage, SHAKE_MODE goes
	 * back to RUNNING outside the guide, and a successful shake swaps cup 6 for the shaken cup 8
	 * and locks ingredient taps. Seats and tabs always show again.
	 */
	private void doFinishShakeAction() {
		if (gameState == GUIDELINE) {
			arrowAni.setVisible(true);
		}
		if(isShakeOk) {
			reSetMilkTea();
		}
		
		shakeFinishAni.setVisible(false);
		bStartShake = false;
		// Checked once outside the visible branch as well, so the overlay leaves the stage even if
		// it was already hidden.
		if (stage.getGroups().contains(shakeModeGroup)) {
			stage.removeActor(shakeModeGroup);
		}
		if (shakeModeGroup.isVisible()) {
			shakeModeGroup.setVisible(false);
			shakeModeBgImg.setVisible(false);
			redBarBgImg.setVisible(false);
			stage.removeActor(shakeModeGroup);
			shakeCupImg.setVisible(false);
			milkTeaImg.setVisible(false);
			bubbleAni.stop();
			if (gameState != GUIDELINE) {
				gameState = RUNNING;
			}
			// The swap happens only while cup 6 (the unshaken drink) is in the cold area.
			if (isShakeOk && !bStartShake) {
				if (arenaGroup[0].getActors().contains(defMilkTeaImg[6])) {
					arenaGroup[0].removeActor(defMilkTeaImg[6]);
					arenaGroup[0].addActor(defMilkTeaImg[8]);
					serving = SHAKE_MILKTEA + Assets.FOODS_ENG[2];
					bEndMilkTea = true;
				}			
			}
		}	
		showSquareAndCustomer();
	}
	
	

	/**
	 * Called each frame from present; the overlay shows only while the cup is ready and shaking is
	 * on.
	 */
	private void doShakeShake() {
		if (defMilkTeaReadyToShake && bStartShake) {
			do_bStartShake();
		}
	}

	/**
	 * On the first frame, seats and hearts are hidden, the overlay parts are shown and the state
	 * becomes SHAKE_MODE (the guide keeps GUIDELINE). Until success, the red bar shrinks as 1 -
	 * gValue/300, so gValue 90 gives 0.7.
	 */
	private void do_bStartShake() {
			
		if (!stage.getGroups().contains(shakeModeGroup)) {
			stage.addActor(shakeModeGroup);
		}
		if (!shakeModeGroup.isVisible()) {
			for (int i = 0; i < squareGroup.length; i++) {
				squareGroup[i].setVisible(false);
			}
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 3; j++) {
					hpImg[i][j].setVisible(false);
				}
			}
			shakeModeGroup.setVisible(true);
			shakeModeBgImg.setVisible(true);
			redBarBgImg.setVisible(true);
			shakeCupImg.setVisible(true);
			milkTeaImg.setVisible(true);
			shakeStartAni.setX(600);
			shakeStartAni.setY(-100);
			if (gameState != GUIDELINE) {
				gameState = SHAKE_MODE;
			}

		}
		if (!isShakeOk) {
			redBarScale = 1 - (( (gValue)/G_VALUE_TARGET ));
			redBarImg.scaleY = redBarScale;
			if (redBarScale > 0)
				redBarImg.scaleY = redBarScale;
		}
	}

	/**
	 * Takes all nine cup images away, puts back the empty cup, and lets the next cup shake again.
	 */
	private void doDeldefMilkTeaImg() {
		defMilkTeaReadyToShake = false;
		bNewMilkTea = true;
		for (int i = 0; i < defMilkTeaReg.length; i++) {
			arenaGroup[0].removeActor(defMilkTeaImg[i]);
		}
		arenaGroup[0].addActor(defMilkTeaImg[0]);
	}

	@Override
	public void pause() {
		
	}
	@Override
	public void resume() {
		
	}

	/**
	 * After part 10, stages 1 and 2 go to part 1 of the next stage; the full version saves that
	 * unlock when this was the furthest level, and the best score is saved. Earlier parts save
	 * progress and score, then load the next part. Each branch disposes this screen before setting
	 * the new one.
	 */
	private void doCheckStagePart() {
		if (nowPart >= 10) {
			if (nowStage >= 3) {
				System.out.println("TeaBarDashStage.doCheckStagePart");
			} else {
				if (nowLevel >= topLevel) {
					if (!game.bLite) {
						assets.saveStageInfo("stage="
								+ Integer.toString(nowStage + 1) + "-"
								+ Integer.toString(1));						
					}
				}
				updateUserScore();
				dispose();
				game.setScreen(new TeaBarDashStage(game, nowStage + 1, 1));
			}
		} else {
			updateUserStage();
			updateUserScore();
			dispose();
			game.setScreen(new TeaBarDashStage(game, nowStage, nowPart + 1));
		}
	}

	/**
	 * Installs a new anonymous processor on every call, so the newest one replaces the last each
	 * frame. Handlers read the position from Gdx.input rather than from these parameters.
	 */
	private void doImpoutProcessor() {
		Gdx.input.setInputProcessor(new InputProcessor() {
			@Override
			public boolean keyDown(int keycode) {
				return false;
			}

			@Override
			public boolean keyUp(int keycode) {
				return false;
			}

			@Override
			public boolean keyTyped(char c) {
				return false;
			}

			@Override
			public boolean touchDown(int x, int y, int pointer, int button) {
				// Not paused: the open and closing signs come first; area handlers run only after
				// the open sign is gone and while not shaking. Paused: only the score page and
				// pause menu react.
				if (gameState != PAUSE) {
					touchdownOpen();// 主界面按钮处理
					if (!openImg.isVisible()) {
						touchDownStopSahke();
						if (!bStartShake) {// 不在摇奶茶界面
							if (gameState == GUIDELINE) {
								touchdownSkipGuide();//处理guide状态
								touchdownGuide();
								// In the guide, a touch that checkCanClickInGuide rejects stops
								// here, before any area handler sees it.
								if (!checkCanClickInGuide()) {
									return false;
								}
							}
							// These handlers each hit-test their own group, so one touch can act
							// in several of them in this order.
							touchDownSquare();
							touchDownTrash();// 丢弃区
							touchDownToastArea();
							touchDownTray();
							touchDownColdMakings();
							touchDownHot();
							touchDownFry();
							touchDownCookType();// 处理（冷饮热饮）
							touchdownStagePause();// 对场景暂停
						}
					}
				} else {
					touchDownscoreStagePage();// 显示分数界面(包括过关按钮)
					touchDownPause();
				}
				return false;
			}

			@Override
			public boolean touchUp(int x, int y, int pointer, int button) {
				// Every release goes to doTouchUp, which acts on buttons shown in their pressed
				// frame.
				doTouchUp();
				return false;
			}

			@Override
			public boolean touchDragged(int x, int y, int pointer) {
				return false;
			}

			@Override
			public boolean touchMoved(int x, int y) {
				return false;
			}

			@Override
			public boolean scrolled(int amount) {
				return false;
			}


		});
	}


    /**
     * Hides the old image, pops it from the seat queue and queues a new angry animation at the
     * seat with faster frames. Since the queue held only this customer's actor, the new one
     * becomes its head. The ShakeBarPlayer keeps its place and gets the new image.
     */
    private void makeAngry(int site, int kind) {
        cumAngryFlag[site] = true;

        ShakeBarPlayer s = (ShakeBarPlayer) qCum.get(site).peek();
        s.getImage().setVisible(false);
        customerImg[site].stop();
        qImg.get(site).remove();

        customerAngryRegionAy[site] = AniUtils.change2DTexRgnAyTo1D(customerAngryRegion[kind].split(187, 194));
        customerImg[site] = new AnimationActor("customeAngryActor_" + site, .4f, customerAngryRegionAy[site]);
        customerImg[site].play(true);
        customerImg[site].setX(site * 280 + 250);
        customerImg[site].setY(288);
        squareGroup[site].addActor(customerImg[site]);

        s.setImage(customerImg[site]);
        qImg.get(site).add(customerImg[site]);
    }

    /**
     * Same swap as makeAngry, using the happy frames at 0.4 s per frame.
     */
    private void makeHappy(int site, int kind) {
        cumHappyFlag[site] = true;

        ShakeBarPlayer s = (ShakeBarPlayer) qCum.get(site).peek();
        s.getImage().setVisible(false);
        customerImg[site].stop();
        qImg.get(site).remove();

        customerHappyRegionAy[site] = AniUtils.change2DTexRgnAyTo1D(customerHappyRegion[kind].split(187, 194));
        customerImg[site] = new AnimationActor("customeHappyActor_" + site, .4f, customerHappyRegionAy[site]);
        customerImg[site].play(true);
        customerImg[site].setX(site * 280 + 250);
        customerImg[site].setY(288);
        squareGroup[site].addActor(customerImg[site]);

        s.setImage(customerImg[site]);
        qImg.get(site).add(customerImg[site]);
    }

    /**
     * Same swap as makeAngry, using the normal frames at the normal 0.8 s pace.
     */
    private void makeNormal(int site, int kind) {
        cumNormalFlag[site] = true;

        ShakeBarPlayer s = (ShakeBarPlayer) qCum.get(site).peek();
        s.getImage().setVisible(false);
        customerImg[site].stop();
        qImg.get(site).remove();

        customerRegionAy[site] = AniUtils.change2DTexRgnAyTo1D(customerRegion[kind].split(187, 194));
        customerImg[site] = new AnimationActor("customeActor_" + site, .8f, customerRegionAy[site]);
        customerImg[site].play(true);
        customerImg[site].setX(site * 280 + 250);
        customerImg[site].setY(288);
        squareGroup[site].addActor(customerImg[site]);

        s.setImage(customerImg[site]);
        qImg.get(site).add(customerImg[site]);
    }

    /**
     * On the tray tab, remembers the tapped tray item (not a tray background) as the one the trash
     * removes.
     */
    private void touchDownTray() {
        if (arenaGroup[4].isVisible()) {
            stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
            Actor actor = arenaGroup[4].hit(point.x, point.y);
            if (actor != null && cookTypeState == 4) {
                if (arenaGroup[4].getActors().contains(actor)
                        && actor != arenaGroup[4].findActor("cookingAreaBgImg4")
                        && actor != arenaGroup[4].findActor("tray2BgImg")) {
                    trayDelActor = actor;
                }
            }
        }
    }

    /**
     * Only when the toast area is visible: the tap advances the guide, works the oven and handles
     * sauce and slice taps.
     */
    private void touchDownToastArea() {
        if (arenaGroup[1].isVisible()) {
            stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
            Actor actor = arenaGroup[1].hit(point.x, point.y);
            if (actor != null) {
                doNextArrow(actor);
                operationOven(actor);
                doMakeDefToastToSauceToast(actor);
            }
        }
    }

    /**
     * While BAKING, tapping the idle oven starts a bake. Once done, any tap here removes the timer
     * bar, and tapping the finished oven gives three fresh slices only when none are left, then
     * puts the oven back to idle.
     */
    private void operationOven(Actor actor) {
        switch (ovenState) {
            case OVEN_BAKING:
                if (actor == ovenImg[0]) {
                    removeOvenImg();
                    arenaGroup[1].addActor(ovenImg[3]);
                    bStartBake = true;
                }
                break;
            case OVEN_BAKE_OK:
                arenaGroup[1].removeActor(toastTimeBgImg);
                arenaGroup[1].removeActor(toastTimeBarImg);
                if (actor == ovenImg[1]) {
                    if (!checkHaveToast()) {
                        reNewToast(true);

                        removeOvenImg();
                        arenaGroup[1].addActor(ovenImg[0]);

                        ovenState = OVEN_BAKING;
                    }
                }
                break;
        }
    }

    /**
     * Picking a sauce highlights it, resets the other one, and turns the lowest plain slice still
     * present into that kind, adding it to toastServing. Tapping a sauced slice moves it to the
     * tray unless the tray is full.
     */
    private void doMakeDefToastToSauceToast(Actor actor) {
        if (actor == creamSauceImg[0] || actor == creamSauceImg[1]) {
            creamSauceImg[1].setVisible(true);
            creamSauceImg[0].setVisible(false);

            if (toastMakingsKinds > 1) {
                chocoSauceImg[0].setVisible(true);
                chocoSauceImg[1].setVisible(false);
            }

            chooseSauce = 1;
            // Each sauce tap converts at most one slice.
            for (int i = 0; i < defToastImg.length; i++) {
                if (arenaGroup[1].getActors().contains(defToastImg[i])) {
                    toastServing += Assets.FOODS_ENG[4] + ",";
                    arenaGroup[1].removeActor(defToastImg[i]);
                    arenaGroup[1].addActor(creamToastImg[i]);
                    break;
                }
            }
        }

        if (toastMakingsKinds > 1) {
            if (actor == chocoSauceImg[0] || actor == chocoSauceImg[1]) {
                chocoSauceImg[1].setVisible(true);
                chocoSauceImg[0].setVisible(false);

                creamSauceImg[0].setVisible(true);
                creamSauceImg[1].setVisible(false);

                chooseSauce = 2;
                for (int i = 0; i < defToastImg.length; i++) {
                    if (arenaGroup[1].getActors().contains(defToastImg[i])) {
                        toastServing += Assets.FOODS_ENG[5] + ",";
                        arenaGroup[1].removeActor(defToastImg[i]);
                        arenaGroup[1].addActor(chocoToastImg[i]);
                        break;
                    }
                }
            }
        }

        // A full tray stops the whole method at the first sauced slice tapped.
        for (int i = 0; i < defToastImg.length; i++) {
            if (actor == creamToastImg[i]) {
                if (bTrayListFull()) return;

                trayTmpImg = new Image(Assets.FOODS_ENG[4] + trayList.size(), creamToastImg[i].region);
                addToTray();

                trayServing += Assets.FOODS_ENG[4] + ",";
                arenaGroup[1].removeActor(actor);
                toastServing = clearToastServing(Assets.FOODS_ENG[4], toastServing, false);
            } else if (actor == chocoToastImg[i]) {
                if (bTrayListFull()) return;

                trayTmpImg = new Image(Assets.FOODS_ENG[5] + trayList.size(), chocoToastImg[i].region);
                addToTray();

                trayServing += Assets.FOODS_ENG[5] + ",";
                arenaGroup[1].removeActor(actor);
                toastServing = clearToastServing(Assets.FOODS_ENG[5], toastServing, false);
            }
        }
    }

    /**
     * Five items per tray: one tray holds 5, two hold 10.
     */
    private boolean bTrayListFull() {
        return trayList.size() >= trayCounts * 5;
    }

    /**
     * True while any slice, plain or sauced, is still in the toast area.
     */
    private boolean checkHaveToast() {
        boolean bhaveToast = false;
        for (int i = 0; i < defToastImg.length; i++) {
            if (arenaGroup[1].getActors().contains(defToastImg[i])
                    || arenaGroup[1].getActors().contains(creamToastImg[i])
                    || arenaGroup[1].getActors().contains(chocoToastImg[i])) {
                bhaveToast = true;
                break;
            }
        }
        return bhaveToast;
    }

    /**
     * Takes every slice away. true (a finished bake) puts three plain slices down; false (trash)
     * leaves none and empties toastServing.
     */
    private void reNewToast(boolean reNewDefToast) {
        for (int i = 0; i < defToastImg.length; i++) {
            arenaGroup[1].removeActor(defToastImg[i]);
        }
        for (int i = 0; i < creamToastImg.length; i++) {
            arenaGroup[1].removeActor(creamToastImg[i]);
        }
        for (int i = 0; i < chocoToastImg.length; i++) {
            arenaGroup[1].removeActor(chocoToastImg[i]);
        }

        if (reNewDefToast) {
            for (int i = 0; i < defToastImg.length; i++) {
                arenaGroup[1].addActor(defToastImg[i]);
            }
        } else {
            toastServing = "";
        }
    }

    private void removeOvenImg() {
        for (int i = 0; i < ovenImg.length; i++) {
            arenaGroup[1].removeActor(ovenImg[i]);
        }
    }

    /**
     * Acts on releases over pressed frames. Pause opens the menu and sets PAUSE. Resume returns to
     * GUIDELINE if the skip button shows, else RUNNING. Stop ends the shake early.
     */
    private void doTouchUp() {
        stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
        Actor actor = stage.hit(point.x, point.y);
        if (actor != null) {
            if (actor == pauseImg[1]) {
                stage.addActor(ppGroup);

                pauseBgImg.setVisible(true);
                pinkBgImg.setVisible(true);
                resumeImg[0].setVisible(true);
                menuImg[0].setVisible(true);
                restartImg[0].setVisible(true);
                ppGroup.setVisible(true);

                gameState = PAUSE;
            } else if (actor == resumeImg[1]) {
                // The skip button is visible only during the arrow guide, so it stands in for the
                // state before pausing.
                if (skipAni.isVisible()) {
                    gameState = GUIDELINE;
                } else {
                    gameState = RUNNING;
                }

                pauseImg[1].setVisible(false);
                pauseImg[0].setVisible(true);

                pauseBgImg.setVisible(false);
                pinkBgImg.setVisible(false);
                for (int i = 0; i < resumeImg.length; i++) {
                    resumeImg[i].setVisible(false);
                    menuImg[i].setVisible(false);
                    restartImg[i].setVisible(false);
                }

                ppGroup.setVisible(false);
                stage.removeActor(ppGroup);
            } else if (actor == scoreGroupOther.getNextImg()[1]) {
                scoreGroupOther.getNextImg()[0].setVisible(false);
            } else if (actor == stopImg[1]) {
                // Stopping a shake hides the overlay and resets it; clearing bNewMilkTea keeps
                // this cup from shaking again until it is emptied.
                shakeStartAni.clearActions();
                shakeFinishAni.clearActions();

                stopImg[1].setVisible(false);
                stopImg[0].setVisible(true);

                shakeModeGroup.setVisible(false);

                stage.removeActor(shakeModeGroup);
                reSetShakeMilkTea();

                if (gameState != GUIDELINE) {
                    gameState = RUNNING;
                }
                bNewMilkTea = false;
            }
        }
    }

    private void removeGroupButton() {
        ppGroup.removeActor(pinkBgImg);
        for (int i = 0; i < resumeImg.length; i++) {
            ppGroup.removeActor(resumeImg[i]);
            ppGroup.removeActor(menuImg[i]);
            ppGroup.removeActor(restartImg[i]);
        }
    }

    /**
     * Unlocks the next part when the score beats the stage target and this was the furthest level.
     * The lite version saves only up to stage 1, so finishing 1-9 saves "stage=1-10".
     */
    private void updateUserStage() {
        if (score > assets.getStageScore()) {
            if (nowLevel >= topLevel) {
                if (game.bLite) {
                    if (nowPart <= 9 && nowStage <= 1) {
                        assets.saveStageInfo("stage=" + Integer.toString(nowStage) + "-" + Integer.toString(nowPart + 1));
                    }
                } else {
                    assets.saveStageInfo("stage=" + Integer.toString(nowStage) + "-" + Integer.toString(nowPart + 1));
                }
            }
        }
    }

    /**
     * Keeps the best score for each level.
     */
    private void updateUserScore() {
        if (score > assets.getUserScore(level)) {
            assets.saveUserScore(level, score);
        }
    }

    /**
     * Only after time is up. Menu and again save progress and score; next saves through
     * doCheckStagePart. The screen change is deferred through postRunnable while the loading image
     * shows.
     */
    private void touchDownscoreStagePage() {
        if (bTimeup) {
            stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
            Actor actor = finalscoreGroup.hit(point.x, point.y);
            if (actor != null) {
                if (actor == scoreGroupOther.getMenuImg()[0]) {
                    scoreGroupOther.getMenuImg()[1].setVisible(true);
                    scoreGroupOther.getMenuImg()[0].setVisible(false);

                    updateUserStage();
                    updateUserScore();

                    gameState = RUNNING;

                    loadingImg.setVisible(true);
                    removeGold();
                    finalscoreGroup.addActor(loadingImg);
                    // The customers and seats are cleared before this screen is disposed and the
                    // main menu set.
                    Gdx.app.postRunnable(new Runnable() {
                        public void run() {
                            cleanCustomers();
                            cleanCumSquare();
                            dispose();
                            game.setScreen(new MainStageScreen(game));
                        }
                    });
                } else if (actor == scoreGroupOther.getAgainImg()[0]) {
                    scoreGroupOther.getAgainImg()[1].setVisible(true);
                    scoreGroupOther.getAgainImg()[0].setVisible(false);

                    updateUserStage();
                    updateUserScore();

                    loadingImg.setVisible(true);
                    removeGold();
                    finalscoreGroup.addActor(loadingImg);
                    Gdx.app.postRunnable(new Runnable() {
                        public void run() {
                            cleanCustomers();
                            cleanCumSquare();
                            dispose();
                            game.setScreen(new TeaBarDashStage(game, nowStage, nowPart));
                        }
                    });
                } else if (actor == scoreGroupOther.getNextImg()[0]) {
                    scoreGroupOther.getNextImg()[1].setVisible(true);

                    finalscoreGroup.addActor(loadingImg);
                    loadingImg.setVisible(true);
                    removeGold();
                    // doCheckStagePart does the saving and picks the next part or stage.
                    Gdx.app.postRunnable(new Runnable() {
                        public void run() {
                            doCheckStagePart();
                        }
                    });
                }
            }
        }
    }

    /**
     * Removes whichever medal is showing.
     */
    private void removeGold() {
        if (silverImg.isVisible()) {
            silverImg.clearActions();
            silverImg.setVisible(false);
            stage.removeActor(silverImg);
        }

        if (goldImg.isVisible()) {
            goldImg.clearActions();
            goldImg.setVisible(false);
            stage.removeActor(goldImg);
        }
    }

    /**
     * A tap in the guide lets GuildLine show its next page. When it reports the end, the guide
     * closes: arrow levels show the skip button and stay in GUIDELINE, and other levels start
     * RUNNING behind the open sign.
     */
    private void touchdownGuide() {
        if (guidelineGroup != null) {
            stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
            Actor actor = guidelineGroup.hit(point.x, point.y);
            if (actor != null) {
                bGuide = guideLine.displayGuideGroup(actor);
                if (!bGuide) {
                    bGuide = false;

                    guidelineGroup.setVisible(false);
                    stage.removeActor(guidelineGroup);

                    if (isArrowGuideStage()) {
                        if (!skipAni.isVisible()) {
                            skipAni.setVisible(true);
                            skipAni.play(true);
                        }
                    } else {
                        gameState = RUNNING;
                        if (openImg.touchable) {
                            openImg.setVisible(true);
                            openImg.action(openActionFadeIn);
                            stage.addActor(openImg);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the pressed pause frame; doTouchUp opens the menu on release.
     */
    private void touchdownStagePause() {
        stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
        Actor actor = stage.hit(point.x, point.y);
        if (actor != null) {
            if (actor == pauseImg[0]) {
                pauseImg[1].setVisible(true);
                pauseImg[0].setVisible(false);
            }
        }
    }

    /**
     * Resume only shows its pressed frame, and doTouchUp finishes it. Menu and restart show the
     * loading image and defer leaving this screen to the next frame.
     */
    private void touchDownPause() {
        stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
        Actor actor = stage.hit(point.x, point.y);
        if (actor != null) {
            if (actor == resumeImg[0]) {
                resumeImg[1].setVisible(true);
            } else if (actor == menuImg[0]) {
                menuImg[1].setVisible(true);

                bskipping = true;
                ppGroup.addActor(loadingImg);
                loadingImg.setVisible(true);

                // Cleanup and dispose run before the main menu replaces this screen.
                Gdx.app.postRunnable(new Runnable() {
                    public void run() {
                        removeGroupButton();
                        dispose();
                        cleanCustomers();
                        cleanCumSquare();
                        game.setScreen(new MainStageScreen(game));
                    }
                });
            } else if (actor == restartImg[0]) {
                restartImg[1].setVisible(true);

                ppGroup.addActor(loadingImg);
                loadingImg.setVisible(true);

                Gdx.app.postRunnable(new Runnable() {
                    public void run() {
                        removeGroupButton();
                        bskipping = true;
                        dispose();
                        cleanCustomers();
                        cleanCumSquare();
                        game.setScreen(new TeaBarDashStage(game, nowStage, nowPart));
                    }
                });
            }
        }
    }

    /**
     * Shows the pressed stop frame while shaking; doTouchUp ends the shake on release.
     */
    private void touchDownStopSahke() {
        if (shakeModeGroup.isVisible()) {
            stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
            Actor actor = shakeModeGroup.hit(point.x, point.y);
            if (actor != null) {
                if (actor == stopImg[0]) {
                    stopImg[0].setVisible(false);
                    stopImg[1].setVisible(true);
                }
            }
        }
    }

    /**
     * Restarts the looping track for this stage. Only that stage's track was loaded, hence the
     * null checks.
     */
    private void playMusic() {
        if (nowStage == 1 && sm297 != null) {
            sm297.setLooping(true);
            sm297.play();
        } else if (nowStage == 2 && sm53 != null) {
            sm53.setLooping(true);
            sm53.play();
        } else if (nowStage == 3 && sm54 != null) {
            sm54.setLooping(true);
            sm54.play();
        }
    }

    /**
     * Pauses whichever stage track was loaded.
     */
    private void pauseMusic() {
        if (nowStage == 1 && sm297 != null) {
            sm297.pause();
        } else if (nowStage == 2 && sm53 != null) {
            sm53.pause();
        } else if (nowStage == 3 && sm54 != null) {
            sm54.pause();
        }
    }

    /**
     * Releases whichever stage track was loaded.
     */
    private void stopMusic() {
        if (nowStage == 1 && sm297 != null) {
            sm297.dispose();
        } else if (nowStage == 2 && sm53 != null) {
            sm53.dispose();
        } else if (nowStage == 3 && sm54 != null) {
            sm54.dispose();
        }
    }

    @Override
    public void dispose() {
        // Releases the sound effects, the stage's music (chosen as in the constructor), the assets
        // and the stage; callers dispose before setting the next screen.
        guideLine = null;
        sm31.dispose();
        sm32.dispose();
        sm33.dispose();
        sm34.dispose();
        sm35.dispose();
        sm36.dispose();
        sm38.dispose();
        sm39.dispose();

        if (nowStage == 1) {
            sm297.dispose();
        } else if (nowStage == 2) {
            sm53.dispose();
        } else {
            sm54.dispose();
        }
        assets.dispose();

        stage.dispose();
        System.gc();
    }
}
