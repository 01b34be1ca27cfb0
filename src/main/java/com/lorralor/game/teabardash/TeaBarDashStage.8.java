package com.lorralor.game.teabardash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Delay;
import com.badlogic.gdx.scenes.scene2d.actions.FadeOut;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.Parallel;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.lorralor.libgdx.scene2d.AnimationActor;
import com.lorralor.libgdx.scene2d.CustomGroup;
import com.lorralor.libgdx.scene2d.CustomImage;
import com.lorralor.libgdx.utils.AniUtils;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Queue;

public class TeaBarDashStage extends Screen {
	/** 当前关 **/
	private int nowStage;
	/** 当前部分 **/
	private int nowPart;

	/** 绘图展示区 **/
	private Stage stage;

	/** 打开界面 **/
	private CustomImage openImg;
	private CustomImage redBarBgImg;
	private CustomImage shakeCupImg;
	private Image redBarImg;
	/** 摇泡沫 **/
	private AnimationActor bubbleAni;
	/** 摇奶茶主背景 **/
	private CustomImage shakeModeBgImg;
	/** 准备摇奶茶界面 **/
	private AnimationActor shakeStartAni;
	private CustomImage milkTeaImg;
	/** 摇奶茶完毕 **/
	private AnimationActor shakeFinishAni;
	private int topLevel;
	private int nowLevel;

	/** 摇奶茶主操作界面 **/
	private CustomGroup shakeModeGroup;
	/** 跳过图片 **/
	private AnimationActor skipAni;
	/** 指导箭头 **/
	private AnimationActor arrowAni;
	/** 指导箭头纹理 **/
	private TextureRegion arrowReg;
	/** 加热配料存放 **/
	private CustomImage[] hotMakingsImg;
	/** 默认料之奶茶杯 **/
	private Image[] defMilkTeaImg;
	/** 加热&&冷饮配料 **/
	private CustomGroup[] arenaGroup;
	private TextureRegion[] defMilkTeaReg;
	/** 物品图片 **/
	private TextureRegion[] foodsReg;
	/** 储菜选择以后的面包或其它选择 **/
	private Image[] tmpImg;
	/** 储菜选择以后的oreder */
	private String[] tmpOrderString;
	/** 储菜的对象 **/
	private CustomImage[] squareImg;
	private CustomGroup[] squareGroup;
	private CustomImage[][] hpImg;
	private CustomGroup cookTypeGroup;
	/** 摇奶茶成功 **/
	private boolean isShakeOk;
	private float ff;
	private float gValue;
	/** 开始摇奶茶 **/
	private boolean bStartShake;
	private boolean defMilkTeaReadyToShake;
	private boolean[] showReq;
	private ArrayList<Queue> qImg;
	private ArrayList<Queue> qCum;
	/** img容器 */
	private Actor[] gActor;
	private String serving;

	private int[] clock;
	/** 新奶茶杯出现 **/
	private boolean bNewMilkTea;
	private boolean bEndMilkTea;
	/** 关卡等级 **/
	private int level;
	private boolean[] cumAngryFlag;
	private boolean[] cumHappyFlag;
	private boolean[] cumNormalFlag;
	/** 顾客图片数组 **/
	private AnimationActor[] customerImg;
	private boolean bskipping;
	/** 引导状态下到达座位的顾客人数 **/
	private int guideCustomCounts;
	/** 引导状态下剩余的顾客数，点击跳过时清零 */
	private int guideCustom;
	/** 游戏状态：0正常，1暂停/结算，2新手引导，3摇奶茶 **/
	private int gameState;
	/** 判断热可可杯子的状态 */
	private int hotCocoCupState;

	/** 跳过引导时的动画 **/
	Action skipout;
	/** 打开界面的淡入动画 **/
	Action openActionFadeIn;

	/** 触摸点的舞台坐标 **/
	private Vector2 point;

	/** 引导箭头 */
	private Arrow arrow;
	private Assets assets;

    private boolean[] siteIsEmpty;
    
