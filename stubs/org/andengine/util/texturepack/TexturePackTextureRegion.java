// Stand-in for AndEngine: a region of a texture pack, with its id and rotation.
package org.andengine.util.texturepack;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackTextureRegion extends TextureRegion {
	private final int mID;
	private final boolean mRotated;

	public TexturePackTextureRegion(ITexture pTexture, int pX, int pY, int pWidth, int pHeight, int pID, boolean pRotated) {
		super(pTexture, pX, pY, pWidth, pHeight);
		mID = pID;
		mRotated = pRotated;
	}

	public int getID() { return mID; }
	public boolean isRotated() { return mRotated; }
}
