/*
 * Mutable static state shared by the game: brick lists and their caches, the current and temporary
 * score, speed values and flags, and pause, over, start and sound switches. Any class can read or
 * reassign these, and nothing resets them here.
 */
package com.sybevio.nbtjump.util;

import com.sybevio.nbtjump.entities.Brick;

import java.util.ArrayList;

public class Constants {
	
	public static ArrayList<Brick> brickListBottom;
	public static ArrayList<Brick> brickListTop;
	public static ArrayList<Brick> cacheBrickListBottom;
	public static ArrayList<Brick> cacheBrickListTop;
	public static String KEY_DATA = "SYBEVIO_NBJ";
	public static boolean GET_COIN = false;
	public static int SCORE = 0;
	public static int TMP_SCORE = 0;
	public static boolean LOAD_MAP_FIRST = true;
	public static boolean loadNewBottomData = false;
	public static boolean loadNewTopData = false;
	/**
	 * Starts at 0, equal to FIRST_SPEED; DEFAULT_SPEED and FAST_SPEED are 8 and 10.
	 */
	public static float GAME_SPEED = 0;
	public static int FLAG_SPEED_ON = 1;
	public static int FLAG_SPEED_DEFAULT = 0;
	/**
	 * Starts at FLAG_SPEED_DEFAULT (0); the other states are FLAG_SPEED_ON (1) and FLAG_SPEED_OFF
	 * (-1).
	 */
	public static int FLAG_SPEED_VALUE = FLAG_SPEED_DEFAULT;
	public static int FLAG_SPEED_OFF = -1;
	public static float TIME_CHANGE_SPEED = 0;
	public static boolean SOUND_ON = true;
	public static boolean GAME_PAUSE = false;
	public static boolean GAME_OVER = false;
	public static boolean START_GAME = false;
	public static int COUNT_GAME_OVER = 0;
	public static boolean FIRST_PLAY = true;
	
	//GAME SPEED
	public static final float DEFAULT_SPEED = 8.0f;
	public static final float FAST_SPEED = 10.0f;
	public static final float FIRST_SPEED = 0.0f;
 

}
