package com.lorralor.game.teabardash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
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
import com.lorralor.libgdx.utils.AniUtils;
import java.util.ArrayList;
import java.util.Queue;

public class TeaBarDashStage extends Screen {
    TextureRegion[][] customerRegionAy;
    private TextureRegion[] customerRegion;
    TextureRegion[][] customerAngryRegionAy;
    private TextureRegion[] customerAngryRegion;
    TextureRegion[][] customerHappyRegionAy;
    private TextureRegion[] customerHappyRegion;

    private AnimationActor[] customerImg;
    private CustomImage loadingImg;
    //暂停窗口
    private CustomImage pauseBgImg; //暂停的背景
    private CustomImage pinkBgImg;  //暂停的背景
    //暂停按钮
    private CustomImage[] resumeImg;    //暂停的play
    private CustomImage[] menuImg;      //暂停的菜单
    private CustomImage[] restartImg;   //暂停的重来

    private CustomImage[] chocoSauceImg;
    private CustomImage[] creamSauceImg;
    private CustomImage[] pauseImg;
    private CustomImage[] stopImg;
    private Image toastTimeBgImg;
    private Image toastTimeBarImg;
    private Actor trayDelActor;

    private CustomGroup[] arenaGroup;
    private CustomGroup shakeModeGroup;     //摇， 动画
    private CustomGroup ppGroup;    //游戏暂停功能
    private CustomGroup finalscoreGroup;    //最终得分界面
    private ScoreGroup scoreGroupOther ;
    private Image[] ovenImg;

    private AnimationActor shakeStartAni;
    private AnimationActor shakeFinishAni;
    private AnimationActor skipAni;

    private CustomImage openImg;

    private Vector2 point;
    private boolean bNewMilkTea;

    private int nowPart;
    private int nowStage;
    private int topLevel;

    private int ovenState;
    private int cookTypeState;
    private int gameState;
    private boolean bStarttBake;
    private boolean bTimeup;

    private int toastMakingsKinds;
    private String trayServing;
    private String toastServing;
    private ArrayList<Image> trayList;

    private ArrayList<Queue> qImg;
    private ArrayList<Queue> qCum;
    private boolean[] cumAngryFlag;
    private boolean[] cumHappyFlag;
    private boolean[] cumNormalFlag;
    private CustomGroup[] squareGroup;

    private int score;
    private int nowLevel;
    private int trayCounts;
    private int level;
    private int chooseSauce;

    private boolean bskipping;
    private CustomImage goldImg;
    public CustomImage silverImg;
    private CustomGroup guidelineGroup;
    private GuildLine guideLine;
    private boolean bGuide;
    
    private Assets assets;
    private Stage stage;

    Action openActionFadeIn;
    private Sound sm31;
    private Sound sm32;
    private Sound sm33;
    private Sound sm34;
    private Sound sm35;
    private Sound sm36;
    private Sound sm38;
    private Sound sm39;
    private Music sm53;
    private Music sm54;
    private Music sm297;

    private Image[] defToastImg; //arenaGroup[1]
    private Image[] creamToastImg;
    private Image[] chocoToastImg;

    private Image trayTmpImg;

    /**
     * Swaps the customer at this site for a looping angry animation. The steps run in order: hide
     * the shown image, stop the old actor, and drop the head of this site's image queue. Only then
     * is the new actor built and appended, so the queue keeps one entry per shown customer.
     */
    private void makeAngry(int site, int kind) {
        cumAngryFlag[site] = true;

        // peek() only reads the head, so the customer stays queued. The same ShakeBarPlayer is
        // then pointed at the new actor.
        ShakeBarPlayer s = (ShakeBarPlayer) qCum.get(site).peek();
        s.getImag().setVisible(false);
        customerImg[site].stop();
        qImg.get(site).remove();

        // The sheet is cut into 187x194 frames and flattened to one array, so its frame order
        // follows the split order.
        customerAngryRegionAy[site] = AniUtils.change2DTexRgnAyTo1D(customerAngryRegion[kind].split(187, 194));
        customerImg[site] = new AnimationActor("customeAngryActor_" + site, .4f, customerAngryRegionAy[site]);
        customerImg[site].play(true);
        // Sites are 280 apart starting at 250. For example, site 0 is at 250 and site 2 is at 810,
        // always at y 288, the same as the other two mood swaps.
        customerImg[site].setX(site * 280 + 250);
        customerImg[site].setY(288);
        squareGroup[site].addActor(customerImg[site]);

        s.setImage(customerImg[site]);
        qImg.get(site).add(customerImg[site]);
    }

