// Stand-in for AndEngine: a scene of menu items; an item is selected on a touch down inside it and clicked on the touch up.
package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {
	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pTouchX, float pTouchY);
	}

	private final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private IMenuItem mSelectedMenuItem;

	public MenuScene(Camera pCamera) {
		mCamera = pCamera;
	}

	public void addMenuItem(IMenuItem pMenuItem) {
		mMenuItems.add(pMenuItem);
		// Items are not registered as touch areas; this scene's own touch handler finds them, and
		// the last added wins where items overlap. AndEngine registers each item as a touch area.
		attachChild(pMenuItem);
	}

	public void setOnMenuItemClickListener(IOnMenuItemClickListener pListener) {
		mOnMenuItemClickListener = pListener;
	}

	/** A plain layout: the items one under another, centred on the camera. */
	public void buildAnimations() {
		float y = mCamera.getHeight() / 2;
		for (IMenuItem item : mMenuItems) {
			y -= item.getHeight() / 2;
		}
		for (IMenuItem item : mMenuItems) {
			item.setPosition((mCamera.getWidth() - item.getWidth()) / 2, y);
			y += item.getHeight();
		}
	}

	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		IMenuItem touched = null;
		for (IMenuItem item : mMenuItems) {
			if (item.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				touched = item;
			}
		}
		IMenuItem selected = mSelectedMenuItem;
		if (selected != null && (touched != selected || pSceneTouchEvent.isActionUp())) {
			selected.onUnselected();
			mSelectedMenuItem = null;
		}
		if (touched == null) {
			return super.onSceneTouchEvent(pSceneTouchEvent);
		}
		if (pSceneTouchEvent.isActionDown()) {
			mSelectedMenuItem = touched;
			touched.onSelected();
		} else if (pSceneTouchEvent.isActionUp() && touched == selected && mOnMenuItemClickListener != null) {
			return mOnMenuItemClickListener.onMenuItemClicked(this, touched, pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		}
		return true;
	}
}
