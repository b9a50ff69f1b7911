// Stand-in for AndEngine: runs one update every 1/fps s on the main Looper while started, and takes the touches.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements Runnable {
	private final EngineOptions mEngineOptions;
	private final long mFrameMillis;
	/**
	 * Updates run on the main thread through this handler; AndEngine runs them on a separate
	 * update thread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	/**
	 * This is built whether or not the audio options ask for sound; AndEngine's getSoundManager
	 * throws unless sound was enabled there.
	 */
	private final SoundManager mSoundManager = new SoundManager();
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;

	public Engine(EngineOptions pEngineOptions) {
		this(pEngineOptions, 60);
	}

	protected Engine(EngineOptions pEngineOptions, int pFramesPerSecond) {
		mEngineOptions = pEngineOptions;
		// Integer division makes 60 fps a 16 ms delay, so about 62 updates a second; AndEngine's
		// plain Engine has no rate limit.
		mFrameMillis = 1000 / pFramesPerSecond;
	}

	public Camera getCamera() { return mEngineOptions.getCamera(); }
	public Scene getScene() { return mScene; }
	public void setScene(Scene pScene) { mScene = pScene; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
	public SoundManager getSoundManager() { return mSoundManager; }
	public boolean isRunning() { return mRunning; }

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickMillis = SystemClock.uptimeMillis();
			mHandler.postDelayed(this, mFrameMillis);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(this);
	}

	/** Runs before the next update's scene. */
	public void runOnUpdateThread(Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	@Override
	public void run() {
		long now = SystemClock.uptimeMillis();
		float secondsElapsed = (now - mLastTickMillis) / 1000f;
		mLastTickMillis = now;
		ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		if (mScene != null) {
			mScene.onUpdate(secondsElapsed);
		}
		HUD hud = getCamera().getHUD();
		if (hud != null) {
			hud.onUpdate(secondsElapsed);
		}
		if (mRunning) {
			mHandler.postDelayed(this, mFrameMillis);
		}
	}

	/** Scales a touch from the view's pixels to the camera and offers it to the HUD, then to the scene. */
	public boolean onTouch(View pView, MotionEvent pEvent) {
		Camera camera = getCamera();
		TouchEvent touch = new TouchEvent(pEvent.getX() * camera.getWidth() / pView.getWidth(),
				pEvent.getY() * camera.getHeight() / pView.getHeight(), pEvent.getActionMasked());
		HUD hud = camera.getHUD();
		return hud != null && hud.onSceneTouchEvent(touch) || mScene != null && mScene.onSceneTouchEvent(touch);
	}
}
