/*
 * Runs the main play screen, where a lead runner and a chasing follower switch between a floor and
 * a ceiling lane of scrolling bricks. createScene resets the shared static state in Constants,
 * builds the HUD, the two players and the first brick maps, then waits for the first tap. Each
 * frame, onManagedUpdate reads flags that other code sets in Constants. These flags load the next
 * brick grids, change the speed, award coins and detect the follower catching the player. Taps
 * make the player jump, and the follower copies the jump 0.25 s later. Game over shows a child
 * scene whose replay button disposes this scene and builds a fresh one.
 */
package com.sybevio.nbtjump.scenes;

import android.content.Intent;

import com.sybevio.nbtjump.AdsActivity;
import com.sybevio.nbtjump.data.MData;
import com.sybevio.nbtjump.entities.Brick;
import com.sybevio.nbtjump.entities.Player;
import com.sybevio.nbtjump.manager.SceneManager;
import com.sybevio.nbtjump.manager.SoundManager;
import com.sybevio.nbtjump.util.Constants;
import com.sybevio.nbtjump.util.IConstants;
import com.sybevio.nbtjump.util.Utils;

import java.util.ArrayList;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;
import org.andengine.util.math.MathUtils;

public class GameScene extends BaseScene implements IConstants {
	/*• Scene chứa Màn chơi chính của Game
	• Class này bao gồm: Tạo Mới, Gỡ Bỏ Scene */
	private HUD gameHUD;
	/**
	 * mPlayer is the runner the user controls. mFolower is the chaser, and the game ends when it
	 * touches one of the player's lane rectangles.
	 */
	private Player mPlayer, mFolower;

	/**
	 * These are invisible 800x40 lane strips at y 54 (ceiling) and y 440 (floor), handed to both
	 * Player objects as their ground references.
	 */
	private Rectangle rectTop, rectBottom;

	private Sprite btnRateSpr, btnShareSpr, btnPlaySpr;
	private Text scoreText;
	private Sprite bgSpr;
	private AnimatedSprite btnPauseSpr, playerShadow, pointerSpr, bannerSpr;
	private MChildScene childScene;
	// INDEX LAYER GAME
	private final int bgIndex = 0, bottomGroundIndex = 1, topGroundIndex = 2, playerIndex = 3;
	//--- LIST MAP BOTTOM
	private ArrayList<int[][]> listBottomData;
	//--- LIST MAP TOP
	private ArrayList<int[][]> listTopData;
	/**
	 * Shared index into both map lists, so the floor and ceiling grids loaded from one pick stay
	 * paired.
	 */
	private int indexMap = 0;

	@Override
	public void createScene() {
		// The order matters: createBackground must build rectTop/rectBottom before addPlayer
		// passes them to Player. Both players must exist before addFirstGround, because
		// addUserGuide may call run() on them. They must also exist before the bricks, whose
		// constructor takes both players.
		_init();
		createBackground();
		createButtons();
		addPlayer();
		addFolower();
		addScoreText();
		addFirstGround();
		// LOAD_MAP_FIRST is still true here, so these first grids are laid from x 0 and fill the
		// screen, instead of spawning past the right edge.
		createBottomBrick(listBottomData.get(0));
		createTopBrick(listTopData.get(0));
		setOnSceneTouchListener(this);
	}

