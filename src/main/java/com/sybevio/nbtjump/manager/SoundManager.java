/*
 * Static helpers that play music and sound only while the global Constants.SOUND_ON flag is set.
 */
package com.sybevio.nbtjump.manager;

import com.sybevio.nbtjump.util.Constants;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;

public class SoundManager {
	
	/**
	 * When off, music that is playing is paused, otherwise stopped.
	 */
	public static void playMusic(Music ms, boolean on, boolean repeat){
		if (on && Constants.SOUND_ON){
			if (ms.isReleased())
				ms.resume();
			else
				ms.play();
		}else{
			if (ms.isPlaying())
				ms.pause();
			else
				ms.stop();
		}
		
		if (repeat)
			ms.setLooping(true);
		else
			ms.setLooping(false);
	}
	
	/**
	 * Looping is never cleared here, and nothing is stopped when sound is off.
	 */
	public static void playSound(Sound ms, boolean on, boolean repeat){
		if (Constants.SOUND_ON){
			if (on)
				ms.play();
			
			if (repeat)
				ms.setLooping(true);
		}
	}
}
