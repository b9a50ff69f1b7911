// Stand-in for AndEngine: music as plain state; nothing is played.
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying, mReleased, mLooping;

	public boolean isPlaying() { return mPlaying; }
	public boolean isReleased() { return mReleased; }
	public void play() { mPlaying = true; }
	public void pause() { mPlaying = false; }
	public void resume() { mPlaying = true; }
	public void stop() { mPlaying = false; }
	public void setLooping(boolean pLooping) { mLooping = pLooping; }
}
