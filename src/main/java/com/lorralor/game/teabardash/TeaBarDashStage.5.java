package com.lorralor.game.teabardash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.lorralor.libgdx.box2d.PhysicsWorld;
import com.lorralor.libgdx.scene2d.AnimationActor;
import com.lorralor.libgdx.scene2d.CustomGroup;
import com.lorralor.libgdx.scene2d.CustomImage;
import com.lorralor.libgdx.utils.AniUtils;
import java.util.ArrayList;
import java.util.Queue;

public class TeaBarDashStage extends Screen {

	private boolean bPlayEndSound;
	private boolean[] bShelfEmpty;
	private boolean bStartShake;
	private Image[][] chickenImg;
	private Image[] chickenOKImg;
	private String[] cumKindCount;
	private ShakeBarPlayer[] customer;
	private TextureRegion[] customerAngryRegion;
	TextureRegion[][] customerAngryRegionAy;
	private TextureRegion[] customerHappyRegion;
	TextureRegion[][] customerHappyRegionAy;
	private AnimationActor[] customerImg;
	private TextureRegion[] customerRegion;
	TextureRegion[][] customerRegionAy;
	private AnimationActor hotCocoWaterAni;
	private AnimationActor hotCoffeeWaterAni;
	private AnimationActor hotTeaWaterAni;
	private CustomImage[][] hpImg;
	public PhysicsWorld mPhysicsWorld;
	public float mainTime;
	private Image[][] onionImg;
	private Image[] onionOKImg;
	private Image[] shelfActor;
	private boolean showScoreGroupFlag;
	private Sound sm32;
	private Sound sm35;
	private Sound sm39;
	private float startAddHotCocoTime;
	private float startAddHotCoffeeTime;
	private float startAddHotTeaTime;
	private float[] startFryChickenTime;
	private float[] startFryOnionTime;
	private Image toastTimeBarImg;
	private Image toastTimeBgImg;
	private Actor trayDelActor;
	private float aOvenTime = 0.0f;
	private float ansTime = 0.0f;
	private float startOvenTime;
	private boolean bskipping;
	private String fryServing;
	private String hotServing;
	private String trayServing;
	private int cookTypeKinds;
	private ArrayList<Queue> qImg;
	private ArrayList<Queue> qCum;
	private Vector2 point;
	private int ovenState;
	private boolean bAddHotTea;
	private boolean bAddHotCoffee;
	private boolean bAddHotCoco;
	private boolean bStarttBake;
	private int cookTypeState;
	private ArrayList<Image> trayList;
	private AnimationActor[] finalTime;
	private int guideCustomCounts;
	private int aTime;
	Action closeActionFadeIn;
	private boolean bTimeup;
	private boolean isOpenOK;
	private Assets assets;
	private Stage stage;
	private int leaveCount;
	private boolean[] siteIsEmpty;
	private int siteIsEmptyCount;
	private boolean[] bCumLeave;
	private boolean[] bGet;
	private boolean[] showReq;
	private int[] clock;
	private Image[] ovenImg;
	private Image[] hotCupImg;
	private CustomGroup[] arenaGroup;
	private CustomImage[] cookTypeImg;
	private CustomImage[] cookTypeClickedImg;
	private Group debugGroup;
	private boolean[] bOilPenEmpty;
	private Image wTimeBarImg;
	private boolean[] cumAngryFlag;
	private Image trashImg;
	private CustomGroup[] squareGroup;
	private int customerSec;
	private boolean[] bStartFryChicken;
	private boolean[] bStartFryOnion;
	private CustomImage closeImg;
	private int gameState;
	private boolean bGuide;
	private int hotTeaCupState;
	private int hotCoffeeCupState;
	private int hotCocoCupState;

