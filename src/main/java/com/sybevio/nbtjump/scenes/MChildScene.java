/*
 * Lays out a menu overlay centered around x = 400: an animated banner at the top, a board below it
 * holding a cry image, the current score and the best score, and three scaled buttons with IDs 1,
 * 2 and 3 placed under the board. The constructor builds everything in one pass, and each element
 * is positioned from the one above it, so the banner and board must exist before the texts and
 * buttons measured against them. Clicks go through onMenuItemClicked to the abstract onClick,
 * which subclasses implement per button ID. Both scores are read once, at construction, from
 * Constants.SCORE and MData.loadScore().
 */
package com.sybevio.nbtjump.scenes;

import android.graphics.Color;
import android.graphics.Typeface;

import com.sybevio.nbtjump.GameActivity;
import com.sybevio.nbtjump.data.MData;
import com.sybevio.nbtjump.manager.ResourceManager;
import com.sybevio.nbtjump.util.Constants;
import com.sybevio.nbtjump.util.IConstants;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class MChildScene extends MenuScene implements
		MenuScene.IOnMenuItemClickListener,IConstants {

	private ResourceManager res;

	private AnimatedSprite bannerSpr;

	private Sprite boardSpr;
	
	private Sprite crySpr;

	private Text scoreText;
	private Text bestScoreText;

	private StrokeFont scoreFontText;
	private StrokeFont bestScoreFontText;

	private StrokeFont scoreFont;
	private StrokeFont bestScoreFont;

	private ITexture scoreTextureText;
	private ITexture scoreTexture;
	private ITexture bestScoreTexture;
	private ITexture bestScoreTextureText;

	private Text score;
	private Text bestScore;

	public MChildScene(GameActivity activity, Camera mCamera,
			ResourceManager res, VertexBufferObjectManager vbom) {
		super(mCamera);

		this.res = res;

		// The banner is 420 wide, so x = 400 - 210 = 190; tile index 1 shows its second frame
		// rather than the first.
		bannerSpr = new AnimatedSprite(0, 0, 420, 80, this.res.bannerRegion,
				vbom);
		bannerSpr.setPosition(800 / 2 - (bannerSpr.getWidth() / 2), 48);
		bannerSpr.setCurrentTileIndex(1);

		this.attachChild(bannerSpr);

		// The board sits 10 px under the banner: y = 48 + 80 + 10 = 138, and x 225 with width 350
		// spans 225 to 575, centered on 400 like the banner.
		boardSpr = new Sprite(225, (bannerSpr.getY() + bannerSpr.getHeight())
				+ 10, 350, 180, res.boardRegion, vbom);

		this.attachChild(boardSpr);

		// FONT
		addScoreFont(activity, vbom);

		// 120 x 110
		crySpr = new Sprite(20, 50, 120, 110, res.cryRegion, vbom);
		// Attached to the board, so (20, 50) is relative to the board's corner and the image moves
		// with it.
		boardSpr.attachChild(crySpr);

		ScaleMenuItemDecorator menu_play = new ScaleMenuItemDecorator(
				new SpriteMenuItem(1, this.res.btnPlayRegion, vbom), 1.2f,
				1.0f);
		this.addMenuItem(menu_play);

		ScaleMenuItemDecorator menu_share = new ScaleMenuItemDecorator(
				new SpriteMenuItem(2, this.res.btnShareRegion, vbom), 1.2f,
				1.0f);
		this.addMenuItem(menu_share);

		ScaleMenuItemDecorator menu_rate = new ScaleMenuItemDecorator(
				new SpriteMenuItem(3, this.res.btnRateRegion, vbom), 1.2f, 1.0f);
		this.addMenuItem(menu_rate);

		// Lets the menu's animator lay out the items; the explicit setPosition calls below must
		// come after this or the animator's layout would replace them.
		buildAnimations();

		// Play is centered under the board: y = 138 + 180 + 5 = 323.
		menu_play.setPosition(400 - (menu_play.getWidth() / 2),
				(boardSpr.getY() + boardSpr.getHeight()) + 5);
		// Share sits 25 px in from the board's left edge (x = 250), one button height below play.
		menu_share.setPosition(boardSpr.getX() + 25, (menu_play.getY() + menu_play
				.getHeight()) + 5);
		// Rate is right-aligned to the board's edge at 575 minus its width minus 25, on the same
		// row as share.
		menu_rate.setPosition((boardSpr.getX() + boardSpr.getWidth()) - menu_rate.getWidth()-25, menu_share.getY());
		
		// Without a background, the scene this menu is shown over stays visible behind it.
		this.setBackgroundEnabled(false);
		this.setOnMenuItemClickListener(this);

	}

	private void addScoreFont(GameActivity activity,
			VertexBufferObjectManager vbom) {
		
		Typeface typeFace = Typeface.createFromAsset(activity.getAssets(),
				"flappy.ttf");

		// Each of the four fonts gets its own 256x256 atlas; a font's glyphs are drawn into the
		// texture it is given.
		scoreTextureText = new BitmapTextureAtlas(
				activity.getTextureManager(), 256, 256,
				TextureOptions.DEFAULT);
		scoreTexture = new BitmapTextureAtlas(
				activity.getTextureManager(), 256, 256,
				TextureOptions.DEFAULT);
		
		bestScoreTexture = new BitmapTextureAtlas(
				activity.getTextureManager(), 256, 256,
				TextureOptions.DEFAULT);
		bestScoreTextureText = new BitmapTextureAtlas(
				activity.getTextureManager(), 256, 256,
				TextureOptions.DEFAULT);
		
		

		// Labels use size 45 white glyphs with a 2 px black stroke; the number fonts below are
		// size 30 yellow with a 1 px stroke.
		scoreFontText = new StrokeFont(activity.getFontManager(),
				scoreTextureText, typeFace, 45, true, Color.WHITE, 2,
				Color.BLACK);
		scoreFontText.load();

		scoreFont = new StrokeFont(activity.getFontManager(), scoreTexture,
				typeFace, 30, true, Color.YELLOW, 1, Color.BLACK);
		scoreFont.load();
		
		bestScoreFontText = new StrokeFont(activity.getFontManager(),
				bestScoreTextureText, typeFace, 45, true, Color.WHITE, 2,
				Color.BLACK);
		bestScoreFontText.load();
		
		bestScoreFont = new StrokeFont(activity.getFontManager(),
				bestScoreTexture, typeFace, 30, true, Color.YELLOW, 1,
				Color.BLACK);
		bestScoreFont.load();

		// The initial string fixes how many characters the Text can later hold: "SCORE " has six,
		// so "Score " fits exactly.
		scoreText = new Text(0, 0, scoreFontText, "SCORE ", vbom);
		scoreText.setPosition(200, 30);
		scoreText.setText("Score ");

		// Attach
		boardSpr.attachChild(scoreText);
		
		// The "9999" placeholders here and below limit the score and the best score to four
		// characters.
		score = new Text(0, 0, scoreFont, "9999", vbom);
		// The number is placed 2.5 px above the label's bottom edge, so it slightly overlaps the
		// label.
		score.setPosition(250, (scoreText.getY() + scoreText.getHeight()) - 2.5f);
		score.setText(""+Constants.SCORE);
		
		

		// Attach
		boardSpr.attachChild(score);
		
		// "bestscore " reserves ten characters; "Best " uses five of them.
		bestScoreText = new Text(0, 0, bestScoreFontText, "bestscore ", vbom);
		bestScoreText.setPosition(210, 100);
		bestScoreText.setText("Best ");

		// Attach
		boardSpr.attachChild(bestScoreText);
		
		bestScore = new Text(0, 0, bestScoreFont, "9999", vbom);
		bestScore.setPosition(250, (bestScoreText.getY() + bestScoreText.getHeight()) - 2.5f);
		bestScore.setText(""+MData.loadScore());
		
		

		// Attach
		boardSpr.attachChild(bestScore);
		
		
		
	}

	@Override
	public boolean onMenuItemClicked(MenuScene menuScene,
			IMenuItem menuItem, float touchX, float touchY) {
		// The item's ID (1 play, 2 share, 3 rate) is passed on; returning true marks the touch as
		// handled.
		onClick(menuItem.getID());
		return true;
	}

	public abstract void onClick(int pID);

}
