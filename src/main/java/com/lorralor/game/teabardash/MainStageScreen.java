/*
 * Runs the stage-and-part selection screen. It shows three stage tiles and a row of ten part
 * tiles, each with a gold or silver medal earned from saved scores, plus a car marking the
 * selected part and play and back buttons. The constructor restores the last unlocked stage and
 * part from Assets and builds every actor. update installs an input processor: touch-down handlers
 * swap buttons to their pressed frames, and the touch-up handler acts on whichever pressed frame
 * is hit. stagePoint is 1-based (1 to 3) and partPoint is 0-based (0 to 9); a score index is
 * (stagePoint - 1) * 10 + partPoint.
 */
package com.lorralor.game.teabardash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.lorralor.libgdx.scene2d.AnimationActor;
import com.lorralor.libgdx.scene2d.CustomGroup;
import com.lorralor.libgdx.scene2d.CustomImage;
import com.lorralor.libgdx.utils.AniUtils;

public class MainStageScreen extends Screen {
  private Assets assets;
  private Stage stage;
  private CustomImage[] partCloseImg;
  private CustomImage[] partOpenImg;
  private CustomImage[] partClickImg;
  private Image bgImg;
  private TextureRegion backgroundRegion;
  private CustomImage[] backImg;
  private TextureRegion backReg;
  private CustomImage[] stageOpenImg;
  private CustomImage[] stageCloseImg;

  private CustomImage[] playImg;
  private Vector2 point = new Vector2();
  /**
   * Set together with stagePoint when a stage is chosen; changePart compares it with the saved top
   * stage to decide which parts are locked.
   */
  private int nowStage = 1;
  private boolean bStart = false;
  private TextureRegion playReg;
  private TextureRegion carReg;
  private TextureRegion stageCloseReg;
  private TextureRegion stageOpenReg;
  private TextureRegion stageClickReg;
  private AnimationActor carAni;
  private AnimationActor[] stageAni;
  /**
   * Selected part as a 0-based index into the ten part arrays; moveCar also uses it to set the
   * car's x position.
   */
  private int partPoint;
  private int stagePoint;
  private TextureRegion loadingReg;
  private CustomImage loadingImg;
  private Sound sm37;
  private Music sm274;
  private CustomImage[] goldImg;
  private CustomImage[] silverImg;
  private TextureRegion goldReg;
  private TextureRegion silverReg;
  private CustomGroup userRecordGroup;
  private UserRecord userRecord;
  private CustomGroup buyInfoGroup;
  private BuyInfo buyInfo;

  /**
   * Highest unlocked stage and highest unlocked part within it, both 1-based, read once from saved
   * progress.
   */
  private int topStage, topPart;

  public MainStageScreen(Game g) {
    super(g);
    assets = new Assets(g.fh);
    assets.loadUserStage();
    assets.loadUserScore();
    topStage = assets.getTopStage();
    topPart = assets.getTopPart();
    assets.readXlsStageScore();
    // 回復成上次遊戲狀態
    partPoint = topPart - 1;
    stagePoint = topStage;

    stage = new Stage(TeaBarDash.GAME_WINDOW_WIDTH, TeaBarDash.GAME_WINDOW_HEIGHT, false);

    // Build order matters. The background goes first so it is drawn behind everything. The medal
    // arrays must exist before newPartImg calls getMedal, and the car must exist before
    // newStageImg calls moveCar.
    newButtonAndBg();
    newGold();
    newPartImg();
    newStageImg();
    // Needs stageAni[topStage - 1], which newStageImg creates only for unlocked stages, so
    // topStage must be 1 to 3.
    displayNowStageAni();

    loadingReg = assets.transformTextureRegion("data/graphics/UI001_525.png");
    loadingImg = new CustomImage("loadingImg", loadingReg);
    loadingImg.setX(0);
    loadingImg.setY(0);
    loadingImg.setVisible(false);
    // Added after the tiles, so it covers them when shown while switching to a level.
    stage.addActor(loadingImg);

    sm37 = Gdx.audio.newSound(Gdx.files.internal("data/sound/0037.ogg"));
    sm274 = Gdx.audio.newMusic(Gdx.files.internal("data/sound/0274.ogg"));
    // Looping background music; stopMusic stops and releases it before the screen is left.
    sm274.setLooping(true);
    sm274.play();

    userRecordGroup = new CustomGroup("userRecordGroup");
    userRecordGroup.setVisible(false);
    // Both popup groups start hidden and off the stage; showInfo and buyInfo add them when needed.
    userRecord = new UserRecord(assets, userRecordGroup);

    buyInfoGroup = new CustomGroup("buyInfoGroup");
    buyInfoGroup.setVisible(false);
    buyInfo = new BuyInfo(assets, buyInfoGroup);

    if (g.androidAdHandler != null) {
      g.androidAdHandler.showAds(false);
    }
    bStart = true;
  }

