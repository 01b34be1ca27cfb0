/*
 * Builds up to three tutorial overlays from three strings, where an empty string skips that
 * overlay and null is not allowed. n1 shows a new product, n2 shows one or two comma-separated
 * order panels, and n3 shows a customer image and an order image. The constructor builds each
 * group, records which ones exist in imgBoolean, and attaches only the first to the parent group.
 * Later, displayGuideGroup receives a touched actor and hides the current group or panel, then
 * shows the next one.
 */
package com.lorralor.game.teabardash;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.lorralor.libgdx.scene2d.AnimationActor;
import com.lorralor.libgdx.scene2d.CustomGroup;
import com.lorralor.libgdx.scene2d.CustomImage;
import com.lorralor.libgdx.utils.AniUtils;

import java.util.Locale;

public class GuildLine
{
	private Group group;
	
	//新人引导
	private TextureRegion bgReg;
	private CustomImage n1BlackbgImg;
	private TextureRegion newBgReg;
	private CustomImage n1NewGuideImg;
	private CustomImage n1NewProductImg;
	private TextureRegion newProductReg;
	private TextureRegion newCustomerReg;
	private TextureRegion newCustomerOrderReg;
	private AnimationActor n1NewBgAni;
	private CustomGroup n1Group;
	//订单引导
	private CustomGroup n2Group;
	private CustomImage[] n2OrderGuideImg;
	private CustomImage n2BlackbgCustomImg;
	//老人引导
	private CustomGroup n3Group;
	private AnimationActor n3NewCumBgAni;
	private CustomImage n3NewCustomerOrderImg;
	private CustomImage n3NewCustomerImg;
	private CustomImage n3BlackbgCustomImg;
	
	private String n1Str,n2Str,n3Str;
	
	private boolean[] imgBoolean;
	
	/**
	 * The position of a name in this array is used as the index into Assets.FOODS_IMG, so the two
	 * arrays must stay in the same order.
	 */
	public static final String[] FOODS_NEW_GUIDE = {"UI001_411.png","UI001_412.png",
		"UI001_414.png","UI001_413.png",
		"UI001_415.png","UI001_416.png",
		"UI001_422.png","UI001_423.png",
		"UI001_417.png","UI001_419.png",
		"UI001_420.png","UI001_421.png",
		"UI001_418.png"
	};
	
	public GuildLine(Assets assets,Group group,String n1Str,String n2Str,String n3Str)
	{
		this.group = group;
		this.n1Str = n1Str;
		this.n2Str = n2Str;
		this.n3Str = n3Str;
		
		// Slot 0 marks n1, slots 1 and 2 mark the first and second order panels, and slot 3 marks
		// n3.
		imgBoolean = new boolean[4];
		
		// All groups are built before showGroup reads the flags they set.
		this.newGuideImage(assets,n1Str);
		this.newOrderImage(assets,n2Str);
		this.newCustomImage(assets,n3Str);
		this.showGroup();
	}
	
	//显示组
	private void showGroup()
	{
		// Only one group is attached here, with priority n1, then n2, then n3; displayGuideGroup
		// attaches the later ones.
		if(imgBoolean[0]) //第一个
		{
			group.addActor(this.n1Group);
		}
		else if(imgBoolean[1])
		{
			group.addActor(this.n2Group);			
		}
		else if(imgBoolean[3])
		{
			group.addActor(this.n3Group);
		}
	}
	
	//每轮新产品引导图片
	private void newGuideImage(Assets assets,String newGuideStr)
	{
		if(!newGuideStr.equals(""))
		{
			n1Group = new CustomGroup("n1Group");
			bgReg = assets.transformTextureRegion("data/graphics/stopbkg.png");
			this.n1BlackbgImg = new CustomImage("n1BlackbgImg",bgReg);
			n1BlackbgImg.setX(0);
			n1BlackbgImg.setY(0);
			n1BlackbgImg.setVisible(true);
			this.n1Group.addActor(n1BlackbgImg);
			
			newBgReg = assets.transformTextureRegion("data/graphics/UI001_401.png");
			// The animated frame is cut into 507x463 tiles and played looping behind the guide
			// image.
			TextureRegion[] aTexRgnAy = AniUtils.change2DTexRgnAyTo1D(newBgReg.split(507, 463));
			n1NewBgAni = new AnimationActor("n1NewBgAni",0.3f,aTexRgnAy);
			n1NewBgAni.setX(256);
			n1NewBgAni.setY(72);
			n1NewBgAni.setVisible(true);
			n1NewBgAni.play(true);
			this.n1Group.addActor(n1NewBgAni);
			
			bgReg = assets.transformTextureRegion("data/graphics/"+newGuideStr);
			n1NewGuideImg = new CustomImage("n1NewGuideImg",bgReg);
			n1NewGuideImg.setX(344);
			n1NewGuideImg.setY(316);
			n1NewGuideImg.setVisible(true);
			this.n1Group.addActor(n1NewGuideImg);
			
			// For example, "UI001_414.png" sits at index 2 of FOODS_NEW_GUIDE, so the product
			// image is Assets.FOODS_IMG[2].
			newProductReg = assets.transformTextureRegion("data/graphics/"+Assets.FOODS_IMG[this.getImageID(newGuideStr)]);
			n1NewProductImg = new CustomImage("n1NewProductImg",newProductReg);
			// Those two guide names place the product lower, at y 110 rather than y 154.
			if(newGuideStr.equals("UI001_422.png")||newGuideStr.equals("UI001_423.png"))
			{
				n1NewProductImg.setY(110);
			}
			else
			{
				n1NewProductImg.setY(154);
			}
			n1NewProductImg.setX(448);
			
			n1NewProductImg.setVisible(true);
			this.n1Group.addActor(n1NewProductImg);
			
			this.imgBoolean[0] = true;
		}
	}
	
