/*
 * Loads one texture-pack spritesheet from assets under gfx/game/ and hands out regions from it by
 * library ID: a single region, a tiled region built from a run of consecutive IDs, or a tiled
 * region cut as a grid from one packed image. loadSpritesheet must run first, since until then the
 * pack and library are null and every getter throws a NullPointerException. Each successful load
 * replaces both fields, so regions from an earlier pack keep pointing at the old texture.
 */
package com.sybevio.nbtjump.util;

import android.content.Context;
import android.util.Log;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.texturepack.TexturePack;
import org.andengine.util.texturepack.TexturePackLoader;
import org.andengine.util.texturepack.TexturePackTextureRegion;
import org.andengine.util.texturepack.TexturePackTextureRegionLibrary;
import org.andengine.util.texturepack.exception.TexturePackParseException;

public class TextureFactory {
	
	// ===========================================================
	// Fields
	// ===========================================================
	public final String SPRITESHEET_DIR = "gfx/game/";
	
	/**
	 * Set only by loadSpritesheet; its texture backs every tiled region built from ranges of IDs.
	 */
	private TexturePack mTexturePack;
	private TexturePackTextureRegionLibrary mTextureRegionLibrary;
	
	// ===========================================================
	// Constructor
	// ===========================================================
	
	public TextureFactory()
	{
		
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	
	//Retrieve TextureRegion by its library ID
	public TextureRegion getRegion( final int id )
	{
		return mTextureRegionLibrary.get(id);
	}
	
	/*
	*
	* Had ton create TexturePackTextureRegion from the library and convert
	* them to TiledTextureRegion
	*/
	public TiledTextureRegion getTiledTextureFromPack()
	{		
		// Takes frames for IDs 0 through size - 1 in order: a library with 4 mappings yields
		// frames 0, 1, 2, 3.
		TexturePackTextureRegion[] textureTileFrames = new TexturePackTextureRegion[mTextureRegionLibrary.getIDMapping().size()];			
		for(int i=0;i<mTextureRegionLibrary.getIDMapping().size();i++)
			textureTileFrames[i]=mTextureRegionLibrary.get(i);
		return new TiledTextureRegion(mTexturePack.getTexture(), textureTileFrames);
	}
	
	/*
	*
	* Had ton create TexturePackTextureRegion from the library and convert
	* them to TiledTextureRegion
	*/
	public TiledTextureRegion getTiledTextureFromPack(int firstId, int lastId)
	{
		// The range is inclusive: firstId 2 and lastId 5 give 4 frames; lastId equal to firstId -
		// 1 gives an empty array, and a smaller lastId throws NegativeArraySizeException.
		TexturePackTextureRegion[] textureTileFrames = new TexturePackTextureRegion[lastId-firstId+1];
		for(int i=firstId, j=0;i<=lastId;i++,j++)
			textureTileFrames[j]=mTextureRegionLibrary.get(i);
		return new TiledTextureRegion(mTexturePack.getTexture(), textureTileFrames);
	}
	
	public TiledTextureRegion getTiledTextureFromPack(int id, int column, int row)
	{
		// Splits one packed image into a column by row grid, e.g. a 200x50 region with 4 columns
		// and 1 row gives 50x50 tiles; the rotated flag is carried over.
		TexturePackTextureRegion sr = mTextureRegionLibrary.get(id);
		//try getting correct region by using the picture`s coordinates x,y,w,h
		return TiledTextureRegion.create(sr.getTexture(),(int) sr.getTextureX(), (int)sr.getTextureY(), (int)sr.getWidth(), (int)sr.getHeight(),column,row, sr.isRotated());
	}
	
	public TiledTextureRegion getTiledTextureFromPack(int firstId, int lastId, int[] condition)
	{
		// Builds frames from the inclusive ID range exactly as the two-argument overload does.
		TexturePackTextureRegion[] textureTileFrames = new TexturePackTextureRegion[lastId-firstId+1];
		for(int i=firstId, j=0;i<=lastId;i++,j++)
		{
			textureTileFrames[j]=mTextureRegionLibrary.get(i);
			
		}	
		return new TiledTextureRegion(mTexturePack.getTexture(), textureTileFrames);
	}
	
	//Load Spritesheet  
	public void loadSpritesheet(final Engine mEngine,final Context mContext, final String spritesheetName)
	{		
		//LoadTextures to memory
		try {
	        TexturePackLoader loader = new TexturePackLoader( mContext.getAssets(), mEngine.getTextureManager());

	        // The pack's description file is read from gfx/game/ plus the given name, and its
	        // images are looked up under the same folder.
	        mTexturePack = loader.loadFromAsset(SPRITESHEET_DIR + spritesheetName, SPRITESHEET_DIR);

	        mTextureRegionLibrary = mTexturePack.getTexturePackTextureRegionLibrary();
	        // Loading hands the texture to the texture manager; regions from an unloaded texture
	        // do not render.
	        mTexturePack.getTexture().load();

	    } catch (final TexturePackParseException e) {
	        // On a parse failure the error is only logged, and both fields keep their previous
	        // values, null on the first call.
	        Log.e("Factory",e.getMessage(),e);
	    }
	}
	
}
