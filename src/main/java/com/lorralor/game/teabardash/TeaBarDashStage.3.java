package com.lorralor.game.teabardash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.lorralor.libgdx.box2d.PhysicsWorld;
import com.lorralor.libgdx.scene2d.AnimationActor;
import com.lorralor.libgdx.scene2d.CustomGroup;
import com.lorralor.libgdx.scene2d.CustomImage;
import com.lorralor.libgdx.scene2d.CustomLabel;
import com.lorralor.libgdx.utils.AniUtils;

public class TeaBarDashStage extends Screen
{

	private int cookTypeState = 0;
	private int trayCounts;
	private Assets assets;
	private Stage stage;
	private int level;
	private CustomLabel fpsLabel;
	private TextureRegion shakeCupReg ;
	private TextureRegion shakeStartReg ;
	private TextureRegion shakeFinishReg ;
	private TextureRegion milkTeaReg ;
	private TextureRegion shakeBubbleReg ;
	private TextureRegion pealReg ;//珍珠圆
	private TextureRegion redBarRegion ;
	private TextureRegion redBarBgRegion ;
	private TextureRegion shakeModeBgReg ;
	Body groundLBody ;
	Body groundRBody ;
	private TextureRegion mScoreTexReg;
	private TextureRegion[] mScoreTexRegAy;
	private TextureRegion targetScoreReg ;
	private TextureRegion[] targetScoreRegAy ;
	private TextureRegion finalTimeReg ;
	private TextureRegion[] finalTimeRegAy ;
	private TextureRegion targetTopScoreBgReg ;
	private TextureRegion targetScoreBgReg ;
	private AnimationActor[] mScore;		
	private AnimationActor[] targetLevelScore;	//枚举关卡积分	
	private AnimationActor[] finalTime;		 	 

	private TextureRegion loadingReg;
	private TextureRegion stopReg;
	private TextureRegion restartReg;
	private TextureRegion menuReg;
	private TextureRegion resumeReg;
	private TextureRegion pauseReg;
	private TextureRegion pauseBgReg;
	private TextureRegion pinkBgReg;
	private TextureRegion hpReg;
	private TextureRegion numberReg;	
	private CustomGroup shakeModeGroup;
	private Image redBarImg ;
	private CustomImage redBarBgImg ;
	private CustomImage shakeCupImg ;
	private AnimationActor shakeStartAni ;
	private AnimationActor shakeFinishAni ;
	private CustomImage milkTeaImg ;
	private AnimationActor bubbleAni ;
	private CustomImage shakeModeBgImg ;
	private CustomImage targetTopScoreBgImg ;
	private CustomImage[] pauseImg;
	private CustomImage[] stopImg;
	private CustomImage[] menuImg;
	private CustomImage[] restartImg;
	private CustomImage[] resumeImg;
	private CustomImage pauseBgImg;
	private CustomImage pinkBgImg;
	private CustomImage loadingImg;
	private CustomImage targetScoreBgImg ;  
	private CustomImage[][] hpImg;
	private CustomGroup ppGroup;
	private TextureRegion[] numberRegAy;
	
	private Sound sm31;
	private Sound sm32;
	private Sound sm33;
	private Sound sm34;
	private Sound sm35;
	private Sound sm36;
	private Sound sm38;
	private Sound sm39;

	private CustomGroup[] arenaGroup;
	private TextureRegion[] cookingAreaBG ;
	private Image[] cookingAreaBgImg ;
	private Image tray2BgImg ;
	private boolean showScoreGroupFlag;
	
	public PhysicsWorld mPhysicsWorld;
	 
	/**
	 * Lists the levels that get the arrow guide. Any other level value, including a negative one,
	 * returns false.
	 */
	private boolean isArrowGuideStage()
	{
		return (level == 0) || (level == 1) || (level == 4) || (level == 6) || (level == 10) || (level == 16) || (level == 20);
	}
	
