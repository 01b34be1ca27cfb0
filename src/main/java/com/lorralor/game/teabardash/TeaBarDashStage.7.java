package com.lorralor.game.teabardash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.lorralor.libgdx.scene2d.AnimationActor;
import com.lorralor.libgdx.scene2d.CustomGroup;
import com.lorralor.libgdx.scene2d.CustomImage;
import java.util.ArrayList;

public class TeaBarDashStage extends Screen {

	/********** Libgdx widgets ***********/
	private Actor[] gActor;
	private Assets assets;
	private Stage stage;
	
	private CustomImage[] cookTypeImg;
	private CustomImage[] hotMakingsImg;
	private CustomImage[][] hpImg;		// 顧客耐心條
	private CustomImage milkTeaImg;
	private CustomImage trayNumberImg;
	private CustomImage trayNumberTenImg;
	
	private Image[] defMilkTeaImg;
	private Image redBarImg;
	private Image[] hotCupImg;
	private Image[] shelfActor;
	private Image[][] onionImg;
	private Image[][] chickenImg;
	private Image[] chickenOKImg;
	private Image[] onionOKImg;
	private Image rawChickenImg;
	private Image rawOnionImg;
	private Image trayTmpImg;
	
	private CustomGroup[] arenaGroup;
	private CustomGroup[] squareGroup;
	private CustomGroup cookTypeGroup;

	private AnimationActor arrowAni;
	private AnimationActor[] customerImg;
	private AnimationActor hotTeaWaterAni;
	private AnimationActor hotCocoWaterAni;
	private AnimationActor hotCoffeeWaterAni;
	private AnimationActor[] fryBubbleAni;
	private AnimationActor skipAni;
	private AnimationActor bubbleAni;
	
	private Arrow arrow;

	Action afadeout;

	/********** Variables ***********/
	private int[] fryX;
	private int[] fryY;
	
	private TextureRegion[] numberRegAy;

	private boolean[] bStartFryOnion;		// (有無按Onion的狀態)  
	private boolean[] bStartFryChicken;	// (有無按chicken的狀態)
	private boolean[] bOilPenEmpty;		// (油鍋是否為空)
	private boolean[] bShelfEmpty;		// (架子是否為空)

	private int cookTypeKinds;		// 關卡能選的料理種類
	private int milkTeaMakingsKinds;
	private int cookTypeState;
	private int gameState;
	private int hotTeaCupState;
	private int hotCoffeeCupState;
	private int hotCocoCupState;

	private float shaketime;	// 在奶茶ＧＲＯＵＰ點開始搖晃的時候決定搖晃時間
	private float gValue;
	private Vector2 point;

	private boolean bStartShake;			
	private boolean defMilkTeaReadyToShake;
	private boolean bNewMilkTea;
	private boolean bEndMilkTea;
	private boolean bGetFirstVaule;
	private boolean bAddHotTea;
	private boolean bAddHotCoffee;
	private boolean bAddHotCoco;
	
	private String serving;
	private String fryServing;		// 依炸鍋出的食物形式
	private String hotServing;			// 依熱飲出的飲料形式
	private String trayServing;		// 拖盤上的所有食物餐點紀錄

	private ArrayList<Integer> defMilkTea;	// 實際奶茶製作順序
	private ArrayList<Image> trayList;			// 拖盤上的食物 List
	private ArrayList<Integer> coldCookingAy;	// 製作順序 ArrayList

	/********** Sounds ***********/
	private Sound sm31;
	private Sound sm33;


	/******************** private ********************/

