/*
 * Plays each job of the game through GameActivity with taps and simulated time, reading private
 * state through GameTestBase's reflection helpers and the shared Constants. Most tests start with
 * startRun, which leaves the runner on the ceiling with only the plain opening map queued. They
 * then lay a map and wait with playUntil for its effect. Sounds are swapped for CountingSound to
 * count plays, and started activities are read from the Robolectric shadow of the activity.
 */
package com.sybevio.nbtjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdView;
import com.sybevio.nbtjump.data.MData;
import com.sybevio.nbtjump.entities.Brick;
import com.sybevio.nbtjump.entities.Player;
import com.sybevio.nbtjump.manager.ResourceManager;
import com.sybevio.nbtjump.manager.SceneManager;
import com.sybevio.nbtjump.scenes.GameScene;
import com.sybevio.nbtjump.scenes.MChildScene;
import com.sybevio.nbtjump.util.Constants;

import java.security.Permission;
import java.util.HashSet;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** One test a job of shared/jobs.md, each played from GameActivity as a player plays it. */
public class JobsTest extends GameTestBase {

	/**
	 * Removes and returns the next intent the activity started, or null when none is left, so two
	 * calls never see the same intent.
	 */
	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * The share result must be a chooser wrapping a send intent whose text holds the store link
	 * built from the package id.
	 */
	private void assertShareChooser(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.sybevio.nbtjump"));
	}

	/**
	 * The rate result must be a view intent on the market link for this package.
	 */
	private void assertStorePage(Intent view) {
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://details?id=com.sybevio.nbtjump", view.getDataString());
	}

	/**
	 * The tap at (400,277) hits Play: the title sprites leave, the guide shadow and pointer join
	 * the HUD, and speed is 8. Brick 10 starts at x 400 because opening bricks sit 40 apart, so
	 * after 500 ms it must be left of 300. resetGameState set FIRST_PLAY to true, so Play itself
	 * clears it.
	 */
	@Test
	public void j2PlayLeavesTheTitleForTheGuide() {
		start();
		Brick brick = Constants.brickListBottom.get(10);
		tap(400, 277);
		HUD hud = get(scene, "gameHUD");
		for (String title : new String[] { "bannerSpr", "btnPlaySpr", "btnShareSpr", "btnRateSpr" }) {
			assertNull(((Entity) get(scene, title)).getParent());
		}
		assertSame(hud, ((Entity) get(scene, "playerShadow")).getParent());
		assertSame(hud, ((Entity) get(scene, "pointerSpr")).getParent());
		assertEquals(8f, Constants.GAME_SPEED, 0);
		play(500);
		assertTrue(runner().isAnimationRunning() && follower().isAnimationRunning());
		assertTrue(brick.getX() < 400 - 100);
		assertFalse(Constants.FIRST_PLAY);
	}

	@Test
	public void j3ShareOpensTheChooser() {
		start();
		// Share button on the title screen.
		tap(304, 351);
		assertShareChooser(nextStarted());
	}

	@Test
	public void j4RateOpensTheStorePage() {
		start();
		// Rate button on the title screen.
		tap(496, 351);
		assertStorePage(nextStarted());
	}

	/**
	 * The tap after Play starts the run: the guide parts detach and the pause button and a score
	 * of 0 appear. indexMap stays 0 until the scene lays its first drawn map, whose index must be
	 * from 1 to 18 within three seconds of play.
	 */
	@Test
	public void j5FirstTapStartsTheRun() {
		start();
		tap(400, 277);
		tap(400, 240);
		assertTrue(Constants.START_GAME);
		assertNull(((Entity) get(scene, "playerShadow")).getParent());
		assertNull(((Entity) get(scene, "pointerSpr")).getParent());
		assertTrue(((AnimatedSprite) get(scene, "btnPauseSpr")).isVisible());
		Text score = get(scene, "scoreText");
		assertTrue(score.isVisible());
		assertEquals("0", score.getText().toString());
		playUntil(() -> (int) get(scene, "indexMap") != 0, 3000);
		int index = get(scene, "indexMap");
		assertTrue(index >= 1 && index <= 18);
	}