	private void newPause()
	{
		TextureRegion[] region;
		int i;
		
		// Each button is kept as two frames cut from one sheet. Index 0 is made visible, and index
		// 1 is left hidden for the other state.
		pauseImg = new CustomImage[2];
		pauseReg = assets.transformTextureRegion ("data/graphics/BTN000_1.png");	
	    // split(88, 67) cuts the sheet into 88x67 cells, read row by row. The sheet must hold at
	    // least pauseImg.length cells, or region[i] goes out of bounds.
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
          
      	// The pause overlay is built in draw order, background first and then the panel and
      	// buttons. Unlike pauseImg, the group is not added to the stage here, so it does not draw
      	// until something adds it.
      	ppGroup = new CustomGroup ("ppGroup");
      	ppGroup.setVisible (false);
      	ppGroup.addActor (pauseBgImg);
      	ppGroup.addActor (pinkBgImg);
      	// This loop relies on resumeImg, menuImg and restartImg all having length 2.
      	for (i = 0; i < resumeImg.length; i++)
      	{
      		ppGroup.addActor (resumeImg[i]);
      		ppGroup.addActor (menuImg[i]);
      		ppGroup.addActor (restartImg[i]);
      	}
      	
      	ppGroup.setVisible (false);
      	showScoreGroupFlag = false;
	}
	
	private void newTargetTitle ()
	{
		hpReg = assets.transformTextureRegion ("data/graphics/UI001_034.png");
		// Builds a 3x3 grid of icons. Columns are 31 px apart and the groups start 280 px apart,
		// so group 1 begins at x=590. None of them are added to the stage here.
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
						
		// finalTime, mScore and targetLevelScore must already be allocated, because their lengths
		// set how many digits there are. Each digit is placed one frame width to the right of the
		// one before it. finalTime actors are not added to the stage in this method.
		for (i = 0; i < finalTime.length; i++)
		{
			finalTime[i] = new AnimationActor ("finalTime", 1.0f, finalTimeRegAy); 
			finalTime[i].setPosition (30 + i*finalTime[i].width, 515);
			// pause(1) sets each digit to frame 1, the zero glyph, until setScore is called.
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
		// This reuses the name "targetTopScoreBgImg". A lookup by that name cannot tell the two
		// images apart.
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
		
		// This must run after the targetLevelScore actors exist. It shows the stored stage score
		// as the target.
		setScore (assets.getStageScore(), targetLevelScore);

	}
		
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
	    TextureRegion[] aTexRgnAy = AniUtils.change2DTexRgnAyTo1D ( shakeStartReg.split (407, 198));
	   	shakeStartAni = new AnimationActor ("shakeStartAni", 0.5f, aTexRgnAy);	   
	    shakeStartAni.setOriginX (0);
	    shakeStartAni.setOriginY (0);
	    // The origin is moved to the bottom-left before the 90-degree rotation, so the animation
	    // turns about its corner rather than its centre.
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
	      
	    // The order in which actors are added is the draw order. The background goes under the
	    // bar, and the start and finish animations and fpsLabel go on top of the pearls.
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
	    pealReg = assets.transformTextureRegion ("data/graphics/UI001_257.png");	    
	      
	    // The physics world must exist before the Pearl objects are created, because each pearl is
	    // built in mPhysicsWorld.
	    createPhysicsWorld();
	    shakeModeGroup.addActor (shakeCupImg);	
	    shakeModeGroup.addActor (milkTeaImg);	
	    // each pearl adds itself to the group and the physics world
	    for (i = 0; i < 15; i++)
	    {
	    	// Pearls are not kept in a field. Only the group and the physics world hold them.
	    	new Pearl (mPhysicsWorld, pealReg, shakeModeGroup);
	    }
	      
	    shakeModeGroup.addActor (bubbleAni);	
	    shakeModeGroup.addActor (shakeFinishAni);	
	    shakeModeGroup.addActor (shakeStartAni);	
	    // fpsLabel must already be set before this call.
	    shakeModeGroup.addActor (fpsLabel);	
	    shakeModeGroup.setVisible (false);
	}
	   	
