// Stand-in for AndEngine: a texture pack's regions by id.
package org.andengine.util.texturepack;

import java.util.HashMap;

/**
 * Indexes by id only; AndEngine also indexes by source.
 */
public class TexturePackTextureRegionLibrary {
	private final HashMap<Integer, TexturePackTextureRegion> mIDMapping = new HashMap<Integer, TexturePackTextureRegion>();

	public void put(TexturePackTextureRegion pRegion) { mIDMapping.put(pRegion.getID(), pRegion); }
	public TexturePackTextureRegion get(int pID) { return mIDMapping.get(pID); }
	public HashMap<Integer, TexturePackTextureRegion> getIDMapping() { return mIDMapping; }
}
