// Stand-in for AndEngine: only the default options; nothing is filtered.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions();
}