    /**
     * Same swap as makeAngry, using the happy sheet and the same frame speed.
     */
    private void makeHappy(int site, int kind) {
        cumHappyFlag[site] = true;

        ShakeBarPlayer s = (ShakeBarPlayer) qCum.get(site).peek();
        s.getImag().setVisible(false);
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
     * Same swap, using the normal sheet. The frame time is .8f, twice as slow as the angry and
     * happy animations.
     */
    private void makeNormal(int site, int kind) {
        cumNormalFlag[site] = true;

        ShakeBarPlayer s = (ShakeBarPlayer) qCum.get(site).peek();
        s.getImag().setVisible(false);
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
     * Remembers which tray item was pressed so it can be removed later. It only reacts in cook
     * type 4, and the area's background and the tray background can never be picked.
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
     * One tap is offered to the arrow, the oven and the sauce handlers in turn. Each one checks
     * for itself whether the actor is its own.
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
     * In state 0, tapping the idle oven starts baking. In state 1, any tap in the toast area
     * removes the timer bar images, even when the oven itself was not hit. The oven is reset to
     * state 0 with fresh plain toast only if no toast of any kind is left on the area.
     */
    private void operationOven(Actor actor) {
        switch (ovenState) {
            case 0:
                if (actor == ovenImg[0]) {
                    removeOvenImg();
                    arenaGroup[1].addActor(ovenImg[3]);
                    bStarttBake = true;
                }
                break;
            case 1:
                arenaGroup[1].removeActor(toastTimeBgImg);
                arenaGroup[1].removeActor(toastTimeBarImg);
                if (actor == ovenImg[1]) {
                    if (!checkHaveToast()) {
                        reNewToast(true);

                        // All oven images are removed first so that only one oven state image is
                        // shown at a time.
                        removeOvenImg();
                        arenaGroup[1].addActor(ovenImg[0]);

                        ovenState = 0;
                    }
                }
                break;
        }
    }

    /**
     * Tapping a sauce highlights it and un-highlights the other. The chocolate sauce exists only
     * when toastMakingsKinds is above 1. Each sauce tap converts just the first plain toast found,
     * because of the break, and records it in toastServing. Tapping a sauced toast moves it to the
     * tray unless the tray is full. The full check returns early, so nothing is recorded in that
     * case.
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

        for (int i = 0; i < defToastImg.length; i++) {
            if (actor == creamToastImg[i]) {
                if (bTrayListFull()) return;

                // The tray copy is named with the food name plus the current tray size, which
                // keeps names distinct while items are only appended.
                trayTmpImg = new Image(Assets.FOODS_ENG[4] + trayList.size(), creamToastImg[i].region);
                addToTray();

                trayServing += Assets.FOODS_ENG[4] + ",";
                arenaGroup[1].removeActor(actor);
                // The toast has left the toast area, so its entry is taken back out of
                // toastServing.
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
     * Capacity is five items per tray. For example, 2 trays hold 10 items, and the eleventh is
     * refused.
     */
    private boolean bTrayListFull() {
        return trayList.size() >= trayCounts * 5;
    }

    /**
     * Counts plain, cream and chocolate toast alike. Any one of them on the area blocks the oven
     * reset.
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
     * Removing before adding keeps each toast actor on the area only once. With false, no plain
     * toast is added back, and the served toast record is cleared instead.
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
     * Acts on touch-up for buttons that show a pressed image on touch-down. The pressed image
     * ([1]) is what gets hit here.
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

                // 1 is the paused state, which the pause menu handlers rely on.
                gameState = 1;
            } else if (actor == resumeImg[1]) {
                // When the skip animation is showing, resuming returns to state 2 instead of
                // normal play.
                if (skipAni.isVisible()) {
                    gameState = 2;
                } else {
                    gameState = 0;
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
                shakeStartAni.clearActions();
                shakeFinishAni.clearActions();

                stopImg[1].setVisible(false);
                stopImg[0].setVisible(true);

                shakeModeGroup.setVisible(false);

                stage.removeActor(shakeModeGroup);
                reSetShakeMilkTea();

                // State 2 is kept while the skip animation phase is active. Closing the shake mode
                // otherwise returns to play.
                if (gameState != 2) {
                    gameState = 0;
                }
                bNewMilkTea = false;
            }
        }
    }

    /**
     * Only the pink background and the buttons are removed. pauseBgImg stays in ppGroup.
     */
    private void removeGroupButton() {
        ppGroup.removeActor(pinkBgImg);
        for (int i = 0; i < resumeImg.length; i++) {
            ppGroup.removeActor(resumeImg[i]);
            ppGroup.removeActor(menuImg[i]);
            ppGroup.removeActor(restartImg[i]);
        }
    }

    /**
     * The next part is unlocked only on a score above the stored stage score while playing at or
     * above the top level. The lite game unlocks only while nowPart is at most 9 and nowStage at
     * most 1. For example, stage 1 part 3 saves "stage=1-4".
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
     * The stored best for this level is overwritten only by a strictly higher score, so a tie
     * keeps the old value.
     */
    private void updateUserScore() {
        if (score > assets.getUserScore(level)) {
            assets.saveUserScore(level, score);
        }
    }

    /**
     * Handles the final score buttons once time is up. Menu and Again save progress first. Next
     * does not save, and it leaves the idle next image visible.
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

                    gameState = 0;

                    loadingImg.setVisible(true);
                    removeGold();
                    finalscoreGroup.addActor(loadingImg);
                    // Teardown is posted so that it runs after the current input handling, once
                    // the loading image has been added. Disposing this screen inside the handler
                    // would free the stage that is still in use.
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
     * Only a medal that is showing is stopped and detached. A hidden one is left as it is.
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
     * Advances the guide on each tap. When displayGuideGroup reports that the guide is finished,
     * the guide group is taken down. Arrow guide stages then start the skip animation, at most
     * once. Other stages resume play and fade in the open image, but only when openImg is
     * touchable.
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
                        gameState = 0;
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
     * Touch-down only swaps in the pressed pause image. The pause itself happens on touch-up in
     * doTouchUp.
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
     * Menu and restart set bskipping and show the loading image right away. The screen switch is
     * posted, so dispose runs outside this input handling.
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
     * Touch-down only shows the pressed stop image. Closing the shake mode happens on touch-up in
     * doTouchUp.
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
     * Each of stages 1 to 3 has its own looping track. Any other stage, or a null track, plays
     * nothing.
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
     * Disposes rather than pauses, so the track cannot be played again after this.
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

    /**
     * Frees every sound, the current stage's music, the assets and the stage. Any stage number
     * other than 1 or 2 falls to sm54. After this, no member that holds these resources may be
     * used.
     */
    @Override
    public void dispose() {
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
