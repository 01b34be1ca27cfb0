package com.lorralor.game.teabardash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ShakeBarPlayerTest {

	private static final int DRAWS = 4000;

	private static ShakeBarPlayer customer(int kind, int waitTime, int patience) {
		return new ShakeBarPlayer(1024, 288, 128, 128, kind, waitTime, null, patience, 90);
	}

	private static Map<String, Integer> orders(ShakeBarPlayer customer, String[] chances) {
		Map<String, Integer> counts = new HashMap<String, Integer>();
		for (int i = 0; i < DRAWS; i++) {
			// myOrder is random; 4000 draws keep the shares within the wide bounds below.
			counts.merge(customer.myOrder(chances), 1, Integer::sum);
		}
		return counts;
	}

	@Test
	public void anOrderIsTheFirstFoodWhoseCumulativeChanceCoversTheRollOfItsKind() {
		String[] chances = { "x", "7-100", "0-30,1-100", "4-49" };
		// Food 0 for rolls 0 to 30 (31 in 100), food 1 above; nothing else.
		Map<String, Integer> counts = orders(customer(2, 3, 40), chances);
		assertEquals(DRAWS, counts.get("0") + counts.get("1"));
		double foodZero = counts.get("0") / (double) DRAWS;
		// 31 in 100 is expected, and the bounds 0.25 to 0.37 leave room for chance.
		assertTrue("food 0 share " + foodZero, foodZero > 0.25 && foodZero < 0.37);

		// Kind 1's single "7-100" always orders food 7; kind 0's "x" never orders, which gives -1.
		assertEquals(DRAWS, (int) orders(customer(1, 3, 40), chances).get("7"));
		assertEquals(DRAWS, (int) orders(customer(0, 3, 40), chances).get("-1"));
		// Chances that stop short of 100 leave the rest of the rolls without an order.
		Map<String, Integer> short49 = orders(customer(3, 3, 40), chances);
		assertEquals(DRAWS, short49.get("4") + short49.get("-1"));
		assertTrue("no order " + short49.get("-1"), short49.get("-1") > DRAWS * 0.4 && short49.get("-1") < DRAWS * 0.6);
	}

	@Test
	public void aQueuedCustomerEntersWhenItsWaitTimeHasRunDown() {
		// The stage draws the wait from the sheet's "a-b" range, here 6 for "3-6".
		ShakeBarPlayer customer = customer(0, 6, 40);
		assertEquals(6, customer.getCumWaitTime());
		// 2.5 + 2.5 s takes the wait from 6 down to 1.
		customer.updateCumWaitTime(2.5f);
		customer.updateCumWaitTime(2.5f);
		assertEquals(1, customer.getCumWaitTime());
		customer.updateCumWaitTime(1f);
		assertEquals(0, customer.getCumWaitTime());
	}

	@Test
	public void patienceCountsDownThroughTheAngryHalfToALastingZero() {
		ShakeBarPlayer customer = customer(0, 3, 38);
		customer.updateTimer(18.5f);
		assertEquals(19, customer.getPlayTime()); // 38 / 2: the frame the stage makes it angry
		// 18.5 + 19 = 37.5 s of the 38 runs patience down to 0.
		customer.updateTimer(19f);
		assertEquals(0, customer.getPlayTime()); // the stage sends it away
		// Once out, patience stays out even past the game time, where the clock would wrap.
		customer.updateTimer(60f);
		assertEquals(0, customer.getPlayTime());
	}
}