	/** 第一步引导 **/
	private boolean checkCanClickInGuide() {
		boolean canClick = false;
		if (gameState == 2) {
			// The arrow animation is built lazily on the first guide touch, by cutting the sheet
			// into 92x117 frames played every 0.5 seconds.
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
								// On level 16 the third guide step needs the hot making at index 4
								// while the hot coco cup is in state 2; touching the same actor in
								// any other cup state is refused.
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
				// Any actor inside a tray is clickable, whatever the arrow points at.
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
		stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
		Actor actor = stage.hit(point.x, point.y);
		if (actor == skipAni) {
			if (skipAni.touchable) {
				bskipping = true;
				// Skipping hides the seated customers before they leave, and sets bskipping first
				// so the leave listeners do not end the guide a second time.
				cleanCustomers();
				kickoutCustomers();
				cleanCumSquare();

				skipAni.setTouchable(false);
				skipAni.action(skipout);

				arrowAni.stop();
				arrowAni.setVisible(false);

				// Set to zero last, so later leave callbacks do not count down from the old guide
				// total.
				guideCustom = 0;
			}
		}
	}

	private void cleanCustomers() {
		for (int siteID = 0; siteID < siteIsEmpty.length; siteID++) {
			if(!siteIsEmpty[siteID]) {
				((ShakeBarPlayer)qCum.get(siteID).peek()).getImag().setVisible(false);
			}
		}
	}

	/** 主要用于跳过顾客执行的动画 **/
	private void kickoutCustomers() {
		for (int siteID = 0; siteID < siteIsEmpty.length; siteID++) {
			if(!siteIsEmpty[siteID]) {
				((Actor)qImg.get(siteID).peek()).action(cumLeave((0 - 200), 288, 1.5f , siteID));
				for (int i = 0; i < clock.length; i++) {
					stage.removeActor(hpImg[siteID][i]);
				}
			}
			
			// Every site is marked empty, including sites that were already empty.
			siteIsEmpty[siteID] = true;
		}
	}
	
	/** 主要用于点击跳过顾客离开商店的动画 **/
	private CustomSequence commonLeave(int x, int y, float moveOutDuration) {
		// The customer moves off screen after a 1.2 second wait; the wrapped move finishes before
		// the completion listener runs.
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
	 * Hides the tray and clears the mood flags at once; the queue entries are removed only when
	 * the leave animation ends, so peek() still finds this customer until then.
	 */
	private CustomSequence cumLeave(int x, int y, float moveOutDuration, final int siteNO) {
		CustomSequence cdAnim = commonLeave(x, y, moveOutDuration);
		squareImg[siteNO].setVisible(false);
		if (tmpImg[siteNO] != null) {
			squareGroup[siteNO].removeActor(tmpImg[siteNO]);
		}
		cumAngryFlag[siteNO] = false;
		cumHappyFlag[siteNO] = false;
		cumNormalFlag[siteNO] = false;
		cdAnim.setCompletionListener(new OnActionCompleted() {
			@Override
			public void completed(Action action) {
				removeSquareGroupToStage(siteNO);
				if (gameState == 2) {// 主要针对新手引导第一步的出现和主界面点击隐藏作处理
					// Each customer leaving during the guide counts down; when the last one leaves
					// without a skip, the guide ends and the open screen fades back in.
					guideCustom--;
					if (guideCustom <= 0 && !bskipping) {
						gameState = 0;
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
				stage.removeActor((Actor) qImg.get(siteNO).peek());
				qImg.get(siteNO).remove();// AnimationActor
				
				qCum.get(siteNO).remove();//ShakeBarPlayer
				squareGroup[siteNO].removeActor(customerImg[siteNO]);//移除顾客
				// When either queue runs out of customers, that site is refilled.
				if(qImg.get(siteNO).isEmpty() || qCum.get(siteNO).isEmpty() ) {
					initCustomers(siteNO);
				}
				siteIsEmpty[siteNO] = true;
				showReq[siteNO] = false;
			}
		});
		return cdAnim;
	}
	private CustomSequence commonAction(int x, int y, float moveDuration) {
		return CustomSequence.$_2(Delay.$(CustomSequence.$_2(MoveTo.$(x, y, moveDuration)), 1.2f));
	}
	private CustomSequence cumMoveToSite(int x, int y, float moveDuration,
			final int siteNO) {
		CustomSequence cdAnim0 = commonAction(x, y, moveDuration);
		cdAnim0.setCompletionListener(new OnActionCompleted() {
			@Override
			public void completed(Action action) {
				if (!bskipping) {
					showReq[siteNO] = true;
					// A seated customer sits at x = 280 * site + 250, so sites 0, 1 and 2 are at
					// 250, 530 and 810, with y fixed at 288.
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
				if (gameState == 2) {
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
					
					// In the guide each level shows a fixed order index; any other level keeps
					// index 0.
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
					 iShowIndex = Integer.parseInt(((ShakeBarPlayer)qCum
							.get(siteNO).peek()).myOrder(assets
							.getAllCumOrderPro()));
				}
				// A negative order index leaves the order string empty and shows no tray.
				if (iShowIndex < 0) {
					tmpOrderString[siteNO] = "";
				} else {
					tmpOrderString[siteNO] = Assets.FOODS_ENG[iShowIndex];
					if (!bskipping) {
						addSquareGroupToStage(siteNO);
					}
					if (bStartShake) {
						for (int i = 0; i < 3; i++) {
							hpImg[siteNO][i].setVisible(false);
						}
						squareGroup[siteNO].setVisible(false);
						cookTypeGroup.setVisible(false);
					}
					
					// Kind 999 orders twice, so the string becomes "A@B"; presentOrder draws no
					// image for such a string.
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
		// Any exception thrown while acting, drawing or shaking is swallowed here, so a failing
		// frame is skipped silently and the next frame runs as usual.
		try {
			// 16384 is the GL_COLOR_BUFFER_BIT value, so only the colour buffer is cleared each
			// frame.
			Gdx.gl.glClear(16384);
			// While paused or on the score page (state 1) actions are not advanced, so every move,
			// fade and completion listener freezes; drawing still happens so the frozen frame
			// stays on screen.
			if (gameState != 1) {
				stage.act(Gdx.graphics.getDeltaTime());
			}
			stage.draw();
			// The shake check runs after drawing, so a shake started in this frame first shows on
			// the next one.
			doShakeShake();
		} catch (Exception e) {
		}
	}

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

	private void addSquareGroupToStage(int i) {
		// The tray sits at x = 280 * i + 155, so 155, 435 and 715, with y fixed at 325.
		int x = i * 280 + 155;
		int y = 325;
		squareImg[i].setVisible(true);
		presentOrder(i, x, y);
		if (stage.findActor("squareGroup" + i) == null) {
			stage.addActor(squareGroup[i]);
			// The cook type group and the arrow are taken off and added again so they are drawn
			// above the newly added tray.
			stage.removeActor(cookTypeGroup);
			stage.addActor(cookTypeGroup);
			showTrayNumber();
		}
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

	private void presentOrder(int index, int x, int y) {
		if (tmpOrderString[index] != null && tmpOrderString[index].indexOf("@") >= 0) {
			String[] mOrder = tmpOrderString[index].split("@");
			for (int j = 0; j < mOrder.length; j++) {
			}
			return;
		}
		for (int i = 0; i < Assets.FOODS_ENG.length; i++) {
			// Matches on the English food name; tmpOrderString must not be null here, and an empty
			// string matches nothing, so no image is added.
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

	private void doFinishShakeAction() {
		if (gameState == 2) {
			arrowAni.setVisible(true);
		}
		if(isShakeOk) {
			reSetMilkTea();
		}
		
		shakeFinishAni.setVisible(false);
		bStartShake = false;
		// The shake group is removed once here; the next block hides the shake screen only if that
		// group is still visible.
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
			if (gameState != 2) {
				gameState = 0;
			}
			// After a good shake, the cup image at index 6 becomes the one at index 8, and the cup
			// is served as a shake.
			if (isShakeOk && !bStartShake) {
				if (arenaGroup[0].getActors().contains(defMilkTeaImg[6])) {
					arenaGroup[0].removeActor(defMilkTeaImg[6]);
					arenaGroup[0].addActor(defMilkTeaImg[8]);
					serving = "shake_" + Assets.FOODS_ENG[2];
					bEndMilkTea = true;
				}			
			}
		}	
		showSquareAndCustomer();
	}
	
	

	private void doShakeShake() {
		if (defMilkTeaReadyToShake && bStartShake) {
			do_bStartShake();
		}
	}

	private void do_bStartShake() {
			
		if (!stage.getGroups().contains(shakeModeGroup)) {
			stage.addActor(shakeModeGroup);
		}
		if (!shakeModeGroup.isVisible()) {
			// The first frame of a shake hides every tray and every customer HP icon; this assumes
			// 3 sites with 3 icons each.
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
			if (gameState != 2) {
				gameState = 3;
			}

		}
		if (!isShakeOk) {
			// The red bar shrinks as gValue grows: gValue 0 gives scale 1, 150 gives 0.5, 300
			// gives 0; past 300 the scale goes negative, because it is assigned before the
			// positive check.
			ff = 1 - (( (gValue)/300 ));
			redBarImg.scaleY = ff;
			if (ff > 0)
				redBarImg.scaleY = ff;
		}
	}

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

	private void doCheckStagePart() {
		// Part 10 ends the stage. Past stage 3 nothing moves on; otherwise the next stage starts
		// at part 1, and progress is saved only when nowLevel has reached topLevel, and never in
		// the lite build.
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
				// dispose() runs before the new screen is set, so this screen must not be used
				// after the switch.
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
				// In state 1 only the score page and pause buttons take touches; in every other
				// state the open screen is handled first, and game input only runs once it is
				// hidden.
				if (gameState != 1) {
					touchdownOpen();// 主界面按钮处理
					if (!openImg.isVisible()) {
						touchDownStopSahke();
						if (!bStartShake) {// 不在摇奶茶界面
							if (gameState == 2) {
								touchdownSkipGuide();//处理guide状态
								touchdownGuide();
								// In the guide, after the skip and guide handlers run, a touch
								// that does not land on the item the arrow points at, or inside an
								// order tray, stops here before any game handler runs.
								if (!checkCanClickInGuide()) {
									return false;
								}
							}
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
				// Every touch returns false, so the event is never reported as consumed.
				return false;
			}

			@Override
			public boolean touchUp(int x, int y, int pointer, int button) {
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

	
}
