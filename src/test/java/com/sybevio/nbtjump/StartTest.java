/*
 * Checks the screen after GameActivity starts: fixed landscape, fullscreen and kept on, the ad
 * banner over the render surface, and the game scene's title, players and opening track.
 */
package com.sybevio.nbtjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.sybevio.nbtjump.entities.Brick;
import com.sybevio.nbtjump.util.Constants;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

/** J1: the game starts on its title screen; `mvn -B test -Dtest=StartTest` starts it. */
public class StartTest extends GameTestBase {

	@Test
	public void startShowsTheTitleOverTheOpeningMap() {
		start();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		// Only these two bits are compared, so other window flags do not matter.
		int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		assertEquals(flags, activity.getWindow().getAttributes().flags & flags);

		View surface = get(activity, "mRenderSurfaceView");
		// The surface comes first and the banner second in the same frame, so the banner draws
		// over the game at top centre.
		FrameLayout frame = (FrameLayout) surface.getParent();
		AdView ad = (AdView) frame.getChildAt(1);
		assertSame(surface, frame.getChildAt(0));
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
		assertEquals("YOUR_AD_UNIT_ID", ad.getAdUnitId());
		assertSame(AdSize.BANNER, ad.getAdSize());
		assertNotNull(ad.getAdRequest());

		assertSame(scene, activity.getEngine().getScene());
		Entity background = get(scene, "bgSpr"), floorBand = get(scene, "rectBottom"), ceilingBand = get(scene, "rectTop");
		assertSame(scene, background.getParent());
		// Floor band at y 440 and ceiling band at 54. The runner is at (260, 350) on tile 6
		// without animation, the follower at (25, 325) on tile 7.
		assertEquals(440, floorBand.getY(), 0);
		assertEquals(54, ceilingBand.getY(), 0);
		assertEquals(260, runner().getX(), 0);
		assertEquals(350, runner().getY(), 0);
		assertEquals(6, runner().getCurrentTileIndex());
		assertFalse(runner().isAnimationRunning());
		assertEquals(25, follower().getX(), 0);
		assertEquals(325, follower().getY(), 0);
		assertEquals(7, follower().getCurrentTileIndex());

		// Each band opens with 20 bricks, brick j at x 40 times j, from 0 to 760, covering the
		// 800-wide screen.
		assertEquals(20, Constants.brickListBottom.size());
		assertEquals(20, Constants.brickListTop.size());
		for (int j = 0; j < 20; j++) {
			Brick floor = Constants.brickListBottom.get(j), ceiling = Constants.brickListTop.get(j);
			assertEquals(40 * j, floor.getX(), 0);
			assertEquals(440, floor.getY(), 0);
			assertEquals(40 * j, ceiling.getX(), 0);
			assertEquals(54, ceiling.getY(), 0);
		}

		// Title sprites are children of the HUD. The pause button and score stay hidden until the
		// run starts, while the engine is already running.
		HUD hud = get(scene, "gameHUD");
		for (String title : new String[] { "bannerSpr", "btnPlaySpr", "btnShareSpr", "btnRateSpr" }) {
			Entity shown = get(scene, title);
			assertSame(hud, shown.getParent());
		}
		assertFalse(((AnimatedSprite) get(scene, "btnPauseSpr")).isVisible());
		assertFalse(((Text) get(scene, "scoreText")).isVisible());
		assertTrue(activity.getEngine().isRunning());
	}
}
