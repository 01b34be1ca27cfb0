/*
 * Builds a record panel inside a scene2d Group and fills it in on request. The constructor creates
 * every actor: the background and record images, the back and play buttons with two frames each,
 * three six-digit score rows, a stage number, a dash and a two-slot part number, and the gold and
 * silver medal images. displayInfo then sets each digit row through setNumber or setPartNumber and
 * picks which medal to show. Each digit is an AnimationActor over a strip of digit images, paused
 * on frame digit+1. The field mScoreTexRegAy is used first for the score digits and then replaced
 * by the stage digit strip.
 */
package com.lorralor.game.teabardash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.lorralor.libgdx.scene2d.AnimationActor;
import com.lorralor.libgdx.scene2d.CustomImage;
import com.lorralor.libgdx.utils.AniUtils;

public class UserRecord {
	private Group group;
	private TextureRegion bgReg, goldReg,silverReg,tempReg ; 
	private CustomImage blackbgImg,recordImg,goldImg,silverImg; 
	private TextureRegion[] mScoreTexRegAy;
	private TextureRegion servingReg,dashReg,stageReg;
	private Image dashImg; 
	private CustomImage[] backImg; 
	
    private CustomImage[] playImg;
	/**
	 * Six slots per score row; setNumber puts the units digit in the last slot, so a value above
	 * 999999 loses its leading digits.
	 */
	private AnimationActor[] myScoreAniActor=new AnimationActor[6];
	private AnimationActor[] targetTopScoreAniActor=new AnimationActor[6]; 
	private AnimationActor[] targetScoreAniActor=new AnimationActor[6];
	private AnimationActor[] stageAniActor=new AnimationActor[1]; 
	private AnimationActor[] partAniActor=new AnimationActor[2]; 
	public UserRecord(final Assets assets, final Group group) 
	{ 
		this.group=group;  
		bgReg = assets.transformTextureRegion("data/graphics/stopbkg.png");
		blackbgImg = new CustomImage("blackbgImg",bgReg );
		blackbgImg.setX(0);
	    blackbgImg.setY(0);  
	    blackbgImg.setVisible(true); 
	    group.addActor(blackbgImg);
	    newBgAndButton(assets,group);
		servingReg = assets.transformTextureRegion("data/graphics/UI000_06.png");
		// The sheet is cut into 27x35 cells and flattened into one array. setNumber shows digit d
		// with pause(d+1), so pause(1) here starts every slot on the frame used for 0.
		mScoreTexRegAy=AniUtils.change2DTexRgnAyTo1D(servingReg.split(27,35)); 
	    for (int i = 0; i < myScoreAniActor.length; i++) 
	    {  
	    	myScoreAniActor[i] = new AnimationActor("myScoreAniActor", 1.0f, mScoreTexRegAy);
	    	// Slot 0 is leftmost and holds the most significant digit: x = 523 + i*width.
	    	myScoreAniActor[i].setX((i)*myScoreAniActor[i].width+523);  
	    	myScoreAniActor[i].setY(366);  
	    	myScoreAniActor[i].getAni().pause(1);
	    } 
	    // These rows are not added to the group here; setNumber adds them when first called.
	    for (int i = 0; i < targetTopScoreAniActor.length; i++) 
	    {
	    	targetTopScoreAniActor[i] = new AnimationActor("targetTopScoreAniActor", 1.0f, mScoreTexRegAy);
	    	targetTopScoreAniActor[i].setX((i)*targetTopScoreAniActor[i].width+523);  
	    	targetTopScoreAniActor[i].setY(191);  
	    	targetTopScoreAniActor[i].getAni().pause(1); 
	    } 
	    for (int i = 0; i < targetScoreAniActor.length; i++) 
	    {
	    	targetScoreAniActor[i] = new AnimationActor("targetScoreAniActor", 1.0f, mScoreTexRegAy);
	    	targetScoreAniActor[i].setX((i)*targetScoreAniActor[i].width+523);  
	    	targetScoreAniActor[i].setY(256);  
	    	targetScoreAniActor[i].getAni().pause(1);
	    }
	    // newStageTitle reassigns mScoreTexRegAy to the stage digits. The score rows keep the
	    // array reference they were given above, so reassigning the field does not change them.
	    newStageTitle(assets,group);
	} 
	
	private void newBgAndButton(Assets assets,Group group)
	{      
		bgReg = assets.transformTextureRegion("data/graphics/UI001_274.png");
		recordImg = new CustomImage("blackbgImg",bgReg );
		recordImg.setX(0);
		recordImg.setY(0);  
		recordImg.setVisible(true); 
		group.addActor(recordImg); 

		// Each button has two frames drawn at the same spot, with only one visible. Callers switch
		// frames through getBackImg and getPlayImg, and displayInfo resets both buttons to frame
		// 0.
		backImg=new CustomImage[2];  
		tempReg = assets.transformTextureRegion("data/graphics/BTN000_22.png"); 
        // Only the first two cells of the flattened split are used, in row-major order.
        TextureRegion[] region= (AniUtils.change2DTexRgnAyTo1D(tempReg.split(180,74))); 
        for (int i = 0; i < backImg.length; i++)
        {
    		backImg[i] = new CustomImage("backImg"+i,region[i]);
    		backImg[i].setX(241);
    		backImg[i].setY(93);  
    		backImg[i].setVisible(false); 
    		group.addActor(backImg[i]);  
        } 
		playImg=new CustomImage[2]; 
		tempReg = assets.transformTextureRegion("data/graphics/BTN000_23.png");
        region= (AniUtils.change2DTexRgnAyTo1D(tempReg.split(167,82))); 
        for (int i = 0; i < playImg.length; i++)
        {
    		playImg[i] = new CustomImage("playImg"+i,region[i]);
    		playImg[i].setX(650);
    		playImg[i].setY(88); 
    		playImg[i].setVisible(false); 
    		group.addActor(playImg[i]);  
        }    
        backImg[0].setVisible(true); 
        playImg[0].setVisible(true); 
	}
	