	/**
	 * Linear search by exact name; any name not in the list maps to 0, the first food image.
	 */
	private int getImageID(String newGuideStr)
	{
		for(int i=0;i<FOODS_NEW_GUIDE.length;i++)
		{
			if(FOODS_NEW_GUIDE[i].equals(newGuideStr))
				return i;
		}
		
		return  0;
	}
	
	//订单产品引导
	private void newOrderImage(Assets assets,String orderGuideStr)
	{
		if(!orderGuideStr.equals(""))
		{
			n2Group = new CustomGroup("n2Group");
			bgReg = assets.transformTextureRegion("data/graphics/stopbkg.png");
			this.n2BlackbgCustomImg = new CustomImage("n2BlackbgCustomImg",bgReg);
			n2BlackbgCustomImg.setX(0);
			n2BlackbgCustomImg.setY(0);
			n2BlackbgCustomImg.setVisible(true);
			this.n2Group.addActor(n2BlackbgCustomImg);
			
			// Each comma-separated name becomes one panel, all placed at the same spot (82, 58).
			String[] orderGuideAy = orderGuideStr.split(",");//多个送餐指南使用逗号","隔开
			n2OrderGuideImg = new CustomImage[orderGuideStr.length()];
			for(int i=0;i<orderGuideAy.length;i++) 
			{
				// This one name is replaced by a panel chosen by the locale's language code: zh,
				// ja, ko, or a fallback.
				if(orderGuideAy[i].equals("UI001_511.png"))//多国语言版本
				{
					if(Locale.getDefault().getLanguage().indexOf("zh")>=0) //中文版
						bgReg = assets.transformTextureRegion("data/graphics/UI001_511.png");
					else if(Locale.getDefault().getLanguage().indexOf("ja")>=0) //日语版
						bgReg = assets.transformTextureRegion("data/graphics/UI001_513.png");
					else if(Locale.getDefault().getLanguage().indexOf("ko")>=0) //韩文版
						bgReg = assets.transformTextureRegion("data/graphics/UI001_512.png");
					else
						bgReg = assets.transformTextureRegion("data/graphics/UI001_514.png"); //其他国籍
				}
				else
					bgReg = assets.transformTextureRegion("data/graphics/"+orderGuideAy[i]);
				
				n2OrderGuideImg[i] = new CustomImage("n2OrderGuideImg"+i,bgReg);
				n2OrderGuideImg[i].setX(82);
				n2OrderGuideImg[i].setY(58);
				// Every panel starts hidden and then only panel 0 is shown, so with two names the
				// second waits for a touch.
				n2OrderGuideImg[i].setVisible(false);
				this.n2Group.addActor(n2OrderGuideImg[i]);
				
				this.imgBoolean[i+1] = true;
			}
			
			n2OrderGuideImg[0].setVisible(true);
		}
	}
	
	//老人引导群
	private void newCustomImage(Assets assets,String customGuideStr)
	{
		if(!customGuideStr.equals(""))
		{
			// n3 needs at least two comma-separated names: entry 0 is the customer image and entry
			// 1 is that customer's order image.
			String[] customGuideAy = customGuideStr.split(",");
			n3Group = new CustomGroup("n3Group");
			bgReg = assets.transformTextureRegion("data/graphics/stopbkg.png");
			this.n3BlackbgCustomImg = new CustomImage("n3BlackbgCustomImg",bgReg);
			n3BlackbgCustomImg.setX(0);
			n3BlackbgCustomImg.setY(0);
			n3BlackbgCustomImg.setVisible(true);
			this.n3Group.addActor(n3BlackbgCustomImg);
			
			newBgReg = assets.transformTextureRegion("data/graphics/UI001_402.png");
			TextureRegion[] aTexRgnAy = AniUtils.change2DTexRgnAyTo1D(newBgReg.split(505, 506));//老人出现的背景
			n3NewCumBgAni = new AnimationActor("n3NewCumBgAni",0.3f,aTexRgnAy);
			n3NewCumBgAni.setX(267);
			n3NewCumBgAni.setY(71);
			n3NewCumBgAni.setVisible(true);
			n3NewCumBgAni.play(true);
			this.n3Group.addActor(n3NewCumBgAni);
			
			newCustomerReg = assets.transformTextureRegion("data/graphics/"+customGuideAy[0]);
			n3NewCustomerImg = new CustomImage("n3NewCustomerImg",newCustomerReg);
			n3NewCustomerImg.setX(424);
			n3NewCustomerImg.setY(233);
			n3NewCustomerImg.setVisible(true);
			this.n3Group.addActor(n3NewCustomerImg);
			
			newCustomerOrderReg = assets.transformTextureRegion("data/graphics/"+customGuideAy[1]);
			n3NewCustomerOrderImg = new CustomImage("n3NewCustomerOrderImg",newCustomerOrderReg);
			n3NewCustomerOrderImg.setX(646);
			n3NewCustomerOrderImg.setY(184);
			n3NewCustomerOrderImg.setVisible(true);
			this.n3Group.addActor(n3NewCustomerOrderImg);
			
			this.imgBoolean[3] = true;
		}
	}
	
