// Stand-in for AndEngine: a font of a typeface at a size; no glyphs are drawn.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class StrokeFont {
	private final ITexture mTexture;
	private final float mSize;

	public StrokeFont(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias,
			int pColor, float pStrokeWidth, int pStrokeColor) {
		mTexture = pTexture;
		mSize = pSize;
	}

	public float getSize() { return mSize; }
	public void load() { mTexture.load(); }
	public void unload() { mTexture.unload(); }
}
