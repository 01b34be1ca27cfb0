// Stand-in for the libgdx 0.9 API, as used by this project.
package com.badlogic.gdx.utils;

public interface Disposable {
	void dispose();
}
