// Stand-in for AndEngine: how the screen is kept on.
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