	@Test
	public void j6TapFlipsTheRunnerAndTheFollowerCopies() {
		start();
		tap(400, 277);
		// Sounds are swapped after Play, so only the flip taps are counted.
		CountingSound up = new CountingSound(), down = new CountingSound();
		ResourceManager.getInstance().jumpUp = up;
		ResourceManager.getInstance().jumpDown = down;
		tap(400, 240);
		assertTrue(runner().isFlyingUp);
		assertEquals(1, up.plays);
		// At 200 ms the follower is still on the floor and copies the flip late; by 800 ms both
		// are on the ceiling, the runner turned 180 and mirrored.
		play(200);
		assertTrue(follower().stayBottom);
		play(600);
		assertTrue(runner().stayTop);
		assertEquals(180, runner().getRotation(), 0);
		assertTrue(runner().isFlippedHorizontal());
		assertTrue(follower().stayTop);

		// Flipping down plays the down sound once and resets rotation at once; after 800 ms both
		// stand on the floor, with the runner below y 340.
		tap(400, 240);
		assertEquals(1, down.plays);
		assertEquals(0, runner().getRotation(), 0);
		play(800);
		assertTrue(runner().stayBottom && follower().stayBottom);
		assertTrue(runner().getY() > 340);
	}

	@Test
	public void j7PauseButtonHoldsAndResumesTheGame() {
		startRun();
		AnimatedSprite pause = get(scene, "btnPauseSpr");
		// Pause button: while it is held, tile 1 shows, and the last top brick and the follower's
		// frame stay put for 500 ms with the runner's animation stopped.
		tap(745, 25);
		assertTrue(Constants.GAME_PAUSE);
		assertEquals(1, pause.getCurrentTileIndex());
		Brick brick = Constants.brickListTop.get(Constants.brickListTop.size() - 1);
		float x = brick.getX(), tile = follower().getCurrentTileIndex();
		play(500);
		assertEquals(x, brick.getX(), 0);
		assertEquals(tile, follower().getCurrentTileIndex(), 0);
		assertFalse(runner().isAnimationRunning());

		// The same button resumes, and within 100 ms the brick moves left again.
		tap(745, 25);
		assertFalse(Constants.GAME_PAUSE);
		assertEquals(0, pause.getCurrentTileIndex());
		assertTrue(runner().isAnimationRunning());
		play(100);
		assertTrue(brick.getX() < x);
	}

	@Test
	public void j8TrackIsEndlessAndReusesBricks() {
		start();
		tap(400, 277);
		// Bricks on screen at Play, kept to find them again after reuse. After six seconds some
		// are back in the list; listed bricks are attached and past x -40, cached ones are
		// detached, and both lists together hold 60 or fewer. The last brick lies beyond x 760,
		// past the edge of the 800-wide screen, and both bands keep the same count.
		HashSet<Brick> first = new HashSet<Brick>(Constants.brickListBottom);
		play(6000);
		assertTrue(Constants.brickListBottom.stream().anyMatch(first::contains));
		assertTrue(Constants.brickListBottom.stream().allMatch(b -> b.getX() > -40 && b.getParent() != null));
		assertTrue(Constants.brickListBottom.size() + Constants.cacheBrickListBottom.size() <= 60);
		assertTrue(Constants.cacheBrickListBottom.stream().noneMatch(b -> b.getParent() != null));
		Brick last = Constants.brickListBottom.get(Constants.brickListBottom.size() - 1);
		assertTrue(last.getX() > 760);
		assertEquals(Constants.brickListBottom.size(), Constants.brickListTop.size());
	}

	@Test
	public void j9BoxSidePushesTheRunnerBackUntilTheNextTap() {
		startRun();
		// A box laid on the ceiling reaches the runner there and pushes it back more than 20 px in
		// 100 ms. A tap ends the push, after which the runner's x stays fixed and the game goes
		// on.
		lay(true, new int[][] { { 0, 2, -1 }, { 1, 1, 1 } });
		playUntil(() -> runner().isMovingBack, 3000);
		float x = runner().getX();
		play(100);
		assertTrue(runner().getX() < x - 20);
		tap(400, 240);
		assertFalse(runner().isMovingBack);
		x = runner().getX();
		play(300);
		assertEquals(x, runner().getX(), 0);
		assertFalse(Constants.GAME_OVER);
	}

