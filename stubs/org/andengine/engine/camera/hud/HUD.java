// Stand-in for AndEngine: a scene that stays over the camera's view.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
