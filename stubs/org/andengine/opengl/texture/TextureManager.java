// Stand-in for AndEngine: only a type; nothing goes to a GPU.
package org.andengine.opengl.texture;

public class TextureManager {
}
