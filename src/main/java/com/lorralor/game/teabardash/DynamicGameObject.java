/*
 * Adds a touchable flag, false by default, and a way to move the object by setting the x and y of
 * both position and bounds together.
 */
package com.lorralor.game.teabardash;

public class DynamicGameObject extends GameObject
{
	private boolean bSelected;
	
	public DynamicGameObject(float x, float y, float width, float height)
	{
		super(x,y,width,height);
		bSelected = false;
	}
	
	/**返回当前是否可触摸，true为可触摸，默认false*/
	public boolean isSelected()
	{
		return this.bSelected;
	}
	
	/**设置是否可触摸*/
	public void setSelected(boolean bSelected)
	{
		this.bSelected = bSelected;
	}
	
	/**重置坐标，position与bounds的x、y同时重置*/
	public void resetXY(int x,int y)
	{
		// Both are written so the inherited position and bounds stay in step.
		position.x = x;
		position.y = y;
	
		bounds.x = x;
		bounds.y = y;	
	}
}
