// Stand-in for AndEngine: regions sized from the images in assets, placed on an atlas.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, AssetManager pAssetManager, String pAssetPath,
			int pTextureX, int pTextureY) {
		// Only the image's size is read and nothing is put on the atlas; AndEngine adds the bitmap
		// to the atlas.
		BitmapFactory.Options size = readSize(pAssetManager, sAssetBasePath + pAssetPath);
		return new TextureRegion(pAtlas, pTextureX, pTextureY, size.outWidth, size.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, AssetManager pAssetManager,
			String pAssetPath, int pTextureX, int pTextureY, int pTileColumns, int pTileRows) {
		BitmapFactory.Options size = readSize(pAssetManager, sAssetBasePath + pAssetPath);
		return TiledTextureRegion.create(pAtlas, pTextureX, pTextureY, size.outWidth, size.outHeight, pTileColumns,
				pTileRows, false);
	}

	/** The width and height of an image in assets; a missing or unreadable image fails. */
	public static BitmapFactory.Options readSize(AssetManager pAssetManager, String pPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pAssetManager.open(pPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			// A missing or unreadable asset throws here; AndEngine logs the error and goes on.
			throw new IllegalArgumentException("Cannot read asset " + pPath, e);
		}
		if (options.outWidth <= 0) {
			throw new IllegalArgumentException("Not an image: " + pPath);
		}
		return options;
	}
}
