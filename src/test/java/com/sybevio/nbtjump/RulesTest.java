/*
 * Checks the rules under the jobs by calling game code directly: setScore's speed steps, MData's
 * best score, a Player's moves and poses built outside any scene, and the runner hanging under a
 * box laid on the ceiling.
 */
package com.sybevio.nbtjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sybevio.nbtjump.data.MData;
import com.sybevio.nbtjump.entities.Brick;
import com.sybevio.nbtjump.entities.Player;
import com.sybevio.nbtjump.util.Constants;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;

/** The rules that the jobs rest on: score steps, the best score, the runner's moves and poses, boxes overhead. */
public class RulesTest extends GameTestBase {

	@Test
	public void coinsStepTheSpeedUpAndBackDown() {
		startRun();
		// Pairs of temporary score and the speed setScore leaves from 8: 19 gives 10, 49 and 84
		// give 12, and 119 gives 8.
		int[][] steps = { { 19, 10 }, { 49, 12 }, { 84, 12 }, { 119, 8 } };
		for (int[] step : steps) {
			Constants.TMP_SCORE = step[0];
			Constants.GAME_SPEED = 8f;
			call(scene, "setScore");
			assertEquals(step[1], Constants.GAME_SPEED, 0);
		}
		// Each call clears the temporary score and the coin flag, and the four calls leave SCORE
		// at 4.
		assertEquals(0, Constants.TMP_SCORE);
		assertEquals(4, Constants.SCORE);
		assertFalse(Constants.GET_COIN);
	}

	@Test
	public void onlyAHigherScoreBecomesTheBest() {
		start();
		assertEquals(0, MData.loadScore());
		// Pairs of saved score and expected best: 5 becomes the best, 3 and then 5 keep 5, and 8
		// replaces it.
		int[][] saves = { { 5, 5 }, { 3, 5 }, { 5, 5 }, { 8, 8 } };
		for (int[] save : saves) {
			MData.saveScore(save[0]);
			assertEquals(save[1], MData.loadScore());
		}
	}

	@Test
	public void runnerFlipsAndTakesItsPoses() {
		// Bands at the game's heights: floor at y 440, ceiling from 54 to 94.
		Rectangle floor = new Rectangle(0, 440, 800, 40, null), ceiling = new Rectangle(0, 54, 800, 40, null);
		Player runner = new Player(0, 0, 65, 95, TiledTextureRegion.create(null, 0, 0, 84, 108, 3, 3, false), null,
				floor, ceiling);
		runner.setType(Player.PLAYER_TYPE.NBT);
		runner.setPosition(260, 350);
		runner.run();
		// Jumping up shows tile 4 with a speed near -12 straight up; back ends the jump and sets a
		// leftward speed below -6.
		runner.jumpUp();
		assertTrue(runner.isFlyingUp && !runner.stayBottom);
		assertEquals(4, runner.getCurrentTileIndex());
		assertTrue(runner.yGo < -11.9f && runner.xGo == 0);
		runner.back();
		assertFalse(runner.isFlyingUp);
		assertTrue(runner.isMovingBack && runner.xGo < -6 && runner.yGo == 0);
		runner.stopMove();
		runner.jumpUp();
		// Updates of 16 ms run until the runner lands on the ceiling.
		while (runner.isFlyingUp) {
			runner.onUpdate(0.016f);
		}
		assertTrue(runner.stayTop && runner.isFlippedHorizontal() && runner.isAnimationRunning());
		assertEquals(180, runner.getRotation(), 0);
		assertTrue(runner.pRectBottom.collidesWith(ceiling));
		// Pause stops the animation and continueState restarts it.
		runner.pause();
		assertFalse(runner.isAnimationRunning());
		runner.continueState();
		assertTrue(runner.isAnimationRunning());
		// Jumping down resets rotation at once and shows tile 5; game over stops movement and
		// shows tile 6, standing.
		runner.jumpDown();
		assertTrue(runner.isFlyingDown && runner.yGo > 11.9f);
		assertEquals(0, runner.getRotation(), 0);
		assertEquals(5, runner.getCurrentTileIndex());
		runner.stateGameOver();
		assertFalse(runner.isFlyingDown || runner.isAnimationRunning());
		assertTrue(runner.stayBottom);
		assertEquals(6, runner.getCurrentTileIndex());
	}

	@Test
	public void runnerHangsUnderABoxOverheadUntilItsFarEdge() {
		startRun();
		tap(400, 240);
		play(800);
		// The runner is flipped back to the floor first; the box is laid on the ceiling and picked
		// 11 back from the list's end.
		lay(true, new int[][] { { 0, 2, 2, 2, 2, -1, 0 }, { 1, 1, 1, 1, 1, 1, 1 } });
		Brick box = Constants.brickListTop.get(Constants.brickListTop.size() - 11);
		playUntil(() -> box.getX() <= 290, 3000);
		// Flipping up as the box reaches x 290 hangs the runner 35 px below the box's y. Past the
		// box's far edge it rises above y 94, the ceiling band's bottom.
		tap(400, 240);
		playUntil(() -> runner().stayTop, 1000);
		assertEquals(box.getY() + 35, runner().getY(), 0);
		playUntil(() -> runner().getY() < 94, 2000);
		assertTrue(runner().stayTop);
		assertFalse(Constants.GAME_OVER);
	}
}
