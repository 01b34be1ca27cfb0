package com.lorralor.game.teabardash;

import java.io.Serializable;

/**
 * Serializable store of score strings, one slot per Assets.SETTING_COUNTS entry.
 */
public class UserDataClassScore implements Serializable {
	private static final long serialVersionUID = 6309454169698156510L;
	public String[] userScore; 
	public UserDataClassScore(){
		userScore = new String[Assets.SETTING_COUNTS];
	}
}
