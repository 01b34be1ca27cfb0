/*
 * Abstracts opening a market page so shared code needs no platform classes.
 */
package com.lorralor.libgdx.utils;

public interface IMarketHandler {
	void goToMarket();
}
