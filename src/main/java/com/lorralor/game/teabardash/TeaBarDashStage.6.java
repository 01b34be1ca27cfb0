package com.lorralor.game.teabardash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.lorralor.libgdx.box2d.PhysicsWorld;
import com.lorralor.libgdx.scene2d.AnimationActor;
import com.lorralor.libgdx.scene2d.CustomGroup;
import com.lorralor.libgdx.scene2d.CustomImage;
import com.lorralor.libgdx.scene2d.CustomLabel;
import java.util.ArrayList;
import java.util.Queue;

public class TeaBarDashStage extends Screen {

	public PhysicsWorld mPhysicsWorld;
	private Image redBarImg;

	private boolean isOpenOK;
	
	private Stage stage;
	
	private Assets assets;

	private BitmapFont font;

	private Sound sm36;//取餐音效
	
		
	private boolean isShakeOk;
	private boolean[] bShelfEmpty;
	private Image[] shelfActor;
	//刷出客人的计算器
	private int clock[]; 
	private int customerSec ;

	private int leaveCount;

	private int servingCount;
	
	//客人是否已取餐
	private boolean bGet[];
	
	private ArrayList <Queue> qImg;
	private ArrayList <Queue> qCum;
			
	private boolean[] showReq;
	
	private String[] tmpOrderString;
	
	private String[] cumKindCount; 
	
	private CustomGroup arenaGroup[];
	
	private CustomGroup squareGroup[];

	private Vector2 point;

	private CustomImage hpImg[][];

	private Vector2 VectorPoint ;
		
	private ArrayList<Image> trayList;
	
	private ArrayList<Integer> coldCookingAy;
	
	private int level;

	private int score;
	
	private AnimationActor[] mScore;
	private AnimationActor[] targetLevelScore;
	
	private AnimationActor bubbleAni;
	
	private AnimationActor shakeFinishAni;
	
	private CustomGroup cookTypeGroup;
		
	private boolean bGetFirstVaule;
	private float x0,y0,z0;
	private float xValue,yValue,zValue;
	
	private float xPre,yPre,zPre;
	
	private boolean bStartShake;
	
	private float shaketime;
	
	private float gValue;
		
	private String serving;
	
	private String toastServing;

	private String fryServing;
	
	private String hotServing;
	
	private String trayServing;
	
		
	private CustomGroup finalscoreGroup;
	private ScoreGroup scoreGroupOther;
	
	private boolean[] cumHappyFlag;
	private boolean[] cumNormalFlag;
		
	private int toastCounts;

	private boolean bUseTrayServer;
	private boolean bmilkteaShakeAddExtraScore;
	private boolean bEndMilkTea;

	private boolean bTopStageScore;

	private Image[] hotCupImg;
	
	private CustomLabel mGainScoreLabel;
	
	private int hotTeaCupState;
	
	private int hotCoffeeCupState;
	
	private int hotCocoCupState;
	
	private CustomImage goldImg;
		
	public CustomImage silverImg;
	
	private int gameState;
	
	private boolean bskipping;
	
	private CustomImage openImg;
	private CustomImage closeImg;
	private AnimationActor arrowAni;
	
	private boolean showScoreGroupFlag;
	
	private CustomImage targetTopScoreBgImg,targetScoreBgImg;
	
	
	/**
	 * The label rises 20 units while fading out over 0.5 seconds and is hidden when done. Positive
	 * values get a leading "+".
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
		Parallel parallel = Parallel.$(CustomSequence.$_2(MoveTo
				.$(x, y + 20, 0.5f), FadeOut.$(0.5f)));
		CustomSequence cdAnim = CustomSequence.$_2(parallel);
		cdAnim.setCompletionListener(new OnActionCompleted() {
			@Override
			public void completed(Action action) {
				mGainScoreLabel.setVisible(false);
			}
		});
		mGainScoreLabel.action(cdAnim);
		stage.addActor(mGainScoreLabel);

	}
	
	/**
	 * Counts the shake timer down by the frame time, capped at 1000 per frame. When it runs out
	 * the finish animation plays and the milk tea resets, and reSetMilkTea restores 8.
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
	
	private void startShakeTea(){

		// The first sample after a reset becomes the baseline. Every later reading is measured as
		// its distance from that baseline.
		if(bGetFirstVaule){
		 	 x0 = Gdx.input.getAccelerometerX();
		 	 y0 = Gdx.input.getAccelerometerY();
		 	 z0 = Gdx.input.getAccelerometerZ();
		 	 bGetFirstVaule = false;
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
	 		// Reads only the first character of the version string as the major version. At 3 or
	 		// above the axes map directly; otherwise X and Y are swapped. The factor 40 scales
	 		// tilt into gravity.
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
		// A total above 300 ends the shake early and marks it successful. Below that, isShakeOk
		// stays false on every frame.
		if(gValue > 300){
			isShakeOk = true;
			bStartShake = false;
			shakeFinishAni.setX(600);
			shakeFinishAni.setY(50);
			
			doFinishShakeAction();				
		}else{
			isShakeOk = false;
		}
	}
	
	private void reSetShakeMilkTea(){
		//reset milktea	
		reSetMilkTea();
		showSquareAndCustomer();
	}
	
	/**
	 * 靜置後重置所有動畫顯示 (完成後) 
	 */
	private void reSetMilkTea(){		
		// Resets the shake state, but gValue and the baseline flag are not touched here.
		xValue = yValue = zValue = 0;
		shaketime = 8;
		redBarImg.height = 385;
		bStartShake = false;
		bubbleAni.stop();
	}
	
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
	 * Returns a whole number from 0 up to num - 1.
	 */
	private int getRandomNum(int num){
		return ((int)(Math.random()*(num)));
	}
	