  /**
   * Creates one hidden gold and one hidden silver medal per part slot at the same spot; getMedal
   * shows at most one of the two. Slots are 98 pixels apart, matching the part tiles.
   */
  private void newGold() {

    goldImg = new CustomImage[10];
    silverImg = new CustomImage[10];
    goldReg = assets.transformTextureRegion("data/graphics/UI001_278.png");
    silverReg = assets.transformTextureRegion("data/graphics/UI001_277.png");

    int[] partX = {19, 117, 215, 313, 411, 509, 607, 705, 803, 901};

    for (int i = 0; i < 10; i++) {
      goldImg[i] = new CustomImage("goldImg" + i, goldReg);
      goldImg[i].setX(partX[i]);
      goldImg[i].setY(90);
      goldImg[i].setVisible(false);
      stage.addActor(goldImg[i]);

      silverImg[i] = new CustomImage("silverImg" + i, silverReg);
      silverImg[i].setX(partX[i]);
      silverImg[i].setY(90);
      silverImg[i].setVisible(false);
      stage.addActor(silverImg[i]);

    }

  }

  /**
   * Each button sheet is split into equal frames. Frame 0 is the resting image. Frame 1 is the
   * pressed image that touch-up reacts to; it is added later, so it is drawn and hit above frame
   * 0.
   */
  private void newButtonAndBg() {
    backgroundRegion = assets.transformTextureRegion("data/graphics/UI001_296.png");
    bgImg = new Image("bgImg", backgroundRegion);
    stage.addActor(bgImg);

    playImg = new CustomImage[2];
    playReg = assets.transformTextureRegion("data/graphics/BTN000_7.png");
    TextureRegion[] region = AniUtils.change2DTexRgnAyTo1D(playReg.split(171, 112));
    for (int i = 0; i < playImg.length; i++) {
      playImg[i] = new CustomImage("playImg" + i, region[i]);
      playImg[i].setX(435);
      playImg[i].setY(1);
      playImg[i].setVisible(false);
      stage.addActor(playImg[i]);
    }
    playImg[0].setVisible(true);

    backImg = new CustomImage[2];
    backReg = assets.transformTextureRegion("data/graphics/BTN000_4.png");
    region = AniUtils.change2DTexRgnAyTo1D(backReg.split(149, 68));
    for (int i = 0; i < backImg.length; i++) {
      backImg[i] = new CustomImage("backImg" + i, region[i]);
      backImg[i].setX(1);
      backImg[i].setY(527);
      backImg[i].setVisible(false);
      stage.addActor(backImg[i]);
    }
    backImg[0].setVisible(true);

    carReg = assets.transformTextureRegion("data/graphics/UI001_231.png");
    TextureRegion[] aTexRgnAy = AniUtils.change2DTexRgnAyTo1D(carReg.split(135, 81));
    // The car cycles its frames at 0.2 seconds each and loops; its x is set later by moveCar.
    carAni = new AnimationActor("carAni", 0.2f, aTexRgnAy);
    carAni.setY(201);
    carAni.setVisible(true);
    carAni.play(true);
    stage.addActor(carAni);
  }

  /**
   * Marks each of the ten parts of the current stage. A part gets gold when its saved score
   * reaches the top target, silver when it reaches only the normal target, and no medal otherwise.
   * For stagePoint 2 and i 4 the score index is 14.
   */
  private void getMedal() {
    for (int i = 0; i < 10; i++) {
      int level = (stagePoint - 1) * 10 + i;
      int userScore = assets.getUserScore(level);
      if (userScore >= assets.getTopTargetStageScore(level)) {
        goldImg[i].setVisible(true);
        silverImg[i].setVisible(false);
      } else if (userScore >= assets.getTargetStageScore(level)) {
        silverImg[i].setVisible(true);
        goldImg[i].setVisible(false);
      } else {
        goldImg[i].setVisible(false);
        silverImg[i].setVisible(false);
      }

    }
  }