	private void _init() {
		// Every flag and brick list lives in static Constants, so each new GameScene must reset
		// them here or it would carry state over from the previous game.
		Constants.TMP_SCORE = 0;
		Constants.SCORE = 0;
		Constants.GAME_SPEED = Constants.FIRST_SPEED;
		Constants.GET_COIN = false;
		Constants.GAME_OVER = false;
		Constants.GAME_PAUSE = false;
		Constants.LOAD_MAP_FIRST = true;
		Constants.loadNewBottomData = false;
		Constants.loadNewTopData = false;
		Constants.START_GAME = false;
		Constants.FLAG_SPEED_VALUE = Constants.FLAG_SPEED_DEFAULT;
		Constants.brickListBottom = new ArrayList<Brick>();
		Constants.cacheBrickListBottom = new ArrayList<Brick>();
		Constants.brickListTop = new ArrayList<Brick>();
		Constants.cacheBrickListTop = new ArrayList<Brick>();

		// Both lists hold the same 19 grids in a different order: top lists odd then even, bottom
		// lists even then odd, and both start with M0. A shared indexMap of 1 gives top M1 with
		// bottom M2, while index 0 gives M0 to both.
		listTopData = new ArrayList<int[][]>();
		listTopData.add(M0);
		listTopData.add(M1);
		listTopData.add(M3);
		listTopData.add(M5);
		listTopData.add(M7);
		listTopData.add(M9);
		listTopData.add(M11);
		listTopData.add(M13);
		listTopData.add(M15);
		listTopData.add(M17);
		listTopData.add(M2);
		listTopData.add(M4);
		listTopData.add(M6);
		listTopData.add(M8);
		listTopData.add(M10);
		listTopData.add(M12);
		listTopData.add(M14);
		listTopData.add(M16);
		listTopData.add(M18);

		listBottomData = new ArrayList<int[][]>();
		listBottomData.add(M0);
		listBottomData.add(M2);
		listBottomData.add(M4);
		listBottomData.add(M6);
		listBottomData.add(M8);
		listBottomData.add(M10);
		listBottomData.add(M12);
		listBottomData.add(M14);
		listBottomData.add(M16);
		listBottomData.add(M18);
		listBottomData.add(M1);
		listBottomData.add(M3);
		listBottomData.add(M5);
		listBottomData.add(M7);
		listBottomData.add(M9);
		listBottomData.add(M11);
		listBottomData.add(M13);
		listBottomData.add(M15);
		listBottomData.add(M17);

		// The pause button, score, start banner, guide and game-over child scene all attach to
		// this HUD rather than the scene, so they stay fixed to the camera.
		gameHUD = new HUD();
		camera.setHUD(gameHUD);
	}

