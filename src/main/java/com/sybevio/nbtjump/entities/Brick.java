/*
 * A scrolling tile on the TOP or BOTTOM lane, typed as a brick, box, slide, coin or bride. Each
 * frame onManagedUpdate moves it left, and the handler from handler() recycles it into the static
 * cache lists once it leaves the 800 by 480 view and asks for new map data. It also tests the
 * brick against the player until the player passes it, then against the follower. Three invisible
 * sensor rectangles drive the player tests, and many results go into static Constants flags shared
 * with the game.
 */
package com.sybevio.nbtjump.entities;

import com.sybevio.nbtjump.manager.ResourceManager;
import com.sybevio.nbtjump.util.Constants;
import com.sybevio.nbtjump.util.Utils;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.QuadraticBezierCurveMoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.math.MathUtils;

public class Brick extends AnimatedSprite {
	private Brick instance = this;
	private boolean isCollidesLeftRect = false;
	private boolean isCollidesRightRect = false;
	private boolean isCollidesTopRect = false;
	/**
	 * Switches that enable each sensor's test in handler(); reset() clears all three, so a
	 * recycled brick has none enabled until they are set again.
	 */
	public boolean haveTopRect = false;
	public boolean haveLeftRect = false;
	public boolean haveRightRect = false;
	private boolean isCollidesVsFolower = false;
	private QuadraticBezierCurveMoveModifier moveQ;
	private MoveYModifier moveY;
	private float rotation = 0.0F;
	private boolean throwPlayer = false;
	private boolean throwFolower = false;
	private boolean checkLastIndex = false;
	private boolean coinCollidesVsPlayer = false;

	public static enum POSITION {
		TOP, BOTTOM, UNKNOW
	}

	public static enum BRICK_TYPE {
		BRICK, BOX, START_SLIDE, SLIDE, STOP_SLIDE, COIN, BRIDE, DEFAULT
	}

	public POSITION bPos = POSITION.UNKNOW;
	public BRICK_TYPE bType = BRICK_TYPE.BRICK;

	private float xGo, xCenter, yCenter;
	public float mWidth = 40, mHeight = mWidth;

	private Player mPlayer, mFolower;

	private Engine mEngine;

	public Rectangle leftRect, topRect, rightRect;

	public Brick(float pX, float pY, float _width, float _height,
			TiledTextureRegion pTextureRegion, ResourceManager _res,
			VertexBufferObjectManager vbom, POSITION p, Player _player,
			Player _folower, Engine _engine) {
		super(pX, pY, _width, _height, pTextureRegion, vbom);
		bPos = p;
		mFolower = _folower;
		mPlayer = _player;
		mEngine = _engine;
		mWidth = _width;
		mHeight = _height;

		// Side sensors become 15 wide and as tall as the brick; the top sensor becomes as wide as
		// the brick and 15 tall.
		leftRect = new Rectangle(pX, pY, 1, 1, vbom);
		topRect = new Rectangle(pX, pY, 1, 1, vbom);
		rightRect = new Rectangle(pX, pY, 1, 1, vbom);
		leftRect.setColor(Color.TRANSPARENT);
		topRect.setColor(Color.TRANSPARENT);
		rightRect.setColor(Color.TRANSPARENT);
		leftRect.setHeight(mHeight);
		leftRect.setWidth(15f);
		leftRect.setPosition(pX, pY);
		topRect.setWidth(mWidth);
		topRect.setHeight(15f);
		// For a 40 by 40 brick at (100, 200), BOTTOM puts the top sensor at (100, 200) and the
		// right one at (160, 160), and TOP puts them at (100, 240) and (160, 240). UNKNOW takes
		// the TOP placement for the top sensor and the BOTTOM one for the right.
		if (bPos == POSITION.BOTTOM) {
			topRect.setPosition(pX, pY);
		} else {
			topRect.setPosition(pX, mHeight + pY);
		}
		rightRect.setHeight(mHeight);
		rightRect.setWidth(15f);
		if (bPos == POSITION.TOP) {
			rightRect.setPosition(mWidth + pX + 20f, mHeight + pY);
		} else {
			rightRect.setPosition(mWidth + pX + 20f, pY - mHeight);
		}
	}

	public void setLocation(POSITION pos) {
		this.bPos = pos;
	}

	public void setType(BRICK_TYPE type) {
		this.bType = type;
		switch (this.bType) {
		case BRICK:
			// Random tile from 1 to 9, both ends included.
			this.setCurrentTileIndex(MathUtils.random(1, 9));
			break;
		case BOX:
			this.setCurrentTileIndex(0);
			break;
		case START_SLIDE:
			this.setCurrentTileIndex(2);
			break;
		case SLIDE:
			// Eight 70 ms durations match the eight looping frames 10 to 17.
			long[] pFrameDurations = { 70, 70, 70, 70, 70, 70, 70, 70 };
			this.animate(pFrameDurations, 10, 17, true);
			break;
		case STOP_SLIDE:
			this.setCurrentTileIndex(2);
			break;
		case COIN:
			// Scaling about the center shrinks the coin to 85 percent in place.
			this.setScaleCenter(mWidth/2, mHeight/2);
			this.setScale(0.85f);
			long[] pFrameDurations2 = { 70, 70, 70, 70, 70, 70, 70, 70 };
			this.animate(pFrameDurations2, 22, 29, true);
			break;
		case BRIDE:
			this.setCurrentTileIndex(0);
			break;
		case DEFAULT:
			this.setCurrentTileIndex(1);
			break;
		}
	}

