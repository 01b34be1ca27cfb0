/*
 * Tracks which one of a fixed list of (x, y) points is current, using a boolean array with at most
 * one true entry. The constructor starts at the first point, setNextArrow advances, and getIndex
 * and getArrowVector read the current entry.
 */
package com.lorralor.game.teabardash;

import com.badlogic.gdx.math.Vector2;

public class Arrow
{
	private int level;
	private boolean[] bShow;
	private int[] x;
	private int[] y;
	
	private Vector2 point;

	public Arrow(int level, int[] x, int[] y)
	{
		this.level = level;
		this.bShow = new boolean[x.length];
		// initArrow needs bShow to exist already; it clears every entry and shows entry 0.
		this.initArrow();
		this.x = x;
		this.y = y;
		this.point = new Vector2(0, 0);
	}
	
	private void initArrow()
	{
		for(int i=0;i<this.bShow.length;i++)
		{
			this.bShow[i] = false;
		}
		this.bShow[0] = true;
	}
	
	/**
	 * Moves the single shown entry one step on; once past the last entry all are false and
	 * getIndex returns -1, and they stay so.
	 */
	public void setNextArrow()
	{
		// If no entry is shown, the index defaults to the last one, so the step below leaves every
		// entry false.
		int index = this.bShow.length - 1;
		
		for(int i=0;i<this.bShow.length;i++)
		{
			if(this.bShow[i])
			{
				index = i;
				break;
			}
		}
		
		for(int i=0;i<this.bShow.length;i++)
		{
			this.bShow[i] = false;
		}
		
		if(index+1 < this.bShow.length)
			this.bShow[index+1] = true;
		else
			this.bShow[this.bShow.length-1] = false;
	}
	
	/**
	 * Reuses the single point vector, so an earlier result changes on the next call; returns (0,
	 * 0) when nothing is shown. For example, with three points and three setNextArrow calls, it
	 * gives (0, 0) and getIndex gives -1.
	 */
	public Vector2 getArrowVector()
	{
		for(int i=0;i<this.bShow.length;i++)
		{
			if(this.bShow[i])
				return this.point.set(this.x[i], this.y[i]);
		}		
		
		return this.point.set(0, 0);
	}
	
	public int getLevel()
	{
		return level;
	}
	
	public int getIndex()
	{
		for(int i=0;i<this.bShow.length;i++)
		{
			if(this.bShow[i])
				return i;
		}
		
		return -1;
	}
	
	public boolean getbShow(int index)
	{
		return this.bShow[index];
	}
	
	public boolean[] getbShow()
	{
		return this.bShow;
	}
}
