/*
 * Serializable holder for the saved stage string, which starts out empty.
 */
package com.lorralor.game.teabardash;

import java.io.Serializable;

public class UserDataClassStage implements Serializable {
	private static final long serialVersionUID = 6309454169698156509L;
	public String stage; 
	public UserDataClassStage(){
		stage = "";
	}
}
