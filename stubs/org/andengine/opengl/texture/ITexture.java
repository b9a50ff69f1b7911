// Stand-in for AndEngine: a texture that is loaded and unloaded.
package org.andengine.opengl.texture;

public interface ITexture {
	void load();

	void unload();
}
