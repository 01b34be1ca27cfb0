/*
 * Serializable record of one stage's settings and scores, held in public fields set by other code.
 * The per-food score arrays are sized from Assets.FOODS_ENG, and the per-customer order array from
 * Assets.CUSTOMER_KINDS.
 */
package com.lorralor.game.teabardash;

import java.io.Serializable;

public class HamiClass implements Serializable
{
	/**
	 * A fixed serialVersionUID lets stored instances deserialize after class changes that
	 * serialization treats as compatible.
	 */
	private static final long serialVersionUID = 6309454169698156510L;
	
	public int[] cookScore;
	public int[] cookHighScore;
	
	public int gameTime;
	
	public int toastType;
	public int teaType;
	public int fryType;
	public int hotType;
	public int cookType;
	
	public int stageScore;
	public int stageTopScore;
	
	public String cumWaitTime;
	public int cumWaitTimeCount;
	public int cumWaitTimeOffset;
	public String cumKind;
	public String[] cumOrderPro;
	public String orderGuide;
	public String customGuide;
	public String newGuide;
	
	public int patience;
	public int trayCounts;
	
	public HamiClass()
	{
		this.cookScore = new int[Assets.FOODS_ENG.length];
		this.cookHighScore = new int[Assets.FOODS_ENG.length];
		
		this.cumOrderPro = new String[Assets.CUSTOMER_KINDS];
	}
}