	private void touchDownFry() {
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
	 * Puts the tapped raw chicken or onion into the first empty oil pan, scanning in index order.
	 * When no pan is empty the tap does nothing.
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
	 * Scans the four pans and shelves. A fully fried item (frame 3) moves to the first empty shelf
	 * slot, and only when one is free; otherwise it stays in the pan. A tapped shelf item moves to
	 * the tray unless the tray is full.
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
			// A shelf match ends the scan even when the tray is full, so the item stays on the
			// shelf.
			if ( gActor == shelfActor[i] ) {
				if ( !bTrayListFull() ) {
					arenaGroup[3].removeActor(gActor);
					// The shelf item's kind is read from its actor name: names containing
					// "chicken" count as chicken, anything else counts as onion.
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
			// Onion frying is only handled when the fry type is above 1.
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
	
	private void addToTray(){
		trayList.add(trayTmpImg);
		arenaGroup[4].addActor(trayTmpImg);
		showTrayNumber();
	}

	/**
	 * Rebuilds the tray counter from trayList.size() each time, replacing both digit actors.
	 * Counts of 10 or more always show numberRegAy[1] then numberRegAy[0], so any count from 10 up
	 * reads the same. Below 10 the count indexes numberRegAy directly, so the array needs at least
	 * 10 entries.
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
					// Toppings only apply while hot cocoa is in state 2. The plain cocoa entry in
					// hotServing is swapped for the topped one, and the state moves to 3 or 4.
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
					addHotToTrayList(gActor,Assets.FOODS_ENG[12],hotCupImg[3].region);
					hotCoffeeCupState = 0;
				}else if( gActor == hotCupImg[5]){	//熱可可
					addHotToTrayList(hotCupImg[5],Assets.FOODS_ENG[9],hotCupImg[5].region);
					hotCocoCupState = 0;
				}else if( gActor == hotCupImg[1]){	//茶
					addHotToTrayList(hotCupImg[1],Assets.FOODS_ENG[8],hotCupImg[1].region);
					hotTeaCupState = 0;
				}else if( gActor == hotCupImg[6]){
					addHotToTrayList(hotCupImg[6],Assets.FOODS_ENG[10],hotCupImg[6].region);
					hotCocoCupState = 0;
				}else if( gActor == hotCupImg[7]){
					addHotToTrayList(hotCupImg[7],Assets.FOODS_ENG[11],hotCupImg[7].region);
					hotCocoCupState = 0;
				}
			}
		}
	}

	private void touchDownColdMakings() {
		if(arenaGroup[0].isVisible()){
			stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
			Actor gActor = arenaGroup[0].hit(point.x, point.y);
			if (gActor != null) {
				if(!bEndMilkTea){
					makeColdChecker(gActor);
				}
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
	 * own name.
	 */
	private void addHotToTrayList(Actor gActor,String customOrderString,TextureRegion tr){
		if( !bTrayListFull() ){
			trayTmpImg = new Image(customOrderString +trayList.size(),tr);
			addToTray();
			arenaGroup[2].removeActor(gActor);
			hotServing = clearToastServing(customOrderString,hotServing,false);		// 依飲料出的飲料形式
			trayServing += customOrderString + ",";
		}
	}

	/**
	 * Adds a finished cold drink to the tray and resets the milk tea, unless the tray is full. A
	 * shaken drink (defMilkTeaImg[8]) is recorded with a "shake_" prefix.
	 */
	private void addColdToTrayList(Actor gActor,String customOrderString,TextureRegion tr){
		if( !bTrayListFull() ){
			trayTmpImg = new Image(customOrderString +trayList.size(),tr);
			addToTray();
			arenaGroup[0].removeActor(gActor);
			clearMilkTea();
			// The shaken and the plain drink share one order name, so the two are told apart only
			// by their texture region.
			if(tr == defMilkTeaImg[8].region){
				trayServing += "shake_" +customOrderString + ",";
			}else{
				trayServing += customOrderString + ",";
			}
		}
	}
	
	/**
	 * Returns true when arrayNumber is not in coldCookingAy yet, so each step is recorded at most
	 * once.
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
	
	private void makeColdChecker(Actor gActor){
		doNextArrow(gActor);
		for (int i = 0; i < milkTeaMakingsKinds; i++) {		// 奶茶製作的種類共幾種
			if( gActor.equals(stage.findActor("milkTeaMakingImg" + i))){
				// Stops recording steps once the sequence holds more than 10 entries; the size
				// check comes before the duplicate check, so a repeat tap still reaches the image
				// updates below.
				if(coldCookingAy.size() <= 10){		// 若超過就不進去計算
					if(checkColdCookingAy(i)){		// 判斷是否有重複
						coldCookingAy.add(i);			// 餐點順序的 Array List
					}
					// The first two steps decide the cup image: only step 0, only step 1, or both.
					// Anything else (no 0 and no 1) clears the recorded sequence and ends the
					// scan.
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
						// With steps 0 and 1 present, exactly one of steps 2, 3 or 4 picks the
						// drink; step 4 also needs step 5 for the finished image. Picking more
						// than one of 2, 3, 4 adds no image and leaves serving as it was.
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
									// Step 4 without step 5 shows an intermediate cup with an
									// empty serving, so nothing is recorded as ready yet.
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
						coldCookingAy.clear();
						break;
					}
					
					// Shaking starts only when every step of defMilkTea has been tapped, in any
					// order, and steps 2 and 3 were not used. bNewMilkTea is cleared here so it
					// cannot start twice for the same cup.
					if(coldCookingAy.containsAll(defMilkTea) && bNewMilkTea && !coldCookingAy.contains(3) 
							&& !coldCookingAy.contains(2)){
						defMilkTeaReadyToShake = true;
						bStartShake = true;
						// Shake timer is set to 8 seconds and the red bar origin is reset to 0,0
						// before the first value is sampled.
						shaketime = 8.0f;
						redBarImg.originX = 0;
						redBarImg.originY = 0;
						bNewMilkTea = false;
						milkTeaImg.action(afadeout);
						//顯示水滴動畫
						bubbleAni.setVisible(true);
						bubbleAni.play(true);
						bGetFirstVaule = true;
						gValue = 0; 
					}
				}
				// A match on any making image ends the loop, so a tap is handled for at most one
				// making.
				break;
			}
		}
	}
	
	/**
	 * Moves the tutorial arrow forward only during the guide stage with gameState 2. A square
	 * group target is passed by tapping any of its children or customerImg[0]; any other target
	 * must be tapped exactly.
	 */
	private void doNextArrow(Actor actor){
		if(actor != null && skipAni.isVisible() && arrowAni != null && arrowAni.isVisible()){
			if(isArrowGuideStage() && gameState == 2){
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
			// An index of -1 ends the guide, so the arrow is stopped and removed.
			if(arrow.getIndex() == -1) {
				arrowAni.stop();
				arrowAni.setVisible(false);
				stage.removeActor(arrowAni);
			}
		}
	}

	/**
	 * The arrow is removed and added again, which puts it back on top of the stage's other actors.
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
	 * Category 4 (the tray view) is always selectable; categories 0 to 3 only below cookTypeKinds.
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
						// Tray items are laid out at 0.6 scale in two rows: indices 0 to 4 at y
						// 145, x = 130k+200 (e.g. k=2 gives 460); from index 5 on at y 28, x =
						// 127(k-5)+210.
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
	 * Assumes every square group has three patience bar images.
	 */
	private void cleanCumSquare(){
		for (int i = 0; i < squareGroup.length; i++) {
			stage.removeActor(squareGroup[i]);
			for (int j = 0; j < 3; j++) {
				stage.removeActor(hpImg[i][j]);
			}
		}
	}
}
