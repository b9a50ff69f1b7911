package com.sybevio.nbtjump.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.andengine.entity.IEntity;

public class Utils {

	/**
	 * Degrees from the first point to the second: the sine follows the horizontal offset and the
	 * cosine the offset toward y 0.
	 */
	public static double getAngle(float x1, float y1, float x2, float y2) {
		return Math.toDegrees(Math.atan2(x2 - x1, y1 - y2));
	}

	/**
	 * Leaves the entity free to be attached again: no handlers, modifiers, children or parent.
	 */
	public static void cleanEntity(IEntity entity) {
		entity.clearUpdateHandlers();
		entity.clearEntityModifiers();
		entity.detachChildren();
		entity.detachSelf();
	}

	public static void shareTo(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "Flip, run and beat my score: "
				+ "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		activity.startActivity(Intent.createChooser(intent, "Share"));
	}

	public static void rate(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