  /**
   * Builds three stacked images per part slot: the open tile, the highlight tile and the lock
   * tile. They are added in that order, so the lock covers the others and takes the touch for a
   * locked part.
   */
  private void newPartImg() {
    assets.getUserScore();

    partCloseImg = new CustomImage[10];
    partOpenImg = new CustomImage[10];
    partClickImg = new CustomImage[10];

    String partCloseFileName = "UI001_532.png";
    TextureRegion[] partOpenTexRgn = getPartOpenTextureRegionAy(stagePoint);
    TextureRegion[] partClickPartTexRgn = getPartClickTextureRegionAy(stagePoint);
    TextureRegion[] partCloseTexRgn = AniUtils.change2DTexRgnAyTo1D(
        assets.transformTextureRegion("data/graphics/" + partCloseFileName).split(97, 97));

    int[] partX = {23, 121, 219, 317, 415, 513, 611, 709, 807, 905};
    for (int i = 0; i < 10; i++) {
      // 開放關卡圖
      partOpenImg[i] = new CustomImage("partOpenImg" + i, partOpenTexRgn[i]);
      partOpenImg[i].setX(partX[i]);
      partOpenImg[i].setY(131);
      stage.addActor(partOpenImg[i]);
      // 鎖關圖
      partCloseImg[i] = new CustomImage("partCloseImg" + i, partCloseTexRgn[i]);
      partCloseImg[i].setX(partX[i]);
      partCloseImg[i].setY(131);
      // 動畫效果圖
      partClickImg[i] = new CustomImage("partClickImg" + i, partClickPartTexRgn[i]);
      partClickImg[i].setX(partX[i]);
      partClickImg[i].setY(131);
      partClickImg[i].setVisible(false);
      stage.addActor(partClickImg[i]);

      stage.addActor(partCloseImg[i]);
      // Parts up to the restored partPoint lose their lock; later parts keep it on top.
      if (i <= partPoint) {
        partCloseImg[i].setVisible(false);
      } else {
        partOpenImg[i].setVisible(true);
      }
    }
    getMedal();
    // Highlights the restored part; partPoint must be 0 to 9 here.
    partClickImg[partPoint].setVisible(true);
  }

  /**
   * Builds one tile per stage. An unlocked stage gets an open image plus a hidden animation over
   * it; a locked stage gets only a lock image. stageOpenImg and stageAni entries stay null for
   * locked stages, and stageCloseImg entries stay null for unlocked ones. With topStage 2, indices
   * 0 and 1 are open and index 2 is locked.
   */
  private void newStageImg() {
    // 要解開的黨貸
    stageCloseImg = new CustomImage[3];
    // 解開可以玩的關卡
    stageOpenImg = new CustomImage[3];
    String[] openStr = new String[] {"data/graphics/UI001_234.png", "data/graphics/UI001_237.png",
        "data/graphics/UI001_240.png"};
    String[] closeStr = new String[] {"data/graphics/UI001_233.png", "data/graphics/UI001_236.png",
        "data/graphics/UI001_239.png"};
    String[] clickStr = new String[] {"data/graphics/UI001_235.png", "data/graphics/UI001_238.png",
        "data/graphics/UI001_241.png"};
    int[] stageX = new int[] {135, 388, 645};
    int[] stageY = new int[] {248, 312, 251};
    int[] stageAniX = new int[] {285, 251, 267};
    int[] stageAniY = new int[] {243, 193, 223};

    stageAni = new AnimationActor[3];
    for (int i = 0; i < 3; i++) {
      if (i <= topStage - 1) {
        stageOpenReg = assets.transformTextureRegion(openStr[i]);
        stageOpenImg[i] = new CustomImage("stageOpen" + i, stageOpenReg);
        stageOpenImg[i].setX(stageX[i]);
        stageOpenImg[i].setY(stageY[i]);
        stage.addActor(stageOpenImg[i]);

        stageClickReg = assets.transformTextureRegion(clickStr[i]);
        // Each stage's animation sheet has its own frame size, taken from stageAniX and stageAniY.
        TextureRegion[] aTexRgnAy = AniUtils.change2DTexRgnAyTo1D(stageClickReg.split(stageAniX[i], stageAniY[i]));
        stageAni[i] = new AnimationActor("stageAni" + i, 0.2f, aTexRgnAy);
        stageAni[i].setX(stageX[i]);
        stageAni[i].setY(stageY[i]);
        stageAni[i].setVisible(false);
        stage.addActor(stageAni[i]);
      } else {
        stageCloseReg = assets.transformTextureRegion(closeStr[i]);
        stageCloseImg[i] = new CustomImage("stageClose" + i, stageCloseReg);
        stageCloseImg[i].setX(stageX[i]);
        stageCloseImg[i].setY(stageY[i]);
        stage.addActor(stageCloseImg[i]);
      }
    }
    // Places the car on the restored part and raises it above the tiles just added.
    moveCar();
  }

