package com.sybevio.nbtjump;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sybevio.nbtjump.entities.Player;
import com.sybevio.nbtjump.manager.SceneManager;
import com.sybevio.nbtjump.scenes.GameScene;
import com.sybevio.nbtjump.util.Constants;
import com.sybevio.nbtjump.util.IConstants;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.andengine.audio.sound.Sound;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Starts GameActivity as a player does, on an 800x480 landscape screen, from a known state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameTestBase {
	protected GameActivity activity;
	protected GameScene scene;

	@Before
	public void resetGameState() {
		Constants.FIRST_PLAY = true;
		Constants.COUNT_GAME_OVER = 0;
		Constants.SOUND_ON = true;
	}

	protected GameScene start() {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		return scene = (GameScene) SceneManager.getInstance().getCurrentScene();
	}

	/**
	 * Play on the title, then the first tap: the runner ends on the ceiling. The maps drawn at
	 * random are all the plain opening map, so that a test lays its own.
	 */
	protected GameScene startRun() {
		start();
		for (String maps : new String[] { "listBottomData", "listTopData" }) {
			ArrayList<int[][]> list = get(scene, maps);
			list.replaceAll(map -> IConstants.M0);
		}
		tap(400, 277);
		tap(400, 240);
		play(600);
		return scene;
	}

	protected Player runner() {
		return get(scene, "mPlayer");
	}

	protected Player follower() {
		return get(scene, "mFolower");
	}

	protected void tap(float x, float y) {
		View surface = get(activity, "mRenderSurfaceView");
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			long now = SystemClock.uptimeMillis();
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			surface.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	protected void play(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected void playUntil(BooleanSupplier condition, long maxMillis) {
		for (long t = 0; t < maxMillis && !condition.getAsBoolean(); t += 16) {
			play(16);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Lays a map at the right edge, as the scene lays the next map pair. */
	protected void lay(boolean top, int[][] map) {
		call(scene, top ? "createTopBrick" : "createBottomBrick", (Object) map);
	}

	/** The runner on the ceiling is pushed back by a box until the follower catches it. */
	protected void dieOnABox() {
		lay(true, new int[][] { { 0, 2, -1 }, { 1, 1, 1 } });
		playUntil(() -> Constants.GAME_OVER, 4000);
	}

	/** A sound that counts its plays. */
	protected static class CountingSound extends Sound {
		int plays;

		CountingSound() {
			super(null, 0);
		}

		@Override
		public void play() {
			plays++;
		}
	}

	@SuppressWarnings("unchecked")
	protected static <T> T get(Object target, String name) {
		try {
			return (T) field(target.getClass(), name).get(target);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Class<?> type, String name) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.getName().equals(name)) {
					f.setAccessible(true);
					return f;
				}
			}
		}
		throw new AssertionError("No field " + name);
	}

	protected static Object call(Object target, String name, Object... args) {
		for (Method m : target.getClass().getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				try {
					return m.invoke(target, args);
				} catch (ReflectiveOperationException e) {
					throw new AssertionError(e);
				}
			}
		}
		throw new AssertionError("No method " + name);
	}
}
