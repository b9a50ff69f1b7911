package com.sybevio.nbtjump;

import static org.junit.Assert.*;

import com.sybevio.nbtjump.scenes.GameScene;
import com.sybevio.nbtjump.util.Constants;
import com.sybevio.nbtjump.entities.Player;
import org.junit.Test;

public class SmokeTest extends GameTestBase {
	@Test
	public void smoke() {
		GameScene s = start();
		System.out.println("surface " + surface().getWidth() + "x" + surface().getHeight());
		play(1000);
		tap(400, 300); // play button?
		play(500);
		System.out.println("FIRST_PLAY " + Constants.FIRST_PLAY + " speed " + Constants.GAME_SPEED);
		tap(400, 300);
		Player p = get(s, "mPlayer");
		for (int i = 0; i < 40; i++) { play(100); System.out.println("t " + i + " y=" + p.getY() + " x=" + p.getX() + " rot=" + p.getRotation() + " over=" + Constants.GAME_OVER + " score=" + Constants.SCORE + " bricks=" + Constants.brickListBottom.size() + " speed=" + Constants.GAME_SPEED); }
	}
}