	public void handler() {
		registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// After game over the self reference is cleared and each later update returns
				// before any test.
				if (Constants.GAME_OVER) {
					instance = null;
				}
				if (Constants.GAME_PAUSE || Constants.GAME_OVER) {
					return;
				}
				// reset brick off screen
				if (getX() <= -mWidth || getY() <= -mHeight || getY() >= 480f
						|| coinCollidesVsPlayer) {
					// Leaving means fully past the left edge (x at or below -40 for a 40 wide
					// brick), above the top, below the 480 high view, or a collected coin. The
					// update thread then resets the brick and moves it from its lane's live list
					// to its cache list.
					mEngine.runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							instance.reset();
							if (bPos == POSITION.TOP) {
								Constants.cacheBrickListTop.add(instance);
								Constants.brickListTop.remove(instance);
							} else {
								Constants.cacheBrickListBottom.add(instance);
								Constants.brickListBottom.remove(instance);
							}
							Utils.cleanEntity(instance);
						}
					});
				}
				// check brick been throw or not (Player)
				if (!throwPlayer && getX() - mPlayer.getX() <= -mWidth) {
					// The player has passed once the brick's x trails the player's by a full width
					// or more; after that only the follower is tested.
					throwPlayer = true;
				}
				// check to load new Data map
				if (!checkLastIndex
						&& instance.equals(Constants.brickListBottom
								.get(Constants.brickListBottom.size() - 1))
						&& getX() <= 800.0F
						&& !Constants.loadNewBottomData) {
					// Fires once per brick use, when the last bottom-list brick comes within the
					// 800 wide view; get(size() - 1) needs that list non-empty.
					Constants.loadNewBottomData = true;
					Constants.loadNewTopData = true;
					checkLastIndex = true;
					Constants.LOAD_MAP_FIRST = false;
				}
				// process box bump and stop player if throwPlayer == false
				if (!throwPlayer) {
					if (getX() < 350.0F) {
						changeSpeed();
						if (bType == BRICK_TYPE.COIN
								&& !coinCollidesVsPlayer
								&& mPlayer.collidesWith(instance)) {
							// The flag makes the off-screen check recycle this coin on the next
							// update.
							coinCollidesVsPlayer = true;
							Constants.GET_COIN = true;
						}
						if (bPos == POSITION.TOP) {
							if (mPlayer.isFlyingUp
									&& (bType == BRICK_TYPE.BOX || bType == BRICK_TYPE.BRIDE)
									&& haveTopRect
									&& (mPlayer.pRectTop.collidesWith(topRect) || mPlayer.pRectBottom
											.collidesWith(topRect))
									&& (!haveRightRect || (haveRightRect && !isCollidesRightRect))) {
								// The player flying up into a TOP box or bride stops with its top
								// 5 inside the brick's lower edge, unless the right sensor was
								// already hit.
								isCollidesTopRect = true;
								mPlayer.stopUp();
								mPlayer.setY(getY() + mHeight - 5.0f);
							}
							if (mPlayer.stayTop) {
								if (haveRightRect
										&& !isCollidesRightRect
										&& mPlayer.pRectBottom
												.collidesWith(rightRect)) {
									// Detaching the sensor and setting the flag make this jump
									// fire only once.
									isCollidesRightRect = true;
									detachChild(rightRect);
									mPlayer.jumpUp();
								}
								if (haveLeftRect
										&& !isCollidesLeftRect
										&& !isCollidesTopRect
										&& mPlayer.pRectBottom
												.collidesWith(leftRect)) {
									// The left sensor pushes the player back only if the player
									// did not land on this brick's top first.
									isCollidesLeftRect = true;
									detachChild(leftRect);
									mPlayer.back();
								}
							}
						}

						if (bPos == POSITION.BOTTOM) {
							if (mPlayer.isFlyingDown
									&& (bType == BRICK_TYPE.BOX || bType == BRICK_TYPE.BRIDE)
									&& haveTopRect
									&& mPlayer.pRectBottom
											.collidesWith(topRect)
									&& (!haveRightRect || (haveRightRect && !isCollidesRightRect))) {
								isCollidesTopRect = true;
								// Mirror of the TOP case: the falling player stops with its bottom
								// 8 inside the brick's top.
								mPlayer.stopDown();
								mPlayer.setY(getY() - mPlayer.getHeight()
										+ 8);
							}
							if (mPlayer.stayBottom) {
								if (haveRightRect
										&& !isCollidesRightRect
										&& mPlayer.pRectBottom
												.collidesWith(rightRect)) {
									isCollidesRightRect = true;
									detachChild(rightRect);
									mPlayer.jumpDown();
								}
								if (haveLeftRect
										&& !isCollidesLeftRect
										&& !isCollidesTopRect
										&& mPlayer.pRectBottom
												.collidesWith(leftRect)) {
									isCollidesLeftRect = true;
									detachChild(leftRect);
									mPlayer.back();
								}
							}
						}
					}
				} else {
					// check brick been throw or not (Folower)
					if (!throwFolower
							&& getX() - mFolower.getX() <= -mWidth) {
						throwFolower = true;
					}
					// process folower bump box
					if (!throwFolower) {
						if ((bType == BRICK_TYPE.BOX || bType == BRICK_TYPE.COIN)
								&& !isCollidesVsFolower
								&& mFolower.collidesWith(instance)) {
							// The follower knocks a box or coin away once; a bride is shifted
							// instead.
							isCollidesVsFolower = true;
							processBox();
						}
						if (bType == BRICK_TYPE.BRIDE
								&& !isCollidesVsFolower
								&& mFolower.collidesWith(instance)) {
							isCollidesVsFolower = true;
							processBride();
						}
					}
				}
			}
		});
	}

	private void processBride() {
		if (bPos == POSITION.TOP)
			setY(getY() - mHeight);
		else
			setY(getY() + mHeight);
	}

	private void changeSpeed() {
		// The speed flag moves one way: DEFAULT to ON on a start or slide tile, ON to OFF on a
		// stop tile, each only while the player touches the top sensor.
		if ((bType == BRICK_TYPE.START_SLIDE || bType == BRICK_TYPE.SLIDE)
				&& Constants.FLAG_SPEED_VALUE == Constants.FLAG_SPEED_DEFAULT
				&& this.mPlayer.collidesWith(this.topRect)) {
			Constants.FLAG_SPEED_VALUE = Constants.FLAG_SPEED_ON;
		}
		if (bType == BRICK_TYPE.STOP_SLIDE
				&& Constants.FLAG_SPEED_VALUE == Constants.FLAG_SPEED_ON
				&& this.mPlayer.collidesWith(this.topRect)) {
			Constants.FLAG_SPEED_VALUE = Constants.FLAG_SPEED_OFF;
		}
	}

	private void processBox() {
		this.setRotationCenter(mWidth / 2, mHeight / 2);
		// A 0.0001 s timer that resets itself fires on about every update, adding 10 degrees of
		// spin each time.
		registerUpdateHandler(new TimerHandler(0.0001f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				rotation += 10;
				setRotation(rotation);
				pTimerHandler.reset();
			}
		}));
		// Over 0.5 s the box arcs away: a 40 by 40 BOTTOM box at (300, 400) passes control point
		// (380, 280) and ends at (460, 520), below the 480 limit, so it gets recycled. A TOP box
		// ends at y -40.
		if (bPos == POSITION.BOTTOM)
			moveQ = new QuadraticBezierCurveMoveModifier(0.5f, this.getX(),
					this.getY(), this.getX() + mWidth * 2, this.getY()
							- mHeight * 3, this.getX() + mWidth * 4,
					480 + mHeight);
		else
			moveQ = new QuadraticBezierCurveMoveModifier(0.5f, this.getX(),
					this.getY(), this.getX() + mWidth * 2, this.getY()
							+ mHeight * 3, this.getX() + mWidth * 4, -mHeight);
		moveQ.setAutoUnregisterWhenFinished(true);
		registerEntityModifier(moveQ);
	}

	@Override
	public void reset() {
		// Clears each per-use flag and modifier so a brick taken from a cache list starts fresh.
		this.setScale(1.0f);
		this.setRotation(0.0f);
		this.stopAnimation();
		this.unregisterEntityModifier(moveQ);
		this.unregisterEntityModifier(moveY);
		throwFolower = false;
		throwPlayer = false;
		checkLastIndex = false;
		isCollidesLeftRect = false;
		isCollidesRightRect = false;
		isCollidesTopRect = false;
		isCollidesVsFolower = false;
		haveLeftRect = false;
		haveRightRect = false;
		haveTopRect = false;
		coinCollidesVsPlayer = false;
	}

	public void move() {
		this.setPosition(getX() + xGo, getY());
	}

	public void setMoveX(float pX, float pY) {
		// The step comes from the angle between the brick's center and its top-left corner, scaled
		// by GAME_SPEED. It is recomputed each frame, so a new GAME_SPEED takes effect at once.
		xCenter = pX + mWidth / 2;
		yCenter = pY + mHeight / 2;
		// Calculate angle between two points
		float angle = (float) Utils.getAngle(xCenter, yCenter, pX, pY);
		// | GO X
		xGo = (float) (Math.sin(Math.toRadians(angle)) * Constants.GAME_SPEED);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (!Constants.GAME_PAUSE && !Constants.GAME_OVER) {
			// Movement stops while paused or after game over; super still runs, so animation keeps
			// going.
			this.setMoveX(this.getX(), this.getY());
			move();
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
