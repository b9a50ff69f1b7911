/*
 * Drives a runner sprite that sits on a bottom bar, jumps up to a top bar and runs there upside
 * down, then drops back. Input methods such as jumpUp, jumpDown and back set the motion flags and
 * a per-frame step (xGo, yGo). onManagedUpdate applies that step each frame while the game is not
 * paused. When the sprite hits bgRectBottom or bgRectTop, stopDown or stopUp ends the move and
 * restarts the run animation. Animation frames depend on both pType and the current STATE, and
 * setType must run before pRectBottom or pRectTop are read.
 */
package com.sybevio.nbtjump.entities;

import com.sybevio.nbtjump.util.Constants;
import com.sybevio.nbtjump.util.Utils;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class Player extends AnimatedSprite {
	/**
	 * Animation states kept in pState; updateAnimate handles GAME_OVER only for CEN and NBT.
	 */
	private enum STATE {
		RUN, JUMP, DOWN, GAME_OVER;
	}
	
	public enum PLAYER_TYPE{
		CEN, DRM, NBT, XKO, XKA
	}
	
	/**
	 * Transparent child rectangles near the sprite's bottom and top edges; they are null until
	 * setType runs.
	 */
	public Rectangle pRectBottom, pRectTop;
	
	/**
	 * Displacement added to the position on every move() call, so speed is per frame, not per
	 * second.
	 */
	public float xGo;
	public float yGo;
	public float xCenter;
	public float yCenter;
	
	/**
	 * Length of the step vector that updateMoveY and updateMoveX split by angle.
	 */
	public float interval = 12;

	private VertexBufferObjectManager vbom;

	/**
	 * Collision targets checked in onManagedUpdate to end a downward or upward flight.
	 */
	private Rectangle bgRectBottom; 
	private Rectangle bgRectTop;
	
	public boolean isFlyingUp = false;
	public boolean isFlyingDown = false;
	public boolean isMovingBack = false;
	public boolean stayBottom = true;
	public boolean stayTop = false;
	public PLAYER_TYPE pType = PLAYER_TYPE.NBT;
	private STATE pState = STATE.RUN;
	
	public Player(float posX, float posY, float width, float height,
			ITiledTextureRegion tiledTextureRegion,
			VertexBufferObjectManager vbom, Rectangle bgBottom, Rectangle bgTop) {
		super(posX, posY, width, height, tiledTextureRegion,
				vbom);
		bgRectBottom = bgBottom;
		bgRectTop = bgTop;
		this.vbom = vbom;
		
		isFlyingDown = false;
		isFlyingUp = false;
		
		stayBottom = true;
		stayTop = false;
	}
	
	/**
	 * Each call creates and attaches a new pair of 30x20 rectangles; NBT places them at x=12 and
	 * the other types at x=25, with the top one at y=15 and the bottom one 20 above the sprite's
	 * bottom edge.
	 */
	public void setType(PLAYER_TYPE type){
		pType = type;
		if (pType == PLAYER_TYPE.NBT){
			pRectBottom = new Rectangle(12, getHeight() - 20, 30, 20,vbom);
			pRectBottom.setColor(Color.TRANSPARENT);
			attachChild(pRectBottom);
			
			pRectTop = new Rectangle(12, 15, 30, 20,vbom);
			pRectTop.setColor(Color.TRANSPARENT);
			attachChild(pRectTop);
		}else{
			pRectBottom = new Rectangle(25, getHeight() - 20, 30, 20,vbom);
			pRectBottom.setColor(Color.TRANSPARENT);
			attachChild(pRectBottom);
			
			pRectTop = new Rectangle(25, 15, 30, 20,vbom);
			pRectTop.setColor(Color.TRANSPARENT);
			attachChild(pRectTop);
		}
	}

	public void move() {
		setPosition(getX() + xGo, getY() + yGo);
	}

	public void stopMove() {
		xGo = 0;
		yGo = 0;

		isFlyingUp = false;
		isFlyingDown = false;
		isMovingBack = false;
	}

	public void updateMoveY(float px, float py, boolean fly) {
		xCenter = (getX() + getWidth() / 2);
		yCenter = (getY() + getHeight() / 2);

		// The angle from the sprite's centre to (px, py) is used in degrees and converted to
		// radians below.
		float a = (float) Utils.getAngle(xCenter, yCenter, px, py);

		xGo = 0;
		// Only the sign depends on fly: if the angle gave |cos| = 0.5, yGo is -6 for a flight up
		// (y shrinking) and +6 for a drop.
		if (fly) {
			yGo = -Math.abs((float) (interval * Math.cos(Math.toRadians(a))));
		} else {
			yGo = Math.abs((float) (interval * Math.cos(Math.toRadians(a))));
		}
	}

	public void updateMoveX(float px, float py) {
		xCenter = (getX() + getWidth() / 2);
		yCenter = (getY() + getHeight() / 2);

		float a = (float) Utils.getAngle(xCenter, yCenter, px, py);

		yGo = 0;
		// Unlike updateMoveY, the sine is not made absolute, so xGo can be negative.
		xGo = (float) (interval * Math.sin(Math.toRadians(a)));
	}
	
	/**
	 * Only CEN and NBT have a resting pose; the other types keep whatever frame is showing.
	 */
	public void stay(){
		switch (pType) {
		case CEN:
			animate(new long[]{250,250,250,250}, 7, 10, true);
			break;
		case NBT:
			setCurrentTileIndex(6);
			break;
		}
	}
	
	/**
	 * Only the RUN animation loops; JUMP and DOWN show a single still tile and need no stopping.
	 */
	public void pause(){
		if (pState == STATE.RUN)
		stopAnimation();
	}
	
	public void continueState(){
		if (pState == STATE.RUN)
			run();
	}
	
	public void run(){
		updateAnimate(pType, STATE.RUN);
	}
	
	public void jump(){
		stopAnimation();
		updateAnimate(pType, STATE.JUMP);
		// Aims at y=0 with fly=true, so yGo is never positive.
		updateMoveY(getX(), 0, true);
	}
	
	public void down(){
		stopAnimation();
		updateAnimate(pType, STATE.DOWN);
		// Aims at y=480 with fly=false, so yGo is never negative.
		updateMoveY(getX(), 480, false);
	}
	
	public void updateAnimate(PLAYER_TYPE type, STATE state){
		// pState is stored before the pause checks, so pause and continueState see the new state
		// even if the frames are not changed.
		pState = state;
		if (type == PLAYER_TYPE.CEN){
			switch (state) {
			case RUN:
				// While paused, a RUN request stops the animation instead of starting it; JUMP and
				// DOWN leave the current tile in place.
				if (!Constants.GAME_PAUSE)
				animate(new long[]{150,150,150}, new int[]{2,3,4}, true);
				else
					stopAnimation();
				break;
			case JUMP:
				if (!Constants.GAME_PAUSE)
				setCurrentTileIndex(11);
				break;
			case DOWN:
				if (!Constants.GAME_PAUSE)
				setCurrentTileIndex(5);
				break;
			case GAME_OVER:
				setRotation(0);
				setFlippedHorizontal(false);
				// Loops tiles 7 through 10, each shown for 250 ms.
				animate(new long[]{250,250,250,250}, 7, 10, true);
				break;
			}
		}
		
		if (type == PLAYER_TYPE.DRM){
			switch (state) {
			case RUN:
				if (!Constants.GAME_PAUSE)
				animate(new long[]{150,150,150}, new int[]{7,4,6}, true);
				else
					stopAnimation();
				break;
			case JUMP:
				if (!Constants.GAME_PAUSE)
				setCurrentTileIndex(5);
				break;
			case DOWN:
				if (!Constants.GAME_PAUSE)
				setCurrentTileIndex(3);
				break;
			}
		}
		
		if (type == PLAYER_TYPE.NBT){
			switch (state) {
			case RUN:
				if (!Constants.GAME_PAUSE)
				animate(new long[]{150,150,150,150}, new int[]{1,2,0,3}, true);
				else
					stopAnimation();
				break;
			case JUMP:
				if (!Constants.GAME_PAUSE)
				setCurrentTileIndex(4);
				break;
			case DOWN:
				if (!Constants.GAME_PAUSE)
				setCurrentTileIndex(5);
				break;
			case GAME_OVER:
				setRotation(0);
				setFlippedHorizontal(false);
				stopAnimation();
				setCurrentTileIndex(6);
				break;
			}
		}
		
		if (type == PLAYER_TYPE.XKO){
			switch (state) {
			case RUN:
				if (!Constants.GAME_PAUSE)
				animate(new long[]{150,150,150}, new int[]{3,4,5}, true);
				else
					stopAnimation();
				break;
			case JUMP:
				if (!Constants.GAME_PAUSE)
				setCurrentTileIndex(2);
				break;
			case DOWN:
				if (!Constants.GAME_PAUSE)
				setCurrentTileIndex(6);
				break;
			}
		}
		
		if (type == PLAYER_TYPE.XKA){
			switch (state) {
			case RUN:
				if (!Constants.GAME_PAUSE)
				animate(new long[]{150,150}, new int[]{2,5}, true);
				else
					stopAnimation();
				break;
			case JUMP:
				if (!Constants.GAME_PAUSE)
				setCurrentTileIndex(6);
				break;
			case DOWN:
				if (!Constants.GAME_PAUSE)
				setCurrentTileIndex(4);
				break;
			}
		}
	}
	
	public void stateGameOver(){
		updateAnimate(pType, STATE.GAME_OVER);
		// reset sets pState back to RUN, so after this call pause and continueState treat the
		// sprite as running.
		reset();
	}
	
	@Override
	public void reset(){
		isFlyingUp = false;
		isFlyingDown = false;
		isMovingBack = false;
		stayBottom = true;
		stayTop = false;
		
		pState = STATE.RUN; 
	}

	public void stopDown() {
		stopMove();
		stayBottom = true;
		run();
	}

	public void stopUp() {
		stopMove();
		stayTop = true;
		// Turning 180 degrees and flipping horizontally makes the sprite stand upside down on the
		// top bar while still facing the same way.
		setRotation(180);
		setFlippedHorizontal(true);
		run();
	}

	public void jumpUp() {
		stayBottom = false;
		isFlyingUp = true;
		jump();
	}

	public void jumpDown() {
		stayTop = false;
		isFlyingDown = true;
		// Undoes the upside-down pose from stopUp before the drop begins.
		setRotation(0);
		setFlippedHorizontal(false);
		down();
	}

	public void moveBack() {
		isMovingBack = true;
		stopAnimation();
		// Passes the sprite's top-left corner as the target, so the angle is measured from its
		// centre to that corner.
		updateMoveX(getX(), getY());
	}

	public void back() {
		// Ends any vertical flight first, so onManagedUpdate does not run a flight branch and the
		// back move in the same frame.
		if (isFlyingDown || isFlyingUp)
			stopMove();

		moveBack();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// Collision is tested right after each step, so a fast step can reach past the bar before
		// it stops.
		if (!Constants.GAME_PAUSE){
		if (isFlyingDown) {
			move();
			if (collidesWith(bgRectBottom))
				stopDown();
		}

		if (isFlyingUp) {
			move();
			if (collidesWith(bgRectTop))
				stopUp();
		}

		if (isMovingBack)
			move();
		}
		// Runs outside the pause check, so the superclass update still happens every frame.
		super.onManagedUpdate(pSecondsElapsed);
	}
}