  private void displayNowStageAni() {
    stageAni[topStage - 1].setVisible(true);
    stageAni[topStage - 1].play(true);
  }

  /**
   * While bStart is set, installs a new input processor on each update. Only touch-up and
   * touch-down do anything, and every method returns false.
   */
  @Override
  public void update(float deltaTime) {
    if (bStart) {
      Gdx.input.setInputProcessor(new InputProcessor() {
        @Override
        public boolean touchUp(int x, int y, int pointer, int button) {
          doTouchUp();
          return false;
        }

        @Override
        public boolean touchDown(int x, int y, int pointer, int button) {
          doTouchDown();
          return false;
        }

        @Override
        public boolean touchDragged(int screenX, int screenY, int pointer) {
          return false;
        }

        @Override
        public boolean touchMoved(int screenX, int screenY) {
          return false;
        }

        @Override
        public boolean scrolled(int amount) {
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
        public boolean keyDown(int keycode) {
          return false;
        }
      });
    }
  }

  /**
   * Acts on the pressed frames that doTouchDown revealed. The touch is converted from screen to
   * stage coordinates into the shared point, and Stage.hit returns the topmost touchable actor
   * there.
   */
  private void doTouchUp() {
    stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
    Actor actor = stage.hit(point.x, point.y);
    if (actor != null) {
      if (actor == playImg[1]) {
        carAni.setVisible(false);
        loadingImg.setVisible(true);
        // The screen switch is posted to run later on the render thread rather than inside the
        // input callback, after the loading image is shown. The part is passed 1-based.
        Gdx.app.postRunnable(new Runnable() {
          @Override
          public void run() {
            stopMusic();
            game.setScreen(new TeaBarDashStage(game, stagePoint, partPoint + 1));
            dispose();
          }
        });
      }
      // Leaves for the main menu at once and releases this screen's resources.
      if (actor == backImg[1]) {
        stopMusic();
        game.setScreen(new MainMenu(game));
        dispose();
      }
      if (actor == userRecord.getBackImg()[1]) {
        userRecordGroup.setVisible(false);
        // Taken off the stage until showInfo adds it again.
        stage.removeActor(userRecordGroup);
      }
      if (actor == buyInfo.getBackImg()[1]) {
        buyInfoGroup.setVisible(false);
        stage.removeActor(buyInfoGroup);
      }
      if (actor == buyInfo.getBuyButtonImg()[1]) {
        game.goToMarket();
      }
      if (actor == userRecord.getPlayImg()[1]) {
        userRecordGroup.setVisible(false);
        carAni.setVisible(false);
        loadingImg.setVisible(true);
        Gdx.app.postRunnable(new Runnable() {
          @Override
          public void run() {
            stopMusic();
            game.setScreen(new TeaBarDashStage(game, stagePoint, partPoint + 1));
            dispose();
          }
        });
      }

    }
  }

  /**
   * Stops and releases the looping music; calls after the first do nothing.
   */
  private void stopMusic() {
    if (sm274 != null) {
      sm274.stop();
      sm274.dispose();
      sm274 = null;
    }
  }

  /**
   * Locked part tiles swallow the touch: doClickUnLockStage plays the sound and the other handlers
   * are skipped. Otherwise every handler gets the actor, and each reacts only to its own images.
   */
  private void doTouchDown() {
    stage.toStageCoordinates(Gdx.input.getX(), Gdx.input.getY(), point);
    Actor actor = stage.hit(point.x, point.y);
    if (actor != null) {
      if (doClickUnLockStage(actor)) {
        return;
      }
      doClickOpenStage(actor);
      doClickCloseStage(actor);
      doClickPart(actor);
      doClickBack(actor);
      doClickPlay(actor);
    }
  }

  /**
   * Swaps to the pressed frame so touch-up can recognise the back button.
   */
  private void doClickBack(Actor actor) {
    if (actor == backImg[0]) {
      backImg[0].setVisible(false);
      backImg[1].setVisible(true);
    }
  }

  /**
   * Clears every highlight, then reselects. Tapping an open part selects it, moves the car and
   * opens its record popup; tapping the current part's highlight just reopens the popup. The
   * partPoint highlight is restored after the loop in every case. Also swaps the popup's back and
   * play buttons to their pressed frames.
   */
  private void doClickPart(Actor actor) {
    for (int i = 0; i < partOpenImg.length; i++) {
      partClickImg[i].setVisible(false);
      if (actor == partOpenImg[i]) {
        partPoint = i;
        moveCar();
        showInfo();
      } else if (actor == partClickImg[i]) {
        showInfo();
      }
    }
    partClickImg[partPoint].setVisible(true);

    if (actor == userRecord.getBackImg()[0]) {
      userRecord.getBackImg()[1].setVisible(true);
      userRecord.getBackImg()[0].setVisible(false);
    } else if (actor == userRecord.getPlayImg()[0]) {
      userRecord.getPlayImg()[1].setVisible(true);
      userRecord.getPlayImg()[0].setVisible(false);

    }

  }

  private void showInfo() {
    // Example: stage 3 with part index 9 gives score index 29, and the popup shows the part as 10.
    int level = (stagePoint - 1) * 10 + partPoint;
    userRecord.displayInfo(stagePoint, partPoint + 1, assets.getUserScore(level),
        assets.getTopTargetStageScore(level), assets.getTargetStageScore(level));
    userRecordGroup.setVisible(true);
    // Added last, so the popup lies above the tiles and its buttons get the hits.
    stage.addActor(userRecordGroup);

  }

  private void buyInfo() {
    buyInfoGroup.setVisible(true);
    stage.addActor(buyInfoGroup);
  }

  /**
   * Re-adding the car puts it back on top of the other actors. x steps 98 pixels per part, so part
   * index 3 gives x 294.
   */
  private void moveCar() {
    stage.removeActor(carAni);
    carAni.setX(partPoint * 98);
    stage.addActor(carAni);
  }

  /**
   * Frame 1 is shown over frame 0 without hiding it; because it was added later, it is what
   * touch-up hits.
   */
  private void doClickPlay(Actor actor) {
    if (actor == playImg[0]) {
      playImg[1].setVisible(true);
    }
  }

  /**
   * When an unlocked stage's image or animation is hit, runs displayStageAction for all three
   * indices so the other stages' animations get hidden. The actor is never null here, so the null
   * entries of locked stages never match.
   */
  private void doClickOpenStage(Actor actor) {
    for (int i = 0; i < stageOpenImg.length; i++) {
      if ((actor == stageAni[i]) || (actor == stageOpenImg[i])) {
        for (int j = 0; j < stageOpenImg.length; j++) {
          displayStageAction(actor, j);
        }
      }
    }
  }

  /**
   * Only in the lite version: tapping a locked stage opens the buy popup, and the popup's buy and
   * back buttons switch to their pressed frames.
   */
  private void doClickCloseStage(Actor actor) {
    if (game.bLite) {
      for (int i = 0; i < stageCloseImg.length; i++) {
        if (actor == stageCloseImg[i]) {
          buyInfo();
        }
      }
      if (actor == buyInfo.getBuyButtonImg()[0]) {
        buyInfo.getBuyButtonImg()[1].setVisible(true);
        buyInfo.getBuyButtonImg()[0].setVisible(false);
      }
      if (actor == buyInfo.getBackImg()[0]) {
        buyInfo.getBackImg()[1].setVisible(true);
        buyInfo.getBackImg()[0].setVisible(false);
      }
    }
  }

  /**
   * Tapping a stage's running animation selects that stage and keeps the current part. Tapping its
   * open image selects the stage, resets to part index 0, moves the car and starts the animation.
   * Other stages' animations are hidden. The part row is refreshed on every call, so once per
   * index.
   */
  private void displayStageAction(Actor actor, int index) {
    if (stageAni[index] != null) {
      if (actor == stageAni[index]) {
        nowStage = index + 1;
        stagePoint = index + 1;
        partClickImg[partPoint].setVisible(true);
        stageAni[index].setVisible(true);
      } else {
        stageAni[index].setVisible(false);
      }
    }
    if ((actor == stageOpenImg[index])) {
      nowStage = index + 1;
      stagePoint = index + 1;
      partPoint = 0;
      partClickImg[partPoint].setVisible(true);
      moveCar();
      // stageOpenImg and stageAni entries are created together, so a matched open image always has
      // an animation.
      stageAni[index].setVisible(true);
      stageAni[index].play(true);
    }
    changePart();
  }

  /**
   * Loads the part sheets for stagePoint into the existing images and recomputes the locks. Below
   * the saved top stage all ten parts are open; otherwise only the first topPart parts are. With
   * topPart 4, indices 0 to 3 are open and 4 to 9 show the lock. Medals are then refreshed.
   */
  private void changePart() {
    TextureRegion[] partOpenTextureRegionAy = getPartOpenTextureRegionAy(stagePoint);
    TextureRegion[] partClickTextureRegionAy = getPartClickTextureRegionAy(stagePoint);
    for (int i = 0; i < 10; i++) {
      partClickImg[i].setTextureRegion(partClickTextureRegionAy[i]);
      partOpenImg[i].setTextureRegion(partOpenTextureRegionAy[i]);
      if (nowStage < assets.getTopStage()) {
        partCloseImg[i].setVisible(false);
        partOpenImg[i].setVisible(true);
      } else {
        partCloseImg[i].setVisible(false);
        partOpenImg[i].setVisible(true);
        if (i <= topPart - 1) {
          partOpenImg[i].setVisible(true);
        } else {
          partCloseImg[i].setVisible(true);
        }
      }
    }
    getMedal();
  }

  /**
   * Picks the part sheet for stage 1, 2 or 3 and cuts it into 97x97 cells; callers read ten of
   * them. The assert is checked only when Java assertions are enabled.
   */
  private TextureRegion[] getPartOpenTextureRegionAy(int aStagePoint) {
    assert aStagePoint >= 1 && aStagePoint <= 3;
    String[] partOpenFileName = new String[] {"UI001_529.png", "UI001_527.png", "UI001_530.png"};
    int partIdx = aStagePoint - 1;
    TextureRegion[] partOpenTexRgn =
        AniUtils.change2DTexRgnAyTo1D(assets.transformTextureRegion("data/graphics/" + partOpenFileName[partIdx]).split(97, 97));
    return partOpenTexRgn;
  }

  /**
   * Works like getPartOpenTextureRegionAy, but uses the highlight sheets.
   */
  private TextureRegion[] getPartClickTextureRegionAy(int aStagePoint) {
    assert aStagePoint >= 1 && aStagePoint <= 3;
    String[] partClickFileName = new String[] {"UI001_528.png", "UI001_526.png", "UI001_531.png"};
    int partIdx = aStagePoint - 1;
    TextureRegion[] partClickPartTexRgn =
        AniUtils.change2DTexRgnAyTo1D(assets.transformTextureRegion("data/graphics/" + partClickFileName[partIdx]).split(97, 97));
    return partClickPartTexRgn;
  }

  /**
   * Reports whether the actor is one of the lock tiles, playing the sound if so.
   */
  private boolean doClickUnLockStage(Actor actor) {
    for (int i = 0; i < partCloseImg.length; i++) {
      if (actor == partCloseImg[i]) {
        sm37.play();
        return true;
      }
    }
    return false;
  }

  /**
   * Steps actors with the graphics delta rather than the given deltaTime, then draws.
   */
  @Override
  public void present(float deltaTime) {
    Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    stage.act(Gdx.graphics.getDeltaTime());
    stage.draw();
  }

  @Override
  public void pause() {
  }

  @Override
  public void resume() {
  }

  /**
   * Releases everything this screen created, including the Assets instance built in the
   * constructor.
   */
  @Override
  public void dispose() {
    // stopMusic may already have disposed sm274 and cleared it.
    sm37.dispose();
    if (sm274 != null) {
      sm274.dispose();
    }
    stage.dispose();
    assets.dispose();
  }

}
