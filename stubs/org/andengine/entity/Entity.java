// Stand-in for AndEngine: the entity tree, its transforms, update handlers and modifiers.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private float mX, mY, mWidth, mHeight, mRotation, mScaleX = 1, mScaleY = 1;
	private float mRotationCenterX = Float.NaN, mRotationCenterY, mScaleCenterX = Float.NaN, mScaleCenterY;
	private boolean mVisible = true;
	private int mZIndex;
	private Color mColor;

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setY(float pY) { mY = pY; }
	public void setPosition(float pX, float pY) { mX = pX; mY = pY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public void setWidth(float pWidth) { mWidth = pWidth; }
	public void setHeight(float pHeight) { mHeight = pHeight; }
	public float getRotation() { return mRotation; }
	public void setRotation(float pRotation) { mRotation = pRotation; }
	public void setRotationCenter(float pX, float pY) { mRotationCenterX = pX; mRotationCenterY = pY; }
	public void setScale(float pScale) { mScaleX = mScaleY = pScale; }
	public void setScaleCenter(float pX, float pY) { mScaleCenterX = pX; mScaleCenterY = pY; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }
	public void setZIndex(int pZIndex) { mZIndex = pZIndex; }
	public void setColor(Color pColor) { mColor = pColor; }
	public Entity getParent() { return mParent; }

	/** Restores nothing here; the game's entities override it. */
	public void reset() {
	}

	public void attachChild(IEntity pEntity) {
		Entity child = (Entity) pEntity;
		if (child.mParent != null) {
			throw new IllegalStateException("The entity already has a parent.");
		}
		child.mParent = this;
		mChildren.add(child);
	}

	public boolean detachChild(IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		((Entity) pEntity).mParent = null;
		return true;
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	@Override
	public void detachChildren() {
		for (Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public int getChildCount() { return mChildren.size(); }
	public IEntity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

	public void sortChildren() {
		mChildren.sort((a, b) -> Integer.compare(a.mZIndex, b.mZIndex));
	}

	public void registerUpdateHandler(IUpdateHandler pHandler) { mUpdateHandlers.add(pHandler); }
	public boolean unregisterUpdateHandler(IUpdateHandler pHandler) { return mUpdateHandlers.remove(pHandler); }
	@Override
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }
	public void registerEntityModifier(IEntityModifier pModifier) { mEntityModifiers.add(pModifier); }
	public boolean unregisterEntityModifier(IEntityModifier pModifier) { return mEntityModifiers.remove(pModifier); }
	@Override
	public void clearEntityModifiers() { mEntityModifiers.clear(); }

	public final void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Handlers and modifiers first, then the children; each may detach or unregister while this runs. */
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			if (mEntityModifiers.contains(modifier) && modifier.onUpdate(pSecondsElapsed, this)) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (Entity child : new ArrayList<Entity>(mChildren)) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** A local point in the scene's coordinates: scale, then rotation, then position, up every parent. */
	private float[] convertLocalToSceneCoordinates(float pX, float pY) {
		float scx = Float.isNaN(mScaleCenterX) ? mWidth / 2 : mScaleCenterX;
		float scy = Float.isNaN(mScaleCenterX) ? mHeight / 2 : mScaleCenterY;
		float x = scx + (pX - scx) * mScaleX, y = scy + (pY - scy) * mScaleY;
		float rcx = Float.isNaN(mRotationCenterX) ? mWidth / 2 : mRotationCenterX;
		float rcy = Float.isNaN(mRotationCenterX) ? mHeight / 2 : mRotationCenterY;
		double r = Math.toRadians(mRotation);
		float rx = (float) (rcx + (x - rcx) * Math.cos(r) - (y - rcy) * Math.sin(r));
		float ry = (float) (rcy + (x - rcx) * Math.sin(r) + (y - rcy) * Math.cos(r));
		float[] point = { mX + rx, mY + ry };
		return mParent == null ? point : mParent.convertLocalToSceneCoordinates(point[0], point[1]);
	}

	/** Left, top, right and bottom of this entity's corners in scene coordinates. */
	private float[] getSceneBounds() {
		float[] b = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int corner = 0; corner < 4; corner++) {
			float[] p = convertLocalToSceneCoordinates(corner % 2 * mWidth, corner / 2 * mHeight);
			b[0] = Math.min(b[0], p[0]);
			b[1] = Math.min(b[1], p[1]);
			b[2] = Math.max(b[2], p[0]);
			b[3] = Math.max(b[3], p[1]);
		}
		return b;
	}

	public boolean collidesWith(Entity pOther) {
		float[] a = getSceneBounds(), b = pOther.getSceneBounds();
		// This compares axis-aligned boxes around the transformed corners, so rotated entities can
		// collide here without touching; AndEngine tests the rotated rectangles themselves. For
		// example, a 10 by 10 square turned 45 degrees gets a box about 14.1 wide.
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	public boolean contains(float pX, float pY) {
		float[] b = getSceneBounds();
		// This uses the same box test, so a point in the empty corner of a rotated entity's box
		// still counts as inside.
		return pX >= b[0] && pX <= b[2] && pY >= b[1] && pY <= b[3];
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
