// Stand-in for AndEngine: tiles over one texture, in order.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture mTexture;
	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(ITexture pTexture, ITextureRegion... pTextureRegions) {
		mTexture = pTexture;
		mTextureRegions = pTextureRegions;
	}

	/** Cuts the rectangle into columns by rows tiles, row by row. */
	public static TiledTextureRegion create(ITexture pTexture, int pTextureX, int pTextureY, int pTextureWidth,
			int pTextureHeight, int pTileColumns, int pTileRows, boolean pRotated) {
		// pRotated is ignored here, while AndEngine passes it to every tile.
		float tileWidth = (float) pTextureWidth / pTileColumns, tileHeight = (float) pTextureHeight / pTileRows;
		ITextureRegion[] regions = new ITextureRegion[pTileColumns * pTileRows];
		for (int i = 0; i < regions.length; i++) {
			regions[i] = new TextureRegion(pTexture, pTextureX + i % pTileColumns * tileWidth,
					pTextureY + i / pTileColumns * tileHeight, tileWidth, tileHeight);
		}
		return new TiledTextureRegion(pTexture, regions);
	}

	@Override
	public ITexture getTexture() { return mTexture; }
	@Override
	public int getTileCount() { return mTextureRegions.length; }
	@Override
	public ITextureRegion getTextureRegion(int pTileIndex) { return mTextureRegions[pTileIndex]; }
	/**
	 * Always the first tile's size; AndEngine uses the current tile, which this stub lacks.
	 */
	@Override
	public float getWidth() { return mTextureRegions[0].getWidth(); }
	@Override
	public float getHeight() { return mTextureRegions[0].getHeight(); }
}
