// Stand-in for AndEngine: a texture pack that cannot be read.
package org.andengine.util.texturepack.exception;

public class TexturePackParseException extends Exception {
	public TexturePackParseException(Throwable pCause) {
		super(pCause.getMessage(), pCause);
	}
}
