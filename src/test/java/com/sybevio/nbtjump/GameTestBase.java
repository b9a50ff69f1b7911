package com.sybevio.nbtjump;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sybevio.nbtjump.manager.SceneManager;
import com.sybevio.nbtjump.scenes.GameScene;
import com.sybevio.nbtjump.util.Constants;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Starts GameActivity as a player does, on an 800x480 landscape screen, from a known state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameTestBase {
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	@Before
	public void resetGameState() {
		Constants.FIRST_PLAY = true;
		Constants.COUNT_GAME_OVER = 0;
		Constants.SOUND_ON = true;
		Constants.FLAG_SPEED_VALUE = Constants.FLAG_SPEED_DEFAULT;
	}

	protected GameScene start() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		return scene();
	}

	protected GameScene scene() {
		return (GameScene) SceneManager.getInstance().getCurrentScene();
	}

	protected View surface() {
		return (View) get(activity, "mRenderSurfaceView");
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		surface().dispatchTouchEvent(event);
		event.recycle();
	}

	protected void play(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@SuppressWarnings("unchecked")
	protected static <T> T get(Object target, String name) {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("No field " + name);
	}
}