  /*
    *调制区   
	*/
	private void createPhysicsWorld()
	{
	     PolygonShape shape;
	     // Zero gravity, so the pearls move only through collisions and forces applied elsewhere.
	     mPhysicsWorld = new PhysicsWorld (new Vector2 (0,0), false);
	        	
	     new Line (shakeModeGroup, mPhysicsWorld, 420, 530, 1000, 415);
	     new Line (shakeModeGroup, mPhysicsWorld, 420, 105, 1000, 215);
	     // 左右地面 
	     shape = new PolygonShape ();
	     // setAsBox takes half-extents, so this is a 2 x 100 wall in world units. The two walls
	     // sit at x=14 and x=31 with different y centres.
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
	     // The shape can be disposed once createFixture has copied it into the fixture, so a new
	     // shape is made for the right wall.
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
		// Writes aScore into the digit actors right to left, one decimal digit per actor. Frame
		// k+1 shows digit k, so frame 1 is the zero glyph. For 4 actors and a score of 357, the
		// frames are 1,4,6,8, which reads "0357". Digits that do not fit are dropped: 12345 on 4
		// actors shows "2345".
		int Num = aScore;
		//转动到目标关卡分数
		for(int i = aniActor.length - 1 ; i >= 0; i--)
		{
			int NumKind = Num % 10;		
			// The +1 offset is needed because the digit strips are cut with digit 0 at frame 1. A
			// negative score gives a negative remainder here.
			aniActor[i].getAni ().pause (NumKind + 1);		
			Num /= 10;
		}	
	}
	
	private void reAddActor()
	{
		int i;
		for (i = 0; i < arenaGroup.length; i++)
		{
			// This only makes visible the arena groups that findActor cannot locate by the name
			// "arenaGroup" + i. Groups it does find are left as they are.
			if (stage.findActor (("arenaGroup" + i)) == null)
			{
				arenaGroup[i].setVisible (true);
			}
		}
	}
	
	private void showArenaGroup ()
	{
		int i;
		for (i = 0; i < arenaGroup.length; i++)
		{
			arenaGroup[i].setVisible (false);
		}
		
		// cookTypeState must be a valid index into arenaGroup. Every other arena is hidden first,
		// so only one cooking area shows at a time.
		arenaGroup[cookTypeState].setVisible (true);
	}
	
	private void newTray (int index)
	{
		// The same image is loaded for every index. cookingAreaBG, cookingAreaBgImg and arenaGroup
		// must all be allocated with index in range.
		cookingAreaBG[index] = assets.transformTextureRegion ("data/graphics/UI001_036.png");
		cookingAreaBgImg[index] = new Image (("cookingAreaBgImg" + index), cookingAreaBG[index]) ;
		cookingAreaBgImg[index].x = 200;
		cookingAreaBgImg[index].y = 150;
		arenaGroup[index].addActor (cookingAreaBgImg[index]);
		
		// A second tray background, 118 px below the first, is added only when trayCounts is at
		// least 2. tray2BgImg is a single field, so each call that passes this test replaces the
		// previous reference.
		if (trayCounts >= 2)
		{
			tray2BgImg = new Image ("tray2BgImg", cookingAreaBG[index]);
			tray2BgImg.x = 200;
			tray2BgImg.y = 32;
			arenaGroup[index].addActor (tray2BgImg);
		}
		
		arenaGroup[index].setVisible (false);
        stage.addActor (arenaGroup[index]);	       
        
    	// These digit regions are loaded again on every newTray call, from the same sheet and cell
    	// size as mScoreTexRegAy.
    	numberReg = assets.transformTextureRegion ("data/graphics/UI000_01.png");
        numberRegAy = AniUtils.change2DTexRgnAyTo1D (numberReg.split (22,28));
	}
}// end class
