/*
 * Wraps one sprite frame record read from the sprite section.
 */
package com.lorralor.libgdx.resource.ani;

public class AniSpiInfo {
	public AniFrameInfo mInfo = new AniFrameInfo();
}