	private void newStageTitle(Assets assets,Group group)
	{   
		stageReg = assets.transformTextureRegion("data/graphics/UI000_05.png"); 
		mScoreTexRegAy=AniUtils.change2DTexRgnAyTo1D(stageReg.split(41,52)); 
		for (int i = 0; i < stageAniActor.length; i++) 
	    {  
			stageAniActor[i] = new AnimationActor("stageAniActor", 1.0f, mScoreTexRegAy);
			stageAniActor[i].setX(553+(i)*stageAniActor[i].width);  
			stageAniActor[i].setY(438);  
			stageAniActor[i].getAni().pause(1); 
			group.addActor(stageAniActor[i]);  
	    } 
		// The part number has two digit slots starting at x=610; setPartNumber moves them when the
		// part has one digit.
		for (int i = 0; i < partAniActor.length; i++) 
	    {  
			
			partAniActor[i] = new AnimationActor("partAniActor",1.0f, mScoreTexRegAy);
			partAniActor[i].setX(610+(i)*partAniActor[i].width);  
			partAniActor[i].setY(438);   
			partAniActor[i].getAni().pause(1);
			group.addActor(partAniActor[i]);  
	    }  
		 dashReg = assets.transformTextureRegion("data/graphics/UI000_07.png"); 
		 dashImg = new Image("dashImg", dashReg); 
		 dashImg.x=580;
		 dashImg.y = 438; 
		 group.addActor(dashImg); 
		 
		 goldReg =assets.transformTextureRegion("data/graphics/UI001_272.png");
		 goldImg = new CustomImage("goldImg",goldReg );
		 goldImg.setX(696);
		 goldImg.setY(374);  
		 goldImg.setVisible(false); 
		 group.addActor(goldImg);  

		 silverReg =assets.transformTextureRegion("data/graphics/UI001_273.png");
		 silverImg = new CustomImage("silverImg",silverReg );
		 silverImg.setX(696);
		 silverImg.setY(374);  
		 silverImg.setVisible(false); 
		 group.addActor(silverImg);  
	}
	
	public void displayInfo(int stage,int part ,int myTopScore, int targetTopScore,int targetScore)
	{ 
		backImg[0].setVisible(true); 
        backImg[1].setVisible(false); 
        playImg[0].setVisible(true);
        playImg[1].setVisible(false); 
		setNumber( stage, stageAniActor); 
		setPartNumber( part, partAniActor);
		setNumber( myTopScore, myScoreAniActor); 
		setNumber( targetTopScore, targetTopScoreAniActor);  
		setNumber( targetScore, targetScoreAniActor);   
		// Medal choice, for example with targetTopScore 5000 and targetScore 3000: myTopScore 5200
		// shows gold, 4000 shows silver, and 2000 hides both.
		if(myTopScore>=targetTopScore){
			goldImg.setVisible(true); 
			silverImg.setVisible(false); 
		}
		else if(myTopScore<targetTopScore&&myTopScore>=targetScore){
			silverImg.setVisible(true); 
			goldImg.setVisible(false); 
		}
		else{
			goldImg.setVisible(false); 
			silverImg.setVisible(false); 
		}
	}
	public CustomImage[] getBackImg() {
		return backImg;
	}
	public CustomImage[] getPlayImg() {
		return playImg;
	}  
	/**
	 * Digits are taken from the right, one per slot, so zeros fill the unused leading slots. For
	 * example, 1234 in six slots reads 0,0,1,2,3,4. Every slot is made visible and added to the
	 * group on each call.
	 */
	public  void setNumber(int aScore, AnimationActor[] aniActor ) 
	{ 
		int  Num=aScore;
		for (int i = aniActor.length-1; i >= 0 ; i--) 
		{  
			int NumKind = Num % 10;//以分割的形式将个数位数字作分割 
			aniActor[i].getAni().pause(NumKind +1);
			Num /= 10; 
		}      
		    for (int i = 0; i < aniActor.length; i++)
			{
				aniActor[i].setVisible(true);
				group.addActor(aniActor[i]);
			}   
	} 
	
	/**
	 * Like setNumber, but a value below 10 is shown as one digit without a leading zero.
	 */
	public  void setPartNumber(int aScore, AnimationActor[] aniActor ) 
	{ 
		// Example: part 7 gives slot 1 the digit 7 and slot 0 the digit 0. Because 7 < 10, slot 0
		// is hidden and slot 1 is moved to x=610.
		int  Num=aScore;
		for (int i = aniActor.length-1; i >= 0 ; i--) 
		{  
			int NumKind = Num % 10;//以分割的形式将个数位数字作分割 
			aniActor[i].getAni().pause(NumKind +1);
			Num /= 10; 
		}      
		if(aScore>=10)
		{
		    for (int i = 0; i < aniActor.length; i++)
			{
				aniActor[i].setVisible(true);
				// This resets both slots to 610 and 610+width, undoing the shift made for an
				// earlier one-digit part.
				aniActor[i].setX(610+(i)*aniActor[i].width);  
				group.addActor(aniActor[i]);
			}   
		}
		else
		{
			// single digit: hide the tens place and shift the units digit into its slot
			aniActor[0].setVisible(false);
			aniActor[1].setVisible(true);
			// Slot 0's x never changes, so this always places the units digit at 610.
			aniActor[1].x=aniActor[0].x; 
			group.addActor(aniActor[1]);
		}
	} 
}
