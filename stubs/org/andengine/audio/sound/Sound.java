// Stand-in for AndEngine: a sound loaded into the engine's SoundPool.
package org.andengine.audio.sound;

public class Sound {
	private final SoundManager mSoundManager;
	private final int mSoundID;
	private boolean mLooping;

	public Sound(SoundManager pSoundManager, int pSoundID) {
		mSoundManager = pSoundManager;
		mSoundID = pSoundID;
	}

	public void play() {
		mSoundManager.getSoundPool().play(mSoundID, 1, 1, 1, mLooping ? -1 : 0, 1);
	}

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}
}
