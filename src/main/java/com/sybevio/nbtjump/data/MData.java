/*
 * Keeps the best score in private SharedPreferences under key BEST, through ResourceManager's
 * activity, which must be non-null when either method runs.
 */
package com.sybevio.nbtjump.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.sybevio.nbtjump.manager.ResourceManager;
import com.sybevio.nbtjump.util.Constants;

public class MData {
	private static ResourceManager res = ResourceManager.getInstance(); 
	
	public static void saveScore(int score) {
		SharedPreferences sp = res.activity.getSharedPreferences(Constants.KEY_DATA,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor spe = sp.edit();
		int best = loadScore();
		// Only a strictly higher score is written; commit saves synchronously.
		if(score > best){
			spe.putInt("BEST", score);
			spe.commit();
		}
	}

	public static int loadScore() {
		SharedPreferences sp = res.activity.getSharedPreferences(Constants.KEY_DATA,
				Context.MODE_PRIVATE);
		// Returns 0 when no score has been stored yet.
		return sp.getInt("BEST", 0);
	}
}