	/**
	 * Returns a whole number from offset up to offset + count - 1.
	 */
	private int getRandomNum(int count,int offset){
		return ((int)(Math.random()*(count)+offset));
	}
	
		
	/**
	 * Gold is shown from the top score upward, and silver from the stage score up to just below
	 * it. gameState becomes 1 in every case, passing or not.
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
		scoreGroupOther.setleaveNumber(leaveCount);
		//计算分数是否过关		
		if(score >= assets.getStageTopScore()){//满足大目标
			goldImg.setVisible(true);
			stage.addActor(goldImg);
			gameState = 1;
		}else if(score >= assets.getStageScore() && score <assets.getStageTopScore()){//小目标
			silverImg.setVisible(true);
			stage.addActor(silverImg);
			gameState = 1;
		}else{
			gameState = 1;
		}
	}
	

	
	/**
	 * Converts the screen touch into stage coordinates before hit-testing. The open button works
	 * only while it is touchable, and it is removed after the first press.
	 */
	private void touchdownOpen(){
		stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
		Actor actor = stage.hit(point.x, point.y);
		if(actor != null){
			if(	actor == openImg){
				if(openImg.touchable){
					openImg.clearActions();
					gameState = 0;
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
	 * Touching a table counts only while that customer's request is showing (showReq).
	 */
	private void touchDownSquare(){
		stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);				
		for(int i = 0;i<squareGroup.length;i++){
			Actor actor = squareGroup[i].hit(point.x, point.y);
			if(actor != null && showReq[i]){
				doNextArrow(actor);
				chcekCumOrders2(i);
			}
		}
	}
	
	/**
	 * Tries the order against each serving source in a fixed priority: milk tea, toast, hot
	 * drinks, fried food, then the tray. Only the first source that contains the order serves it.
	 * A customer who already got food (bGet) is ignored.
	 */
	private void chcekCumOrders2(int i){
			if(bGet[i] == false){
				// Sets up the customer first when either queue for this slot is empty, so the
				// later peek() calls have an element.
				if(qImg.get(i).isEmpty() || qCum.get(i).isEmpty()){
					initCustomers(i);
				}
				if(tmpOrderString[i] != null){
					 
					if(serving.indexOf(tmpOrderString[i]) >=0 ){
						bUseTrayServer = false;
						// The milk tea source serves only when one of the first four foods is on
						// it. Serving it clears the whole milk tea state.
						if(serving.indexOf(Assets.FOODS_ENG[3]) >= 0 || serving.indexOf(Assets.FOODS_ENG[1]) >= 0 ||
								serving.indexOf(Assets.FOODS_ENG[2]) >=0  || serving.indexOf(Assets.FOODS_ENG[0]) >= 0){
							customerGetOrderAndLeave(i,tmpOrderString[i]);
							clearMilkTea();
							sm36.play();
						}
					}else{
						//是否為秒烤選項
						if(toastServing.indexOf(tmpOrderString[i]) >=0){
							bUseTrayServer = false;
							customerGetOrderAndLeave(i,tmpOrderString[i]);
							sm36.play();
							
							// If no other toast remains on the list, the list is simply emptied.
							if(toastServing.indexOf(Assets.FOODS_ENG[4])>= 0 || toastServing.indexOf(Assets.FOODS_ENG[5])>= 0){
								clearToast(tmpOrderString[i]);
							}else{//最後一笔資料
								toastServing = "";
							}
						}else{
							//檢查是否有熱飲
							if(hotServing.indexOf(tmpOrderString[i]) >=0){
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
										// Marks that this order came from the tray. Only the first
										// tray actor whose name contains the food is removed, and
										// the method returns right after that.
										bUseTrayServer = true;
									customerGetOrderAndLeave(i,tmpOrderString[i]);
									sm36.play();
									
									for(int j = 0;j < Assets.FOODS_ENG.length;j++){
										if(Assets.FOODS_ENG[j].equals(tmpOrderString[i])){
											for(int k = 0;k < arenaGroup[4].getActors().size();k++){
												Actor actor = arenaGroup[4].getActors().get(k);
												if(actor != null && actor.name.indexOf(Assets.FOODS_ENG[j]) >= 0){
													trayList.remove(actor);
														if(bmilkteaShakeAddExtraScore){
															trayServing = clearToastServing("shake_"+Assets.FOODS_ENG[2],trayServing,false);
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
	 * Maps a customer kind to its index in cumKindCount by parsing each entry as an integer.
	 * Returns -1 when no entry matches.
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
			showReq[index] = false;
			bGet[index] = true;
			for(int i = 0;i<clock.length;i++){
				stage.removeActor(hpImg[index][i]);
			}
			
			// The customer is happy when more than half of customerSec is left. With customerSec =
			// 100 that means a clock above 50. Each face is shown at most once, guarded by its
			// flag.
			if(clock[index] >customerSec>>1){
				int cumkind = ((ShakeBarPlayer) qCum.get(index).peek()).getKindofCustomer();
				if(cumHappyFlag[index] == false)makeHappy(index,convertCumNo(cumkind));				
			}else{
				int cumkind = ((ShakeBarPlayer) qCum.get(index).peek()).getKindofCustomer();
				if(cumNormalFlag[index] == false)makeNormal(index,convertCumNo(cumkind));
			}
			((Actor)(qImg.get(index)).peek()).action(cumLeave(-200,288,1.5f,index));
			//get score
			if(gameState != 2){
				calScore(index,customOrder);
				calPlayerScore();
			}
			servingCount+=1;
	}
	
	/**
	 * Adds a time bonus from the customer's remaining clock relative to customerSec. With
	 * customerSec = 100: clock 75 or more gives +60, 50 to 74 gives +40, 25 to 49 gives +20, and
	 * below 25 gives no bonus. Only the first matching serving source scores, because each branch
	 * breaks or returns after adding.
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
		for(int i = 0;i<Assets.FOODS_ENG.length;i++){
			if(serving.indexOf(Assets.FOODS_ENG[i]) >= 0){
				
				// A shaken milk tea scores the high cook score, even before the customer's order
				// is compared.
				if(serving.equals("shake_"+Assets.FOODS_ENG[2])){
					int calscore = assets.getCookHighScore(i)+extraScore;
					score += calscore;
					showAddScore(calscore,index*280+280, 480);
					setScore(score, mScore);
					break;
				}
				
				if(serving.equals(Assets.FOODS_ENG[i]) && serving.indexOf(customOrder)>=0){
					int calscore = assets.getCookScore(i)+extraScore;
					score += calscore;
					showAddScore(calscore,index*280+280, 480);
					setScore(score, mScore);
					break;
				}
			}else if(toastServing.indexOf(Assets.FOODS_ENG[i]) >= 0 && toastServing.indexOf(customOrder)>=0){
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
				String[] trayAy = trayServing.split(",");	
				for(int k = 0;k<trayAy.length;k++){
						
						// A "shake_" tray entry scores high only against the same order. It then
						// sets bmilkteaShakeAddExtraScore, so chcekCumOrders2 removes the "shake_"
						// entry from trayServing instead of the plain name.
						if(trayAy[k].equals("shake_"+Assets.FOODS_ENG[i])){
							if(trayAy[k].equals("shake_"+customOrder)){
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
	 * Runs only once: the first time the score reaches the stage score, the shown target switches
	 * to the top score.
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
		serving = "";
		bEndMilkTea= false;	
		//reset cooking shake milkTea
		coldCookingAy.clear();
		doDeldefMilkTeaImg();
		reSetShakeMilkTea();
	}
	
	/**
	 * Orders containing "@" leave the fried list and the shelf untouched. Otherwise one matching
	 * shelf image is removed, and its slot is freed in both shelfActor and bShelfEmpty.
	 */
	private void clearFry(String customerOrderToast){
		if(customerOrderToast.indexOf("@") < 0){//如果沒有"@" 
			fryServing = clearToastServing(customerOrderToast,fryServing,false);
		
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
	 * Removes all five hot cups and resets every cup state, so all hot drinks are thrown out
	 * together.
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
	 * Orders containing "@" are skipped. The cup removed is picked by which FOODS_ENG entry the
	 * order is; three of them share the coco cup state.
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
	 * Only the first toast image with a matching name and index below toastCounts is removed.
	 */
	private void clearToast(String customerOrderToast){
		if(customerOrderToast.indexOf("@") < 0){//如果沒有"@" 
		toastServing = clearToastServing(customerOrderToast,toastServing,false);
		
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
		// Removes only the first entry that exactly equals customerOrderToast, then rebuilds the
		// list with a comma after every entry. Example: "a,b,a," minus "a" gives "b,a,". With
		// bSubStringlast set it gives "b,a". A list that ends up empty returns "".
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
    	// A result of one character or less is returned as "".
    	if(tmp.length()>1){
    		if(bSubStringlast)return tmp.substring(0, tmp.length()-1);
    		else return tmp;
    	}else{
    		return "";
    	}
	}
	
}
