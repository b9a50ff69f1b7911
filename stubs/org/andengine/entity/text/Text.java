// Stand-in for AndEngine: text that holds as many characters as its first text.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
	private final StrokeFont mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(float pX, float pY, StrokeFont pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, pFont.getSize());
		mFont = pFont;
		mCharactersMaximum = pText.length();
		setText(pText);
	}

	public CharSequence getText() { return mText; }

	public void setText(CharSequence pText) {
		if (pText.length() > mCharactersMaximum) {
			// AndEngine throws its own OutOfCharactersException here, not an
			// IllegalArgumentException.
			throw new IllegalArgumentException("Text '" + pText + "' is longer than " + mCharactersMaximum + " characters.");
		}
		mText = pText;
		// The width is 0.6 times the font size per character, so 10 characters at size 32 give
		// 192; AndEngine measures the glyphs.
		setWidth(pText.length() * mFont.getSize() * 0.6f);
	}
}
