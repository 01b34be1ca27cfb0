/*
 * Holds one customer's state: its kind, its AnimationActor, and two timers. playTime counts up
 * toward patience, and getPlayTime latches bTimeup once the remaining time reaches zero. wTime
 * counts down cumWaitTime through getCumWaitTime. myOrder picks this customer's order from a table
 * indexed by kind.
 */
package com.lorralor.game.teabardash;

import com.lorralor.libgdx.scene2d.AnimationActor;

public class ShakeBarPlayer extends DynamicGameObject {
	public float playTime; // special player's variables
	public float wTime;

	private int cumWaitTime = 0;
	private boolean bTimeup = false;
	private int kindofCustomer;
	private AnimationActor image;
	private int patience;
	private int gameTime;

	public AnimationActor getImage() {
		return image;
	}

	public void setImage(AnimationActor image) {
		this.image = image;
	}

	public ShakeBarPlayer(float x, float y, float width, float height,
			int kindofCustomer, int cumWaitTime, AnimationActor image,
			int patience, int gameTime) {
		super(x, y, width, height);
		this.cumWaitTime = cumWaitTime;
		this.kindofCustomer = kindofCustomer;
		this.image = image;
		this.patience = patience;
		this.gameTime = gameTime;
	}

	public int getKindofCustomer() {
		return kindofCustomer;
	}

	// entries look like "order-threshold,order-threshold"; returns the first
	// order whose threshold is not below a 0-99 roll, or "-1"
	public String myOrder(String[] allCumOrderPro) {
		String[] tmpArray;
		String[] detailArray;
		int randomNum;
		// Example: for "3-40,5-100", a roll of 55 fails the 40 check, passes the 100 check, and
		// returns "3"'s neighbour "5"; an entry of "x" means no order.
		String myord = allCumOrderPro[kindofCustomer];
		if (!myord.equalsIgnoreCase("x")) {
			tmpArray = myord.split(",");
			randomNum = (int) (Math.random() * 100);
			for (int i = 0; i < tmpArray.length; i++) {
				detailArray = tmpArray[i].split("-");
				if (randomNum <= Integer.parseInt(detailArray[1])) {
					return detailArray[0];
				}
			}
		} else {
			return "-1";
		}
		return "-1";
	}

	public void updateTimer(float deltaTime) {
		if (!bTimeup) {
			playTime += deltaTime;
			// Wraps playTime back to 0 past gameTime; once bTimeup is set it stops advancing
			// altogether.
			if (playTime > gameTime) {
				playTime = 0;
			}
		}
	}

	public void updateCumWaitTime(float deltaTime) {
		this.wTime += deltaTime;
		// wTime wraps to 0 after 40 seconds.
		if (wTime > 40) {
			wTime = 0;
		}
	}

	public int getCumWaitTime() {
		// Reading this also resets wTime once the remaining wait drops to zero.
		int palyTimerValue = (int) (cumWaitTime - wTime);
		if (palyTimerValue <= 0) {
			wTime = 0;
			palyTimerValue = 0;
		}
		return palyTimerValue;
	}

	public int getPlayTime() {
		int palyTimerValue = 0;
		if (!bTimeup) {
			// Truncates toward zero; the first value at or below zero sets bTimeup, and after that
			// the method always returns 0.
			palyTimerValue = (int) (patience - playTime);
			if (palyTimerValue <= 0) {
				bTimeup = true;
				palyTimerValue = 0;
			}
		}
		return palyTimerValue;
	}
}