	//显示引导
	public boolean displayGuideGroup(Actor actor)
	{
		// When n1 exists, a touch on any of its four actors hides it and shows n2, or n3 if there
		// is no n2, and returns true; it returns false when no group follows. Any other actor goes
		// to checkn2n3.
		boolean flag;
		
		if(!n1Str.equals(""))
		{
			if(actor==n1NewBgAni||actor==n1NewGuideImg||
					actor==n1BlackbgImg||actor==n1NewProductImg)
			{
				n1Group.setVisible(false);

				if(!n2Str.equals(""))
				{
					n2Group.setVisible(true);
					n1Group.setVisible(false);
					group.addActor(n2Group);
					flag = true;
				}
				else if(!n3Str.equals(""))
				{
					n3Group.setVisible(true);
					group.addActor(n3Group);
					flag = true;
				}
				else
				{		
					flag = false;
				}
			}
			else
			{
				flag = this.checkn2n3(actor);
			}
		}
		else
		{
			// Without n1, only an n2 string leads anywhere; with n3 alone the result is false.
			if(!n2Str.equals(""))
				flag = this.checkn2n3(actor);
			else
				flag = false;
		}
		
		return flag;
	}
	
	//选择n2与n3
	private boolean checkn2n3(Actor actor)
	{
		// The result is true only on the branches that set it below.
		boolean flag = false;
		
		if(n2OrderGuideImg==null) //不需要显示送餐指南
		{			
			if(!n2Str.equals("")&&n2Str.indexOf(",")>0)
			{
				if(!n3Str.equals(""))
				{
					if(n2Group.isVisible())
					{
						n2OrderGuideImg[0].setVisible(false);
						n2OrderGuideImg[1].setVisible(true);
						if(!n3Str.equals("")&&n2OrderGuideImg[1].isVisible())
						{
							n3Group.setVisible(false);					
							group.addActor(n3Group);
							flag = true;													
						}
					}
				}
			}
			else
			{
				// With no order panels built, the result is true only when n3 is also empty.
				if(n3Str.equals(""))
					flag = true;
			}
		}
		else  //需要显示送餐指南
		{
			// Two panels, first one touched: it switches to panel 1, and n3 is attached but
			// hidden, ready for the next touch. With two names and a non-empty n3, the first touch
			// gives true here, and the next touch goes to the branch below.
			if(actor==n2OrderGuideImg[0]&&n2Str.indexOf(",")>0) //连续两条送餐指南,第一条对话框
			{
				n2OrderGuideImg[0].setVisible(false);
				n2OrderGuideImg[1].setVisible(true);
				if(!n3Str.equals(""))
				{
					if(n2OrderGuideImg[1].isVisible())
					{
						n3Group.setVisible(false);					
						group.addActor(n3Group);
						flag = true;
					}
				}
				else
					flag = true;
			}
			else
			{
				// Two panels, another actor touched while panel 1 shows: the whole n2 group hides
				// and n3 becomes visible.
				if(n2Str.indexOf(",")>0) //连续两条送餐指南,第二条对话框
				{
					if(!n3Str.equals(""))
					{
						if(n2OrderGuideImg[1].isVisible())
						{
							if(n2Group.isVisible())
							{
								n2Group.setVisible(false);
								n3Group.setVisible(true);
								group.addActor(n3Group);
								flag = true;
							}
						}
					}
				}
				else //只有一条送餐指南
				{
					// One panel: a touch while it shows hides n2 and reveals n3; with no n3 the
					// result stays false.
					if(!n3Str.equals(""))
					{
						if(n2OrderGuideImg[0].isVisible())
						{
							n2Group.setVisible(false);
							n2OrderGuideImg[0].setVisible(false);
							n3Group.setVisible(true);	
							group.addActor(n3Group);
							flag = true;
						}
					}
				}
			}
		}
		
		return flag;
	}
}
