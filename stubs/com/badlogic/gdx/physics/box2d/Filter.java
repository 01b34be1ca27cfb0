// Stand-in for the libgdx 0.9 Box2D API as this project calls it; the physics is handed on to jbox2d.
package com.badlogic.gdx.physics.box2d;

public class Filter {
	public short groupIndex = 0;
}
