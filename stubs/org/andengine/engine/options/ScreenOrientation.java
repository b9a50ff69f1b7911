// Stand-in for AndEngine: the screen orientations the game asks for.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
