// Stand-in for AndEngine: only a type; nothing is drawn.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
