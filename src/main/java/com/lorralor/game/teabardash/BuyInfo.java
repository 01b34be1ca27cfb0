/*
 * Builds a purchase overlay in the given group: a full-screen dimmed background, a panel picked by
 * the device language, and two stacked pairs of images for a back frame and a buy button. Each
 * pair is cut from one sprite sheet and placed at a single position, and only frame 0 of each pair
 * starts visible. showBuyInfo puts both pairs back to frame 0. The getters expose the arrays, so
 * other code can switch which frame of a pair shows.
 */
package com.lorralor.game.teabardash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.lorralor.libgdx.scene2d.AnimationActor;
import com.lorralor.libgdx.scene2d.CustomImage;
import com.lorralor.libgdx.utils.AniUtils;

import java.util.Locale;

public class BuyInfo
{
	private Group group;
	
	private TextureRegion bgReg;
	private CustomImage blackbgImg;
	
	private TextureRegion buyBgReg;
	private CustomImage buyImg;
	
	private CustomImage[] backImg;
	private TextureRegion tempReg;
	
	private CustomImage[] buyButtonImg;
	
	private TextureRegion dashReg;
	private Image dashImg;
	private TextureRegion[] mScoreTexRegAy;
	private AnimationActor[] myScoreAniActor = new AnimationActor[6];
	private AnimationActor[] targetTopScoreAniActor = new AnimationActor[6];
	private AnimationActor[] targetScoreAniActor = new AnimationActor[6];
	
	private TextureRegion stageReg;
	private AnimationActor[] stageAniActor = new AnimationActor[1];
	
	private AnimationActor[] partAniActor = new AnimationActor[2];
	
	private TextureRegion goldReg;
	private CustomImage goldImg;
	
	private TextureRegion silverReg;
	private CustomImage silverImg;
	
	private TextureRegion servingReg;
	
	public BuyInfo(Assets assets,Group group)
	{
		this.group = group;

		this.newBgAndButton(assets, group);
	}
	
	//初始化背景和按钮
	private void newBgAndButton(Assets assets,Group group)
	{	
		// The dimmed background is added first, so it draws beneath every actor added after it.
		bgReg = assets.transformTextureRegion("data/graphics/stopbkg.png");
		blackbgImg = new CustomImage("blackbgImg",bgReg);
		blackbgImg.setX(0);
		blackbgImg.setY(0);
		blackbgImg.setVisible(true);
		group.addActor(blackbgImg);
	
		
		//购买背景
		if(Locale.getDefault().getLanguage().indexOf("zh")>=0) //中文版
			buyBgReg = assets.transformTextureRegion("data/graphics/UI001_533.png");
		else if(Locale.getDefault().getLanguage().indexOf("ja")>=0) //日语版
			buyBgReg = assets.transformTextureRegion("data/graphics/UI001_534.png");
		else if(Locale.getDefault().getLanguage().indexOf("ko")>=0) //韩文版
			buyBgReg = assets.transformTextureRegion("data/graphics/UI001_535.png");
		else
			buyBgReg = assets.transformTextureRegion("data/graphics/UI001_536.png"); //其他国籍
		
		// The panel texture was chosen by the default locale's language code, tested for zh, then
		// ja, then ko, with a fallback for any other language.
		buyImg = new CustomImage("buyImg",buyBgReg);
		buyImg.setX(82);
		buyImg.setY(58);
		buyImg.setVisible(true);
		group.addActor(buyImg);
		
		//框
		backImg = new CustomImage[2];
		tempReg = assets.transformTextureRegion("data/graphics/BTN000_22.png");
		// split cuts the sheet into 180x74 tiles, and the helper flattens the rows into one array;
		// the loop needs at least two tiles.
		TextureRegion[] region = AniUtils.change2DTexRgnAyTo1D(tempReg.split(180,74));
		for(int i=0;i<backImg.length;i++)
		{
			backImg[i] = new CustomImage("backImg"+i,region[i]);
			backImg[i].setX(232);
			backImg[i].setY(92);
			backImg[i].setVisible(false);
			group.addActor(backImg[i]);
		}
		
		//按钮
		buyButtonImg = new CustomImage[2];
		tempReg = assets.transformTextureRegion("data/graphics/BTN000_29.png");
		// Same scheme with 141x80 tiles; both button frames share position (682, 86), so
		// visibility alone decides which one is seen.
		region = AniUtils.change2DTexRgnAyTo1D(tempReg.split(141, 80));
		for(int i=0;i<buyButtonImg.length;i++)
		{
			buyButtonImg[i] = new CustomImage("buyButtonImg"+i,region[i]);
			buyButtonImg[i].setX(682);
			buyButtonImg[i].setY(86);
			buyButtonImg[i].setVisible(false);
			group.addActor(buyButtonImg[i]);
		}
		
		// Only frame 0 of each pair starts visible, the same state that showBuyInfo restores.
		backImg[0].setVisible(true);
		buyButtonImg[0].setVisible(true);
	}
	
	//显示购买按钮操作
	public void showBuyInfo()
	{
		// Hides frame 1 and shows frame 0 in each pair, whatever state they were left in.
		backImg[0].setVisible(true);
		backImg[1].setVisible(false);
		
		buyButtonImg[0].setVisible(true);
		buyButtonImg[1].setVisible(false);
	}
	
	public CustomImage[] getBackImg()
	{
		return backImg;
	}
	
	public CustomImage[] getBuyButtonImg()
	{
		return buyButtonImg;
	}
}
