// Stand-in for AndEngine: a sprite over a tiled region whose tile steps as game time passes.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop;
	private long mAnimationMillis;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() { return mCurrentTileIndex; }

	public void setCurrentTileIndex(int pTileIndex) {
		if (pTileIndex < 0 || pTileIndex >= ((ITiledTextureRegion) getTextureRegion()).getTileCount()) {
			throw new IndexOutOfBoundsException("No tile " + pTileIndex);
		}
		mCurrentTileIndex = pTileIndex;
	}

	public boolean isAnimationRunning() { return mFrames != null; }

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		int[] frames = new int[pLastTileIndex - pFirstTileIndex + 1];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = pFirstTileIndex + i;
		}
		animate(pFrameDurations, frames, pLoop);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoop = pLoop;
		mAnimationMillis = 0;
		setCurrentTileIndex(pFrames[0]);
	}

	public void stopAnimation() {
		mFrames = null;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mFrames != null) {
			long total = 0;
			for (long duration : mFrameDurations) {
				total += duration;
			}
			// Each update is rounded to whole milliseconds, so a 0.0164 s step counts as 16 ms;
			// AndEngine counts nanoseconds.
			mAnimationMillis += Math.round(pSecondsElapsed * 1000);
			long time = mLoop ? mAnimationMillis % total : Math.min(mAnimationMillis, total - 1);
			int frame = 0;
			while (time >= mFrameDurations[frame]) {
				time -= mFrameDurations[frame++];
			}
			setCurrentTileIndex(mFrames[frame]);
			if (!mLoop && mAnimationMillis >= total) {
				mFrames = null;
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