	private void addFirstGround() {

		// On the first play, a banner with Play, Share and Rate is shown, and scene taps are
		// ignored until Play is released. Later games skip straight to the tap guide.
		if (Constants.FIRST_PLAY) {
			bannerSpr = new AnimatedSprite(0, 0, 420, 120, res.bannerRegion, vbom);
			bannerSpr.setPosition(400 - bannerSpr.getWidth() / 2, 110);
			bannerSpr.setCurrentTileIndex(0);
			gameHUD.attachChild(bannerSpr);

			btnPlaySpr = new Sprite(0, 0, res.btnPlayRegion, vbom) {
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {

					// Releasing Play clears FIRST_PLAY, which lets onSceneTouchEvent react to
					// taps. It also unregisters and detaches the three menu sprites so their touch
					// areas stop firing.
					if (pSceneTouchEvent.isActionUp()) {
						Constants.FIRST_PLAY = false;
						// UNATTACH BUTTON PLAY GAME
						gameHUD.unregisterTouchArea(btnPlaySpr);
						btnPlaySpr.detachSelf();
						gameHUD.detachChild(btnPlaySpr);
						// ,END UNATTACH

						// UNATTACH BANNER START GAME
						bannerSpr.detachSelf();
						gameHUD.detachChild(bannerSpr);
						// ,END UNATTACH

						// UNATTACH BUTTON RATE
						gameHUD.unregisterTouchArea(btnRateSpr);
						btnRateSpr.detachSelf();
						gameHUD.detachChild(btnRateSpr);
						// ,END UNATTACH

						// UNATTACH BUTTON SHARE
						gameHUD.unregisterTouchArea(btnShareSpr);
						btnShareSpr.detachSelf();
						gameHUD.detachChild(btnShareSpr);
						// ,END UNATTACH

						addUserGuide();
					}

					// Returning true consumes the touch, so other touch areas don't react to it.
					return true;
				}
			};
			// The layout centres items on x 400, taken as the middle of an 800-wide screen. Play
			// sits 15 px under the banner, with Share and Rate 10 px below it, each inset 50 px
			// from the banner edges.
			btnPlaySpr.setPosition(400 - btnPlaySpr.getWidth() / 2, bannerSpr.getY() + bannerSpr.getHeight() + 15);
			gameHUD.attachChild(btnPlaySpr);
			gameHUD.registerTouchArea(btnPlaySpr);

			// BUTTON SHARE
			btnShareSpr = new Sprite(0, 0, res.btnShareRegion, vbom) {
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {

					if (pSceneTouchEvent.isActionUp()) {
						Utils.shareTo(GameScene.this.activity);
					}

					return true;
				}
			};
			btnShareSpr.setPosition(bannerSpr.getX() + 50, btnPlaySpr.getY() + btnPlaySpr.getHeight() + 10);
			gameHUD.attachChild(btnShareSpr);
			gameHUD.registerTouchArea(btnShareSpr);

			// BUTTON RATE
			btnRateSpr = new Sprite(0, 0, res.btnRateRegion, vbom) {
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
						float pTouchAreaLocalY) {

					if (pSceneTouchEvent.isActionUp()) {
						Utils.rate(GameScene.this.activity);
					}

					return true;
				}
			};
			btnRateSpr.setPosition(
					bannerSpr.getX() + bannerSpr.getWidth() - btnRateSpr.getWidth() - 50,
					btnShareSpr.getY());
			gameHUD.attachChild(btnRateSpr);
			gameHUD.registerTouchArea(btnRateSpr);
		} else {
			addUserGuide();
		}
	}

	private void addUserGuide() {
		// The guide plays frames 7 and 8 of the player sheet and frames 0 and 1 of the pointer,
		// each at 300 ms, looping until the first tap removes them.
		playerShadow = new AnimatedSprite(0, 0, 65, 95, res.nbtRegion, vbom);
		playerShadow.setPosition(400 - playerShadow.getWidth() / 2, 140);
		playerShadow.animate(new long[] { 300, 300 }, 7, 8, true);
		gameHUD.attachChild(playerShadow);

		pointerSpr = new AnimatedSprite(0, 0, res.pointerRegion, vbom);
		pointerSpr.setPosition(400 - pointerSpr.getWidth() / 2, playerShadow.getY()
				+ playerShadow.getHeight() + 10);
		pointerSpr.animate(new long[] { 300, 300 }, 0, 1, true);

		gameHUD.attachChild(pointerSpr);

		// The speed moves from FIRST_SPEED to DEFAULT_SPEED, and both players start running even
		// before the game officially starts.
		Constants.GAME_SPEED = Constants.DEFAULT_SPEED;
		mPlayer.run();
		mFolower.run();
	}

	private void createBackground() {

		bgSpr = new Sprite(0, 0, res.bgRegion, vbom);
		bgSpr.setZIndex(bgIndex);

		attachChild(bgSpr);
		// bgSpr gets z-index 0 so it draws behind the players, which get z-index 3. The z-index
		// takes effect only after sortChildren.
		sortChildren();

		rectTop = new Rectangle(0, 54, 800, 40, vbom);
		rectTop.setColor(Color.TRANSPARENT);
		attachChild(rectTop);
		rectBottom = new Rectangle(0, 440, 800, 40, vbom);
		rectBottom.setColor(Color.TRANSPARENT);
		attachChild(rectBottom);
	}

	private void createButtons() {

		btnPauseSpr = new AnimatedSprite(0, 0, 55, 55, res.btnPauseRegion, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {

				// Acts on touch-down and is ignored after game over. The check !(START_GAME &&
				// !GAME_PAUSE) resumes when the game hasn't started or is paused, and pauses only
				// a running game. Tile 0 is the pause look and tile 1 the resume look.
				if (pSceneTouchEvent.isActionDown() && !Constants.GAME_OVER) {
					if (!(Constants.START_GAME && !Constants.GAME_PAUSE)) {
						Constants.GAME_PAUSE = false;
						btnPauseSpr.setCurrentTileIndex(0);

						mPlayer.continueState();
						mFolower.continueState();

					} else {
						Constants.GAME_PAUSE = true;
						btnPauseSpr.setCurrentTileIndex(1);
						mPlayer.pause();
						mFolower.pause();

					}
				}

				return true;
			}
		};
		btnPauseSpr.setPosition(720, 0);
		btnPauseSpr.setCurrentTileIndex(0);
		gameHUD.attachChild(btnPauseSpr);
		gameHUD.registerTouchArea(btnPauseSpr);

		// Kept hidden until the first scene tap sets START_GAME.
		btnPauseSpr.setVisible(false);
	}

	private void addPlayer() {
		// The player and follower share the lane rectangles. The follower is larger (90x120
		// against 65x95) and starts 235 px behind the player.
		mPlayer = new Player(0, 0, 65, 95, res.nbtRegion, vbom, rectBottom, rectTop);
		mPlayer.setType(Player.PLAYER_TYPE.NBT);
		mPlayer.setPosition(260, 350);
		mPlayer.stay();
		mPlayer.setZIndex(playerIndex);
		attachChild(mPlayer);
		sortChildren();
	}

	private void addFolower() {

		mFolower = new Player(0, 0, 90, 120, res.cenRegion, vbom, rectBottom, rectTop);
		mFolower.setType(Player.PLAYER_TYPE.CEN);
		mFolower.setPosition(25, 325);
		mFolower.stay();
		mFolower.setZIndex(playerIndex);
		attachChild(mFolower);

		sortChildren();
	}

	private void addScoreText() {

		scoreText = new Text(400, 240, res.scoreFont, "EXAMPLESTUDIO", vbom);
		scoreText.setPosition(25, 2.5f);
		scoreText.setText("0");
		// The text is built with a longer placeholder string and then set to "0". It stays hidden
		// until the first tap.
		scoreText.setVisible(false);
		gameHUD.attachChild(scoreText);
	}

	private void setScore() {
		// Runs once per GET_COIN flag, which is cleared below so one coin scores once. SCORE keeps
		// rising, while TMP_SCORE drives a speed cycle: at exactly 20 the speed becomes
		// FAST_SPEED, and at 50, 75 and 85 it becomes 12. When TMP_SCORE reaches 120, it resets to
		// 0 and the speed drops back to DEFAULT_SPEED, so the cycle repeats every 120 coins.
		SoundManager.playSound(res.getCoin, true, false);
		Constants.SCORE++;
		Constants.TMP_SCORE++;
		scoreText.setText(String.valueOf(Constants.SCORE));
		Constants.GET_COIN = false;

		switch (Constants.TMP_SCORE) {
		case 20:
			Constants.GAME_SPEED = Constants.FAST_SPEED;
			break;
		case 50:
			Constants.GAME_SPEED = 12f;
			break;
		case 75:
			Constants.GAME_SPEED = 12f;
			break;
		case 85:
			Constants.GAME_SPEED = 12f;
			break;
		}
		if (Constants.TMP_SCORE >= 120) {
			Constants.TMP_SCORE = 0;
			Constants.GAME_SPEED = Constants.DEFAULT_SPEED;
		}

	}

	private void createBottomBrick(int[][] data) {

		// Cells with 0 or -1 make no brick. Each other cell takes the last brick from the cache
		// list, or builds a new one if the cache is empty, then sets its type and edge rectangles.
		for (int i = 0; i < data.length; i++) {
			for (int j = 0; j < data[0].length; j++) {
				int valBrick = data[i][j];
				// neu data = 0 || -1
				if (!(valBrick == 0 || valBrick == -1)) {
					// check brick cache list
					Brick brick;
					if (!Constants.cacheBrickListBottom.isEmpty()) {
						int lastIdx = Constants.cacheBrickListBottom.size() - 1;
						brick = Constants.cacheBrickListBottom.get(lastIdx);
						Constants.cacheBrickListBottom.remove(lastIdx);
					} else {
						brick = new Brick(0, 0, 40, 40, res.brickRegion, res, vbom,
								Brick.POSITION.BOTTOM, mPlayer, mFolower, res.engine);
					}
					
					// set Brick Type
					setBrickType(brick, valBrick);
					// set pRect
					setBrickRect(i, j, data, brick);

					// Rows stack upward from the screen bottom: y = 480 - mWidth*rows + mWidth*i.
					// With 3 rows and an mWidth of 40, row 0 sits at y 360 and row 2 at y 440, so
					// the grid ends at 480. After the first load, x is offset by 800 so new grids
					// spawn off the right edge.
					if (!Constants.LOAD_MAP_FIRST) {
						brick.setPosition(800 + brick.mWidth * j,
								480 - brick.mWidth * data.length + brick.mWidth
										* i);
					} else {
						brick.setPosition(brick.mWidth * j,
								480 - brick.mWidth * data.length + brick.mWidth
										* i);
					}

					attachChild(brick);
					Constants.brickListBottom.add(brick);
					// start Timer Handler
					brick.handler();
				}
			}
		}
		// Clearing the flag means onManagedUpdate loads only one grid per request.
		Constants.loadNewBottomData = false;
	}

	private void createTopBrick(int[][] data) {

		for (int i = 0; i < data.length; i++) {
			for (int j = 0; j < data[0].length; j++) {
				int valBrick = data[i][j];
				// neu data = 0 || -1
				if (!(valBrick == 0 || valBrick == -1)) {
					// check brick cache list
					Brick brick;
					if (!Constants.cacheBrickListTop.isEmpty()) {
						int lastIdx = Constants.cacheBrickListTop.size() - 1;
						brick = Constants.cacheBrickListTop.get(lastIdx);
						Constants.cacheBrickListTop.remove(lastIdx);
					} else {
						brick = new Brick(0, 0, 40, 40, res.brickRegion, res, vbom,
								Brick.POSITION.TOP, mPlayer, mFolower, res.engine);
					}
					
					// set Brick Type
					setBrickType(brick, valBrick);
					// set pRect
					setBrickRect(i, j, data, brick);

					if (!Constants.LOAD_MAP_FIRST) {
						// The ceiling grid is flipped vertically: y = 54 + mWidth*(rows-1-i). The
						// last row sits at y 54, the top lane strip, and row 0 hangs lowest.
						brick.setPosition(800 + brick.mWidth * j, 54
								+ brick.mWidth * (data.length - 1 - i));
					} else {
						brick.setPosition(brick.mWidth * j, 54 + brick.mWidth
								* (data.length - 1 - i));
					}

					attachChild(brick);
					Constants.brickListTop.add(brick);
					// start Timer Handler
					brick.handler();
				}
			}
		}
		Constants.loadNewTopData = false;
	}

	private void setBrickRect(int i, int j, int[][] data, Brick brick) {
		int valBrick = data[i][j];

		// Value 4 (coin) gets no edge rectangles at all.
		if (!(valBrick == 4)) {
			
			// Every non-coin cell gets a top rectangle, except a box (2) with another box directly
			// above it. In a stack of boxes, only the highest one gets a top edge.
			if (!(valBrick == 2 && i - 1 >= 0 && data[i - 1][j] == valBrick)) {
				brick.attachChild(brick.topRect);
				brick.haveTopRect = true;
			}

			// Side edges apply only to types other than 1 and 3. A right edge is added when the
			// next cell is -1, and a left edge when the previous cell is 0. Cells in the first or
			// last column never get the missing-side edge.
			if (!(valBrick == 1 || valBrick == 3)) {
				// right edge when the next cell is -1
				if (j + 1 < data[0].length) {

					if (data[i][j + 1] == -1) {
						brick.attachChild(brick.rightRect);
						brick.haveRightRect = true;
					}

				}
				// left edge when the previous cell is 0
				if (j - 1 >= 0) {
					if (data[i][j - 1] == 0) {
						brick.attachChild(brick.leftRect);
						brick.haveLeftRect = true;
					}

				}
			}
		}

	}

	private void setBrickType(Brick brick, int valBrick) {
		// set type
		switch (valBrick) {
		case 1:
			brick.setType(Brick.BRICK_TYPE.BRICK);
			break;
		case 2:
			brick.setType(Brick.BRICK_TYPE.BOX);
			break;
		case 3:
			brick.setType(Brick.BRICK_TYPE.SLIDE);
			break;
		case 4:
			brick.setType(Brick.BRICK_TYPE.COIN);
			break;
		case 5:
			brick.setType(Brick.BRICK_TYPE.DEFAULT);
			break;
		case 6:
			brick.setType(Brick.BRICK_TYPE.BRIDE);
			break;
		case -2:
			brick.setType(Brick.BRICK_TYPE.STOP_SLIDE);
			break;
		case -3:
			brick.setType(Brick.BRICK_TYPE.START_SLIDE);
			break;
		}
	}

	protected void onManagedUpdate(float pSecondsElapsed) {

		// Nothing below runs while paused or after game over. super.onManagedUpdate still runs, so
		// child entities keep updating.
		if (!Constants.GAME_PAUSE) {
			if (!Constants.GAME_OVER) {

				// The bottom flag is checked first, so a new random index is chosen before the top
				// grid reads it. Before the game starts, indexMap stays 0, so M0 repeats.
				// Afterwards, MathUtils.random(1, size-1) picks from 1 to 18, both ends included,
				// so M0 is never picked again.
				if (Constants.loadNewBottomData) {
					if (Constants.START_GAME) {
						indexMap = MathUtils.random(1, listBottomData.size() - 1);
					}

					createBottomBrick(listBottomData.get(indexMap));

				}
				if (Constants.loadNewTopData) {
					createTopBrick(listTopData.get(indexMap));
				}
				if (Constants.START_GAME) {
					// FLAG_SPEED_ON holds FAST_SPEED every frame. FLAG_SPEED_OFF drops only
					// FAST_SPEED back to DEFAULT_SPEED, then resets the flag to DEFAULT, so the
					// drop is applied just once.
					if (Constants.FLAG_SPEED_VALUE == Constants.FLAG_SPEED_ON
							&& Constants.GAME_SPEED != Constants.FAST_SPEED) {
						Constants.GAME_SPEED = Constants.FAST_SPEED;

					}

					if (Constants.FLAG_SPEED_VALUE == Constants.FLAG_SPEED_OFF) {
						if (Constants.GAME_SPEED == Constants.FAST_SPEED) {
							Constants.GAME_SPEED = Constants.DEFAULT_SPEED;
						}
						Constants.FLAG_SPEED_VALUE = Constants.FLAG_SPEED_DEFAULT;
					}

					// check GAME OVER
					if (mPlayer != null && mFolower != null) {
						// The game ends when the follower overlaps either lane rectangle held by
						// the player.
						if (mPlayer.pRectBottom.collidesWith(mFolower)
								|| mPlayer.pRectTop.collidesWith(mFolower)) {
							gameOver();
						}
					}

					if (Constants.GET_COIN) {
						setScore();
					}

				}
			}
		}

		super.onManagedUpdate(pSecondsElapsed);
	}

	private void gameOver() {
		// GAME_PAUSE and GAME_OVER are both set, so onManagedUpdate, the pause button and tap
		// jumps all stop acting.
		Constants.GAME_PAUSE = true;
		Constants.GAME_OVER = true;


		btnPauseSpr.setVisible(false);
		scoreText.setVisible(false);
		mPlayer.stateGameOver();
		mFolower.stateGameOver();
		MData.saveScore(Constants.SCORE);

		addChildScene();
		// Counting from 0, game overs one to five only increment the counter. The sixth, when the
		// counter is already 5, opens AdsActivity and resets the counter to 0.
		if (Constants.COUNT_GAME_OVER < 5) {
			Constants.COUNT_GAME_OVER++;
		} else {
			changeActivity();
			Constants.COUNT_GAME_OVER = 0;
		}
	}

	private void addChildScene() {
		// Built once per scene. In AndEngine, the arguments false, true, true make the child scene
		// modal for update and touch but not for drawing, so the HUD below still draws.
		if (childScene == null) {
			childScene = new MChildScene(activity, res.camera, res, vbom) {

				@Override
				public void onClick(int whichBtn) {
					switch (whichBtn) {
					case 1:
						// Replay disposes this scene first, then asks SceneManager for a new one,
						// whose _init resets all the static state.
						GameScene.this.disposeScene();
						SceneManager.getInstance().createGameScene();
						break;
					case 2:
						Utils.shareTo(GameScene.this.activity);
						break;
					case 3:
						Utils.rate(GameScene.this.activity);
						break;
					}
				}
			};
			gameHUD.setChildScene(childScene, false, true, true);
		}
	}

	private void changeActivity() {
		Intent intent = new Intent(activity, AdsActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// FIRST PRESS
		if (pSceneTouchEvent.isActionUp() && !Constants.FIRST_PLAY) {

			if (!Constants.START_GAME) {
				Constants.START_GAME = true;
				btnPauseSpr.setVisible(true);
				scoreText.setVisible(true);

				// remove user guide
				playerShadow.detachSelf();
				gameHUD.detachChild(playerShadow);

				// remove pointer
				pointerSpr.detachSelf();
				gameHUD.detachChild(pointerSpr);

			}

			if (!Constants.GAME_OVER && !Constants.GAME_PAUSE) {

				// The tap first calls stopMove if the player is moving back.
				if (mPlayer.isMovingBack) {
					mPlayer.stopMove();
				}

				// A jump is allowed only when the player is resting on a lane and not already
				// flying. The follower is scheduled to copy the jump 0.25 s later, and only if it
				// is on the same lane then. Each timer unregisters itself after firing once.
				if (mPlayer.stayBottom && !mPlayer.isFlyingUp && !mPlayer.isFlyingDown) {
					mPlayer.jumpUp();

					SoundManager.playSound(res.jumpUp, true, false);
					registerUpdateHandler(new TimerHandler(0.25f, new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							if (mFolower.stayBottom) {
								mFolower.jumpUp();
							}

							GameScene.this.unregisterUpdateHandler(pTimerHandler);
						}
					}));
				}

				if (mPlayer.stayTop && !mPlayer.isFlyingDown && !mPlayer.isFlyingUp) {
					mPlayer.jumpDown();

					SoundManager.playSound(res.jumpDown, true, false);
					registerUpdateHandler(new TimerHandler(0.25f, new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							if (mFolower.stayTop) {
								mFolower.jumpDown();
							}

							GameScene.this.unregisterUpdateHandler(pTimerHandler);
						}
					}));
				}
			}
		}
		// Returning false leaves the event open to other handlers.
		return false;
	}

	@Override
	public void onBackKeyPressed() {
		// Ends the whole app process rather than returning to another scene.
		System.exit(0);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene() {
		// The shared lists are emptied at once, but entity cleanup runs on the update thread. This
		// keeps detaching and clearing handlers from happening in the middle of an engine update.
		Constants.brickListBottom.clear();
		Constants.cacheBrickListBottom.clear();
		Constants.brickListTop.clear();
		Constants.cacheBrickListTop.clear();
		listTopData.clear();
		listBottomData.clear();

		engine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				for (int i = 0; i < getChildCount(); i++) {
					IEntity pObject = getChildByIndex(i);
					if (pObject != null) {
						Utils.cleanEntity(pObject);
					}
				}

				GameScene.this.detachChildren();
				camera.setChaseEntity(null);
				GameScene.this.clearTouchAreas();
				GameScene.this.clearEntityModifiers();
				GameScene.this.clearUpdateHandlers();
			}
		});

		if (mPlayer != null && mFolower != null) {
			mPlayer = null;
			mFolower = null;
		}
		// Resources are unloaded right away, even though the entity cleanup above is queued to run
		// later on the update thread.
		res.unloadGameSceneResources();
	}

}
