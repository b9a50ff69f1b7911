// Stand-in for AndEngine: only a type; fonts are not rendered.
package org.andengine.opengl.font;

public class FontManager {
}
