// Stand-in for AndEngine: the root of an entity tree, with a child scene, touch areas and a touch listener.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate, mChildSceneModalTouch;
	private final ArrayList<Entity> mTouchAreas = new ArrayList<Entity>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mBackgroundEnabled = true;

	public Scene() {
		super(0, 0, 0, 0);
	}

	public Scene getChildScene() { return mChildScene; }

	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public boolean isBackgroundEnabled() { return mBackgroundEnabled; }
	public void setBackgroundEnabled(boolean pEnabled) { mBackgroundEnabled = pEnabled; }
	public void registerTouchArea(Entity pTouchArea) { mTouchAreas.add(pTouchArea); }
	public boolean unregisterTouchArea(Entity pTouchArea) { return mTouchAreas.remove(pTouchArea); }
	public void clearTouchAreas() { mTouchAreas.clear(); }
	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mChildScene == null || !mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (mChildScene != null) {
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	/** The child scene first, then the touch areas, topmost first, then the listener. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (mChildScene != null) {
			if (mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			}
			if (mChildSceneModalTouch) {
				return false;
			}
		}
		float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		ArrayList<Entity> areas = new ArrayList<Entity>(mTouchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			Entity area = areas.get(i);
			// The local point only subtracts the area's position and ignores its scale, rotation
			// and parents, and the hit test is the corner box; AndEngine converts the touch into
			// the area's own coordinates.
			if (area.contains(x, y) && area.onAreaTouched(pSceneTouchEvent, x - area.getX(), y - area.getY())) {
				return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