	@Test
	public void j9RunnerLandsOnBoxesAndTheFollowerClearsThem() {
		startRun();
		// Boxes laid on the floor; counting back from the end of the bottom list, n-13 is a box
		// and n-6 a later brick of this map.
		lay(false, new int[][] { { 0, 2, 2, 2, 2, 2, -1, 0 }, { 1, 1, 6, 6, 1, 1, 1, 1 } });
		int n = Constants.brickListBottom.size();
		Brick box = Constants.brickListBottom.get(n - 13), bridge = Constants.brickListBottom.get(n - 6);
		// Flipping down when the box reaches x 290 lands the runner on it, sunk 8 px into its top:
		// y equals box y minus runner height plus 8.
		playUntil(() -> box.getX() <= 290, 3000);
		tap(400, 240);
		playUntil(() -> runner().stayBottom, 1000);
		assertEquals(box.getY() - runner().getHeight() + 8, runner().getY(), 0);
		// Past the boxes the runner drops to the floor. The follower then tips the box, which
		// falls to y 480 at the screen's bottom, and the later brick falls or is detached.
		playUntil(() -> runner().getY() > 340, 2000);
		assertTrue(runner().stayBottom);
		playUntil(() -> box.getRotation() > 0, 2000);
		playUntil(() -> box.getY() >= 480, 1000);
		playUntil(() -> bridge.getY() == 480 || bridge.getParent() == null, 2000);
		assertFalse(Constants.GAME_OVER);
	}

	@Test
	public void j10SlidesSpeedTheTrackUp() {
		startRun();
		for (int slide = 0; slide < 2; slide++) {
			// The slide is laid twice to show it works again after the first time: speed goes to
			// 10 with the flag on, then back to 8, and one more second restores the default flag.
			lay(true, new int[][] { { 1, -3, 3, 3, 3, -2, 1, 1, 1 } });
			playUntil(() -> Constants.GAME_SPEED == 10f, 3000);
			assertEquals(Constants.FLAG_SPEED_ON, Constants.FLAG_SPEED_VALUE);
			playUntil(() -> Constants.GAME_SPEED == 8f, 1000);
			play(1000);
			assertEquals(Constants.FLAG_SPEED_DEFAULT, Constants.FLAG_SPEED_VALUE);
		}
	}

	@Test
	public void j10AGameOverOnASlideLeavesTheNextGameAt8() {
		startRun();
		// Dying while a slide holds speed at 10 must not carry 10 into the next game. Play Again
		// at (400,355), then a tap, and the new run is at 8. Play Again builds a new GameScene, so
		// the field is read again.
		lay(true, new int[][] { { 0, 0, 0, 2, -1 }, { 1, -3, 3, 3, 3 } });
		playUntil(() -> Constants.GAME_OVER, 4000);
		assertEquals(10f, Constants.GAME_SPEED, 0);
		tap(400, 355);
		scene = (GameScene) SceneManager.getInstance().getCurrentScene();
		tap(400, 240);
		play(100);
		assertEquals(8f, Constants.GAME_SPEED, 0);
	}

	@Test
	public void j11CoinsScore() {
		startRun();
		// The coin sound is swapped before three coins are laid; both the score text and the play
		// count must reach 3.
		CountingSound coin = new CountingSound();
		ResourceManager.getInstance().getCoin = coin;
		lay(true, new int[][] { { 0, 4, 4, 4, 0 }, { 1, 1, 1, 1, 1 } });
		playUntil(() -> Constants.SCORE == 3, 3000);
		assertEquals("3", ((Text) get(scene, "scoreText")).getText().toString());
		assertEquals(3, coin.plays);
	}

