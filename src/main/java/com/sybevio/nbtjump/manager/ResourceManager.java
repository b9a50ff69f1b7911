/*
 * Holds one shared set of engine objects and the game's textures, font and sounds. prepareManager
 * must be called first, because loading reads activity and engine. loadGameSceneResources builds
 * the score font, loads the sounds, and then creates, cuts and uploads each texture atlas.
 * unloadGameSceneResources unloads the font and those atlases, but it does not release the sounds.
 */
package com.sybevio.nbtjump.manager;

import android.graphics.Color;
import android.graphics.Typeface;

import com.sybevio.nbtjump.GameActivity;
import com.sybevio.nbtjump.util.TextureFactory;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourceManager {
	/**
	 * Created eagerly when the class loads; getInstance always returns this one object.
	 */
	public static final ResourceManager INSTANCE = new ResourceManager();
	public Engine engine;
	public GameActivity activity;
	public Camera camera;
	public VertexBufferObjectManager vbom;
	
	// game
	public StrokeFont scoreFont;
	private ITexture scoreTexture;
	
	private BitmapTextureAtlas bgTexture;
	public TextureRegion bgRegion;
	private BitmapTextureAtlas brickTexture;
	public TiledTextureRegion brickRegion;
	private BitmapTextureAtlas cenTexture;
	public TiledTextureRegion cenRegion;
	private BitmapTextureAtlas nbtTexture;
	public TiledTextureRegion nbtRegion;
	
	public TiledTextureRegion[] tiledTextureRegions;
	
	private BitmapTextureAtlas btnPauseTexture;
	public TiledTextureRegion btnPauseRegion;
	
	private BitmapTextureAtlas btnPlayTexture;
	public TextureRegion btnPlayRegion, btnRateRegion, btnShareRegion;
	private BitmapTextureAtlas btnRateTexture, btnShareTexture;
	
	private BitmapTextureAtlas boardTexture;
	public TextureRegion boardRegion;
	
	private BitmapTextureAtlas cryTexture;
	public TextureRegion cryRegion;
	
	private BitmapTextureAtlas bannerTexture;
	public TiledTextureRegion bannerRegion;
	private TextureFactory factoryGame;
	private BitmapTextureAtlas pointerTexture;
	public TiledTextureRegion pointerRegion;
	
	// audio	
	public Sound jumpDown,jumpUp, getCoin;
	
	public static ResourceManager getInstance(){
		return INSTANCE;
	}
	
	/**
	 * Static, but it only writes the shared instance's fields; all later loads depend on these
	 * values.
	 */
	public static void prepareManager(Engine engine, GameActivity activity, Camera camera, VertexBufferObjectManager vbom){
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}
	
	public void loadGameSceneResources(){
		// Read from the asset root before setAssetBasePath below, so the gfx/game/ prefix does not
		// apply to it.
		Typeface tF = Typeface.createFromAsset(activity.getAssets(), "flappy.ttf");
		
		scoreTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.DEFAULT);
		// The glyphs are drawn into the 256x256 atlas at size 55, white with a 2-pixel black
		// stroke.
		scoreFont = new StrokeFont(activity.getFontManager(), scoreTexture, tF, 55, true, Color.WHITE, 2, Color.BLACK);
		scoreFont.load();
		
		// SoundFactory has its own asset paths, so calling this before the texture base path is
		// set has no effect on the sound paths.
		loadAudio();
		
		// The prefix applies to every image asset loaded after this line, for example "bg.png"
		// becomes gfx/game/bg.png.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
		bgTexture = new BitmapTextureAtlas(activity.getTextureManager(), 800, 480, TextureOptions.DEFAULT);
		bgRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTexture, activity.getAssets(), "bg.png", 0, 0);
		bgTexture.load();
		
		brickTexture = new BitmapTextureAtlas(activity.getTextureManager(), 128, 256, TextureOptions.DEFAULT);
		// Cut into 4 columns by 8 rows, 32 tiles.
		brickRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(brickTexture, activity.getAssets(), "brick.png", 0, 0, 4 , 8);
		brickTexture.load();
		
		cenTexture = new BitmapTextureAtlas(activity.getTextureManager(), 152, 135, TextureOptions.DEFAULT);
		// Cut into 4 columns by 3 rows, 12 tiles; Player's CEN frames use indices up to 11.
		cenRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(cenTexture, activity.getAssets(), "cen.png", 0, 0, 4 , 3);
		cenTexture.load();
		
		nbtTexture = new BitmapTextureAtlas(activity.getTextureManager(), 84, 108, TextureOptions.DEFAULT);
		// Cut into 3 columns by 3 rows, 9 tiles; Player's NBT frames use indices up to 6.
		nbtRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(nbtTexture, activity.getAssets(), "nbt.png", 0, 0, 3 , 3);
		nbtTexture.load();
		
		btnPauseTexture = new BitmapTextureAtlas(activity.getTextureManager(), 80, 40, TextureOptions.DEFAULT);
		// Two tiles side by side, so the button can switch images by tile index.
		btnPauseRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(btnPauseTexture, activity.getAssets(), "btnPause.png", 0, 0, 2, 1);
		btnPauseTexture.load();
		
		btnPlayTexture = new BitmapTextureAtlas(activity.getTextureManager(), 128, 64, TextureOptions.DEFAULT);
		btnPlayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btnPlayTexture, activity.getAssets(), "btnPlay.png", 0, 0);
		btnPlayTexture.load();
		
		btnRateTexture = new BitmapTextureAtlas(activity.getTextureManager(), 128, 64, TextureOptions.DEFAULT);
		btnRateRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btnRateTexture, activity.getAssets(), "btnRate.png", 0, 0);
		btnRateTexture.load();
		
		btnShareTexture = new BitmapTextureAtlas(activity.getTextureManager(), 128, 64, TextureOptions.DEFAULT);
		btnShareRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(btnShareTexture, activity.getAssets(), "btnShare.png", 0, 0);
		btnShareTexture.load();

		boardTexture = new BitmapTextureAtlas(activity.getTextureManager(), 200, 132, TextureOptions.DEFAULT);
		boardRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(boardTexture, activity.getAssets(), "board.png", 0, 0);
		boardTexture.load();
		
		cryTexture = new BitmapTextureAtlas(activity.getTextureManager(), 48, 43, TextureOptions.DEFAULT);
		cryRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(cryTexture, activity.getAssets(), "cry.png", 0, 0);
		cryTexture.load();
		
		bannerTexture = new BitmapTextureAtlas(activity.getTextureManager(), 240, 72, TextureOptions.DEFAULT);
		// One column and two rows, so the two tiles are stacked vertically.
		bannerRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bannerTexture, activity.getAssets(), "banner.png", 0, 0, 1, 2);
		bannerTexture.load();
		
		pointerTexture = new BitmapTextureAtlas(activity.getTextureManager(), 64, 40, TextureOptions.DEFAULT);
		// Two tiles side by side.
		pointerRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(pointerTexture, activity.getAssets(), "pointer.png", 0, 0, 2, 1);
		pointerTexture.load();
	}
	
	/**
	 * Frees the atlases and font, but the region fields still point to them, so they must be
	 * loaded again before reuse.
	 */
	public void unloadGameSceneResources(){
		scoreFont.unload();
		
		bgTexture.unload();
		brickTexture.unload();
		btnPauseTexture.unload();
		btnRateTexture.unload();
		btnShareTexture.unload();
		btnPlayTexture.unload();
		boardTexture.unload();
		cryTexture.unload();
		cenTexture.unload();
		nbtTexture.unload();
		bannerTexture.unload();
		pointerTexture.unload();
	}
	
	private void loadAudio(){
		// If one sound fails, the stack trace is printed and the sounds after it stay null.
		try {
			jumpDown = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "audio/down.wav");
			jumpUp = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "audio/up.wav");
			getCoin = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "audio/coin.wav");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
