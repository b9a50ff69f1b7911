/*
 * Drives SoundManager's static play calls with recorded music and counted sounds. Also loads
 * TextureFactory sprite sheets from test assets through a real AndEngine Engine on an 800x480
 * camera.
 */
package com.sybevio.nbtjump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.sybevio.nbtjump.manager.SoundManager;
import com.sybevio.nbtjump.util.Constants;
import com.sybevio.nbtjump.util.TextureFactory;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J17 and J18: SoundManager's switches and TextureFactory's sprite sheets. */
public class SoundAndTextureTest extends GameTestBase {

	/** Music that writes down what it was asked to do. */
	private static class RecordingMusic extends Music {
		/**
		 * Calls are appended in order, each followed by a space, so a whole sequence compares as
		 * one string.
		 */
		String calls = "";
		boolean released;

		@Override
		public boolean isReleased() { return released; }
		@Override
		public void play() { super.play(); calls += "play "; }
		@Override
		public void pause() { super.pause(); calls += "pause "; }
		@Override
		public void resume() { super.resume(); calls += "resume "; }
		@Override
		public void stop() { super.stop(); calls += "stop "; }
		/**
		 * Records the loop flag without calling super, so the base looping state is left
		 * unchanged.
		 */
		@Override
		public void setLooping(boolean looping) { calls += "loop=" + looping + " "; }
	}

	@Test
	public void j17MusicAndEffectsFollowTheirSwitches() {
		RecordingMusic music = new RecordingMusic();
		// The four calls give play, pause, stop, and then resume after the music is marked
		// released. Each ends by setting looping from the third argument.
		SoundManager.playMusic(music, true, true);
		SoundManager.playMusic(music, false, false);
		SoundManager.playMusic(music, false, false);
		music.released = true;
		SoundManager.playMusic(music, true, false);
		assertEquals("play loop=true pause loop=false stop loop=false resume loop=false ", music.calls);

		CountingSound sound = new CountingSound();
		// A sound plays only when called with true, and not at all while SOUND_ON is false.
		SoundManager.playSound(sound, true, false);
		SoundManager.playSound(sound, false, false);
		assertEquals(1, sound.plays);
		Constants.SOUND_ON = false;
		SoundManager.playSound(sound, true, false);
		assertEquals(1, sound.plays);
		music.calls = "";
		// With effects off, playMusic called with true pauses the music instead of playing it.
		SoundManager.playMusic(music, true, true);
		assertEquals("pause loop=true ", music.calls);
	}

	private TextureFactory load(String sheet) {
		Engine engine = new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				new Camera(0, 0, 800, 480)));
		TextureFactory factory = new TextureFactory();
		// Reads the sheet from the test application's assets.
		factory.loadSpritesheet(engine, RuntimeEnvironment.getApplication(), sheet);
		return factory;
	}

	@Test
	public void j18SpriteSheetGivesRegionsAndTiles() {
		TextureFactory factory = load("pack.xml");
		// Region 3 sits at x 96 in the sheet.
		assertEquals(96, factory.getRegion(3).getTextureX(), 0);
		// A start and a count, with or without an empty array, give the same 3 tiles, each the
		// same region object getRegion returns.
		TiledTextureRegion[] ranges = { factory.getTiledTextureFromPack(1, 3),
				factory.getTiledTextureFromPack(1, 3, new int[0]) };
		for (TiledTextureRegion range : ranges) {
			assertEquals(3, range.getTileCount());
			for (int i = 0; i < 3; i++) {
				assertSame(factory.getRegion(1 + i), range.getTextureRegion(i));
			}
		}
		// No arguments give 5 tiles; (4, 2, 1) gives two 32 by 32 tiles, the second at x 96.
		assertEquals(5, factory.getTiledTextureFromPack().getTileCount());
		TiledTextureRegion cut = factory.getTiledTextureFromPack(4, 2, 1);
		assertEquals(2, cut.getTileCount());
		assertEquals(32, cut.getWidth(), 0);
		assertEquals(32, cut.getHeight(), 0);
		assertEquals(96, ((TextureRegion) cut.getTextureRegion(1)).getTextureX(), 0);
	}

	/**
	 * Loading a bad sheet throws nothing, and getRegion afterwards throws NullPointerException
	 * because no regions were made.
	 */
	@Test(expected = NullPointerException.class)
	public void aBadSheetIsOnlyLoggedAndLeavesNoRegions() {
		load("bad.xml").getRegion(0);
	}
}
