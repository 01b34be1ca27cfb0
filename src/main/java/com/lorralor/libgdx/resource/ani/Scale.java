/*
 * Pair of x and y scale values as read from an effect body.
 */
package com.lorralor.libgdx.resource.ani;

class Scale {
	short mX;
    short mY;
}
