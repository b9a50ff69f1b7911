// Stand-in for AndEngine: moves its entity along a quadratic Bezier curve over a duration.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class QuadraticBezierCurveMoveModifier implements IEntityModifier {
	private final float mDuration, mX1, mY1, mX2, mY2, mX3, mY3;
	private float mSecondsElapsed;
	/**
	 * This defaults to false, so a finished modifier stays registered and keeps setting the end
	 * point on every update; AndEngine's modifiers unregister by default.
	 */
	private boolean mAutoUnregisterWhenFinished;

	public QuadraticBezierCurveMoveModifier(float pDuration, float pX1, float pY1, float pX2, float pY2, float pX3,
			float pY3) {
		mDuration = pDuration;
		mX1 = pX1;
		mY1 = pY1;
		mX2 = pX2;
		mY2 = pY2;
		mX3 = pX3;
		mY3 = pY3;
	}

	public void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished) {
		mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
	}

	@Override
	public boolean onUpdate(float pSecondsElapsed, Entity pEntity) {
		mSecondsElapsed = Math.min(mSecondsElapsed + pSecondsElapsed, mDuration);
		float t = mSecondsElapsed / mDuration, u = 1 - t;
		pEntity.setPosition(u * u * mX1 + 2 * u * t * mX2 + t * t * mX3, u * u * mY1 + 2 * u * t * mY2 + t * t * mY3);
		return mAutoUnregisterWhenFinished && mSecondsElapsed >= mDuration;
	}
}
