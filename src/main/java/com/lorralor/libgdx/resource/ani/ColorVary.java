/*
 * One ARGB color, each channel held in a short.
 */
package com.lorralor.libgdx.resource.ani;

class ColorVary {
	short mAlpha;
    short mRed;
    short mGreen;
    short mBlue;
}