	@Test
	public void j12CaughtRunnerEndsTheGameWithTheResultsMenu() {
		startRun();
		// After death the game is paused. The runner stands with tile 6 and no motion while the
		// follower still animates, the score is hidden, and the results menu is the HUD's child
		// scene without a background.
		dieOnABox();
		assertTrue(Constants.GAME_PAUSE);
		Player runner = runner(), follower = follower();
		assertEquals(0, runner.getRotation(), 0);
		assertEquals(6, runner.getCurrentTileIndex());
		assertFalse(runner.isAnimationRunning() || runner.isMovingBack);
		assertTrue(follower.isAnimationRunning());
		assertFalse(((Text) get(scene, "scoreText")).isVisible());
		HUD hud = get(scene, "gameHUD");
		MChildScene menu = (MChildScene) hud.getChildScene();
		assertFalse(menu.isBackgroundEnabled());
		// The runner's x stays fixed for 300 ms after death.
		float x = runner.getX();
		play(300);
		assertEquals(x, runner.getX(), 0);

		// These are the results menu's share and rate buttons. No other intent follows, so one
		// death starts no ad screen; the count is now 1.
		tap(314, 424);
		assertShareChooser(nextStarted());
		tap(486, 424);
		assertStorePage(nextStarted());
		assertNull(nextStarted());
		assertEquals(1, Constants.COUNT_GAME_OVER);
	}

	@Test
	public void j13ResultsShowTheBestScore() {
		startRun();
		// A saved best of 1000 beats this run's 0, so the menu shows both values and the store
		// keeps 1000.
		MData.saveScore(1000);
		dieOnABox();
		MChildScene menu = (MChildScene) ((HUD) get(scene, "gameHUD")).getChildScene();
		assertEquals("0", ((Text) get(menu, "score")).getText().toString());
		assertEquals("1000", ((Text) get(menu, "bestScore")).getText().toString());
		assertEquals(1000, MData.loadScore());
	}

	@Test
	public void j14PlayAgainStartsAFreshGameAtTheGuide() {
		startRun();
		dieOnABox();
		GameScene old = scene;
		// Play Again replaces the scene, and within 50 ms the old one has no children. The new
		// scene builds no Play button and opens at the guide with score 0 and speed 8; one tap
		// starts the run.
		tap(400, 355);
		scene = (GameScene) SceneManager.getInstance().getCurrentScene();
		assertNotSame(old, scene);
		assertSame(scene, activity.getEngine().getScene());
		play(50);
		assertEquals(0, old.getChildCount());
		assertFalse(Constants.GAME_OVER);
		assertEquals(0, Constants.SCORE);
		assertNull(((Entity) get(scene, "btnPlaySpr")));
		assertTrue(((Entity) get(scene, "playerShadow")).getParent() != null);
		assertEquals(8f, Constants.GAME_SPEED, 0);
		tap(400, 240);
		assertTrue(Constants.START_GAME && runner().isFlyingUp);
	}

	@Test
	public void j15EverySixthGameOverShowsTheAdScreen() {
		// Five earlier deaths make this the sixth, which starts AdsActivity and resets the count
		// to 0. That intent then builds the ad screen: a banner with a unit id and a request,
		// which Back finishes.
		Constants.COUNT_GAME_OVER = 5;
		startRun();
		dieOnABox();
		Intent intent = nextStarted();
		assertEquals(AdsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(0, Constants.COUNT_GAME_OVER);
		ActivityController<AdsActivity> ads = Robolectric.buildActivity(AdsActivity.class, intent).setup();
		AdView ad = (AdView) shadowOf(ads.get()).getContentView();
		assertEquals("YOUR_AD_UNIT_ID", ad.getAdUnitId());
		assertTrue(ad.getAdRequest() != null);
		ads.get().onBackPressed();
		assertTrue(ads.get().isFinishing());
	}

	@Test
	public void j16BackKeyEndsTheProcess() {
		start();
		SecurityManager previous = System.getSecurityManager();
		// This security manager allows every check except exit, which it turns into an exception
		// naming the status. System.exit is thus caught instead of ending the test run, and Back
		// on the title must exit with status 0.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail("the process did not end");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Restored so later tests run under the earlier manager.
			System.setSecurityManager(previous);
		}
	}
}