	/**
	 * Any exception while building a customer is swallowed, which leaves that seat's queues
	 * unchanged.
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
			customer   = new ShakeBarPlayer[3];  
			customerImg = new AnimationActor[3];   
			String prefix = "cumKind_" + Integer.toString(nowStage)+"-"+Integer.toString(nowPart)  + "=";
			cumKindCount = assets.hamiClass.cumKind.split(",");
			        
			// The regions are built only when loading reported no errors and there are at most 7
			// kinds. Otherwise the arrays stay unset.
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
    
	private void definitionCumImg(int siteNo) {
		
		// All three per-seat arrays are recreated on every call, which drops the regions stored
		// for the other seats.
		customerRegionAy = 		new TextureRegion[3][cumKindCount.length];
		customerAngryRegionAy = new TextureRegion[3][cumKindCount.length];  	 
		customerHappyRegionAy = new TextureRegion[3][cumKindCount.length]; 
		 
		int cutWaitTimeOffset  = 0;  // 初始等待時間調整
		
		if(gameState == 2 ){
			cutWaitTimeOffset  =  3;
		}else{
			cutWaitTimeOffset  =  assets.getCumWaitTimeOffset();
		}
		// A random customer kind is chosen from the stage's kind list. Its sheet is cut into
		// 187×194 frames and flattened for the animation.
		int cumRandoSeed = getRandomNum(cumKindCount.length);
		int cumKind = Integer.valueOf(cumKindCount[cumRandoSeed]);
		int cumWaitTime = getRandomNum(assets.getCumWaitTimeCount(),cutWaitTimeOffset);
	 
		customerRegionAy[siteNo] =   AniUtils.change2DTexRgnAyTo1D(customerRegion[cumRandoSeed].split(187, 194)); 
		customerAngryRegionAy[siteNo] = AniUtils.change2DTexRgnAyTo1D(customerAngryRegion[cumRandoSeed].split(187, 194));
		customerHappyRegionAy[siteNo] = AniUtils.change2DTexRgnAyTo1D(customerHappyRegion[cumRandoSeed].split(187, 194));
 
 		// Each customer starts at x 1024, y 288, which customerEnter later moves onto the counter.
 		customerImg[siteNo] = new AnimationActor("customerActor_"+siteNo, 0.8f, customerRegionAy[siteNo]); 
 	 
 		customerImg[siteNo].setX(1024);
		customerImg[siteNo].setY(288);
		customerImg[siteNo].play(true);

		customer[siteNo] = new ShakeBarPlayer(1024, 288, 128, 128, cumKind,
				cumWaitTime, customerImg[siteNo], customerSec, assets.getGameTime()); 
 
		squareGroup[siteNo].addActor(customerImg[siteNo]);
	 
	}
    
	@Override
	public void update(float deltaTime) {  
		
		doImpoutProcessor() ;   
		// Physics advances only while a shake is in progress.
		if (bStartShake) {
			mPhysicsWorld.onUpdate(deltaTime); 
		}  

		if (gameState == 0){ // play game 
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
				// Customers enter only when no shake is running.
				if (bStartShake == false && (gameState == 0 || gameState == 2) ) { 
					customerEnter(deltaTime); 				 
				}  
				doUpdatePatience();
				customerExit(deltaTime , true);
			}
			}
		}else  if (gameState == 2 ) { //guide
				if (!bShowPassStage()) {
					doBakingToast(deltaTime);
					doAddHotTea(deltaTime);
					doAddHotCoffee(deltaTime);
					doAddHotCoco(deltaTime);
					doFry(deltaTime); 
					doShakeCalculation(deltaTime);
					if (!bGuide && bStartShake == false && (gameState == 0 || gameState == 2)) {
						if(guideCustomCounts < 1){
							customerEnter(deltaTime); 
						}							 
					}   
					
					if (bskipping ){
						cleanCumSquare();
					}
					
					customerExit(deltaTime ,false);
				}
			  
		}else  if (gameState == 3) {
			 doShakeCalculation(deltaTime);
		} 
	}  

	private boolean bShowPassStage() { 
			// The pass screen appears only after time is up and all three seats are empty. The end
			// sound and score group each fire once, guarded by their flags.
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
	 
	private void doShowCloseImage(){
		// The contains check keeps the fade-in from being re-added on every frame the pass screen
		// is shown.
		if (!stage.getActors().contains(closeImg)) {
				closeImg.setVisible(true); 
				closeImg.action(closeActionFadeIn);
 
				stage.addActor(closeImg); 	 
		}
	}
	
	private void updateTimeBar() {
		// This redraws only when the whole-second value changes, so the bar and countdown are
		// touched at most once a second.
		if (getMainTime() != aTime) {
			// The bar width scales linearly to 224 pixels. For example, 30 seconds left out of 60
			// gives a width of 112.
			wTimeBarImg.width = getMainTime() * 224 / assets.getGameTime();
			aTime = getMainTime();
			// During the last 10 seconds the countdown actors are kept on the stage and show
			// aTime. Outside that window they are removed.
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

	private void doUpdatePatience() {

		for (int i = 0; i < clock.length; i++) {// 三種顯示節奏;
			// customerSec is split into quarters by shifts. With customerSec 20, a clock in
			// [10,15) drops heart 2, [5,10) drops heart 1 and [0,5) drops heart 0. Hearts are
			// never re-added here, so they only ever decrease.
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
 

	private void doFry(float deltaTime) {
		// Only pans flagged as not empty advance. Chicken and onion cook independently in the same
		// pan.
		for (int i = 0; i < bOilPenEmpty.length; i++) {
			if (!bOilPenEmpty[i]) {
				fryChicken(deltaTime, i);
				fryOnion(deltaTime, i);
			}
		}
	}

	// Counts down from 4 seconds, swapping the frying images each second
	private void fryOnion(float deltaTime, int i) {

		// Each pan has its own countdown. The middle images show between 3 s and 1 s, and at 1 s
		// or below the done image appears and the pan resets to 4 s.
		if (bStartFryOnion[i]) {
			startFryOnionTime[i] -= deltaTime;

			// For the first second nothing changes on screen.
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
				if (arenaGroup[3].getActors().contains(onionImg[2][i])) {
					arenaGroup[3].removeActor(onionImg[2][i]);
				}

				if (!arenaGroup[3].getActors().contains(onionImg[3][i])) {
					arenaGroup[3].addActor(onionImg[3][i]);
				}
				bStartFryOnion[i] = false;// 停止動作
				startFryOnionTime[i] = 4.0F;
  
				sm32.play(); // 產生音效  
			} 
		}
	}

	private void fryChicken(float deltaTime, int i) {

		// This mirrors fryOnion with the chicken images and shares the same 4-second timing.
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
				startFryChickenTime[i] = 4.0F;
				sm32.play(); // 產生音效
			}

		}
	}

	private void changeClicked() {

		// Five cook-type buttons are shown. Index 4 is always shown, while the others appear only
		// when below cookTypeKinds, and the selected one shows its clicked image instead.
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
	
	private void doAddHotCoffee(float deltaTime) {

		if (bAddHotCoffee == true) {
			hotCoffeeCupState = 1;
			startAddHotCoffeeTime -= deltaTime;

			// Each pour lasts 1 second and then resets to 1 for the next cup. The finished drink
			// name plus a comma is appended to hotServing.
			if (startAddHotCoffeeTime <= 0) {
				startAddHotCoffeeTime = 1;
				arenaGroup[2].removeActor(hotCupImg[2]); //咖啡
				arenaGroup[2].addActor(hotCupImg[3]); //奶球

				bAddHotCoffee = false;
				hotCoffeeWaterAni.setVisible(false) ;
				hotCoffeeWaterAni.stop();
				this.hotServing += Assets.FOODS_ENG[12] + ",";
			}
		}
	}

	private void doAddHotCoco(float deltaTime) {
		if (bAddHotCoco == true) {
			
			hotCocoCupState = 1;
			startAddHotCocoTime -= deltaTime;

			if (startAddHotCocoTime <= 0) {
				startAddHotCocoTime = 1;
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

	private void doAddHotTea(float deltaTime) {
		
		if (bAddHotTea == true) {

			hotTeaCupState = 1;
			startAddHotTeaTime -= deltaTime;

			if (startAddHotTeaTime <= 0) {
				startAddHotTeaTime = 1;
				arenaGroup[2].removeActor(hotCupImg[0]);
				arenaGroup[2].addActor(hotCupImg[1]); 
				hotTeaWaterAni.setVisible(false);
				hotTeaWaterAni.stop();
				
				bAddHotTea = false;
				this.hotServing += Assets.FOODS_ENG[8] + ",";
			}
		}
	}

	private void doBakingToast(float deltaTime) { // 烤麵包
		if (bStarttBake == true) {

			if (!arenaGroup[1].getActors().contains(toastTimeBgImg)
					&& !arenaGroup[1].getActors().contains(toastTimeBarImg)) {
				arenaGroup[1].addActor(toastTimeBgImg);
				arenaGroup[1].addActor(toastTimeBarImg);
			}
			startOvenTime -= deltaTime;
			ansTime += deltaTime;

			if (startOvenTime <= 0) {
				// The oven timer is reset to 3 s here, so the next bake starts from a full cycle.
				startOvenTime = 3.0F;

				removeOvenImg();
				arenaGroup[1].addActor(ovenImg[1]);
				ovenState = 1;
				bStarttBake = false;
				sm32.play(); // 產生音效

			}

			if(arenaGroup[1].findActor("toastTimeBarImg") != null){
				if (trantTime(ansTime) != aOvenTime) {

					// The bar width is remaining seconds × 94 / 3; e.g. 2 seconds gives about
					// 62.7.
					toastTimeBarImg.width = (trantTime(ansTime) * 94) / 3f;
					aOvenTime = trantTime(ansTime);

				}
				if (ansTime > 3) {
					ansTime = 0;
				}
			}

		}

	}

	private void touchDownTrash() {
		// Screen coordinates are mapped into stage space in the reused point vector before the hit
		// test on debugGroup.
		stage.toStageCoordinates((int) Gdx.input.getX(), (int) Gdx.input.getY(), point);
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

	private void clearTray() {
		if(trayDelActor !=null ){
			arenaGroup[4].removeActor(trayDelActor);
			trayList.remove(trayDelActor);
			showTrayNumber();
	 	    // The actor name carries one trailing character, which is stripped before matching the
	 	    // order in trayServing.
	 	    String orderString = trayDelActor.name;
	    	orderString = orderString.substring(0, orderString.length() -1 );
	    	
	    	this.trayServing = clearToastServing( orderString,trayServing,false);	
		}
    } 

	private void clearFryServer() {
		for (int i = 0; i < 4; i++) {
			arenaGroup[3].removeActor(chickenOKImg[i]);
			// Onion images exist on the shelf only when the fry type is above 1.
			if (assets.getFryType() > 1) {
				arenaGroup[3].removeActor(onionOKImg[i]);
			}
			bShelfEmpty[i] = true;
			shelfActor[i] = null;
		}

		fryServing = "";

	}
  
	private void customerEnter(float deltaTime) {
		 
	     if(gameState == 2){
	    	 // In the guide only seat 0 takes customers. Otherwise every seat is checked.
	    	 siteIsEmptyCount = 1;
	     }else{
	    	 siteIsEmptyCount  = siteIsEmpty.length;
	     }
	     
		for (int i = 0; i < siteIsEmptyCount; i++) {
			// A seat fills only when it is empty, time is not up and the stage is not skipping.
			// Queues that are empty or have a null head get a new customer built first and wait
			// for the next frame.
			if (siteIsEmpty[i]  && !bTimeup  && !bskipping) {
				if (!qImg.get(i).isEmpty()  
						&& !qCum.get(i).isEmpty()
						&& qCum.get(i).peek()!=null) {  
						
					( (ShakeBarPlayer)  qCum.get(i).peek()).updateCumWaitTime(deltaTime); //圖片等待
					// The queued customer waits off-screen until its random wait time runs out,
					// then walks to x = 250 + 280·i. Seat 2, for example, lands at 810.
					if (((ShakeBarPlayer) qCum.get(i).peek()).getCumWaitTime() <= 0) {
						//將 zerg放到指定位置 
						( (Actor)   qImg.get(i).peek()).action(
								cumMoveToSite(i * 280 + 250, 288, 1.8f, i));
						stage.addActor( (Actor)   qImg.get(i).peek());
						// The seat is marked taken immediately, so the same customer is not sent
						// twice while it is still walking.
						siteIsEmpty[i] = false;
						bCumLeave[i] = true; 
					} 
				} else {
					initCustomers(i);
				}
			}
		}
	}
    
	public void updateTimer(float deltaTime) {
		if (!bTimeup) {
			mainTime += deltaTime;
			// mainTime wraps back to 0 when it reaches the game length. getMainTime normally sets
			// bTimeup first, because the whole-second count hits 0 before the float does.
			if (mainTime >= assets.getGameTime()) {
				mainTime = 0.0f;
			}
		}
	}

	public int getMainTime() {
		int palyTimerValue = 0;

		if (!bTimeup) {
			// Remaining whole seconds are the game length minus elapsed time, truncated toward
			// zero; e.g. a length of 60 and mainTime 12.7 gives 47. Reaching 0 sets bTimeup, and
			// after that this always returns 0.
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
		// 2. The bar below divides by 3, so an ansTime under 1 gives 4 and a width of about 125,
		// wider than the 94-pixel full bar.
		int palyTimerValue = (int) (4.0f - ftime);
		if (palyTimerValue <= 0) {
			palyTimerValue = 0;
		}
		return palyTimerValue;
	}
 
	private void customerExit(float deltaTime  , boolean bAutoLeave) {
		for (int i = 0; i < siteIsEmpty.length; i++) {
			if (!siteIsEmpty[i]) {
				 ((ShakeBarPlayer) qCum.get(i).peek()). updateTimer(deltaTime);
				 clock[i] = ((ShakeBarPlayer) qCum.get(i).peek()).getPlayTime();

				// Anger triggers only on the exact frame where the clock equals customerSec / 2
				// under integer division, and only for an unserved customer outside the guide.
				if (clock[i] == customerSec / 2 && !bGet[i] && gameState != 2 ) { // no angry customers in the guide
					int cumkind = ((ShakeBarPlayer) qCum.get(i).peek()) .getKindofCustomer();
					if (!cumAngryFlag[i]) {
						makeAngry(i,convertCumNo (cumkind) );
					}
					
				}
				if (clock[i] <= 0 && bAutoLeave && gameState != 2   ) {
					showReq[i] = false; 
					// bCumLeave makes the leave action and leaveCount increment happen once per
					// customer, even though clock stays at or below 0 for many frames.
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
 
}
