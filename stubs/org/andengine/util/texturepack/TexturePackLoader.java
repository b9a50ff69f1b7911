// Stand-in for AndEngine: reads a TexturePacker XML export from assets.
package org.andengine.util.texturepack;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.util.texturepack.exception.TexturePackParseException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TexturePackLoader {
	private final AssetManager mAssetManager;
	private final TextureManager mTextureManager;

	public TexturePackLoader(AssetManager pAssetManager, TextureManager pTextureManager) {
		mAssetManager = pAssetManager;
		mTextureManager = pTextureManager;
	}

	/** Reads <texture file="…"> with its <textureregion id src x y width height rotated/> children. */
	public TexturePack loadFromAsset(String pAssetPath, String pAssetBasePath) throws TexturePackParseException {
		try (InputStream in = mAssetManager.open(pAssetPath)) {
			Element texture = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			if (!"texture".equals(texture.getTagName())) {
				throw new IllegalArgumentException("No <texture> in " + pAssetPath);
			}
			BitmapFactory.Options size = BitmapTextureAtlasTextureRegionFactory.readSize(mAssetManager,
					pAssetBasePath + texture.getAttribute("file"));
			// Always built with TextureOptions.DEFAULT; AndEngine reads filter and wrap settings
			// from the <texture> attributes.
			BitmapTextureAtlas atlas = new BitmapTextureAtlas(mTextureManager, size.outWidth, size.outHeight,
					TextureOptions.DEFAULT);
			TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			NodeList regions = texture.getElementsByTagName("textureregion");
			for (int i = 0; i < regions.getLength(); i++) {
				Element r = (Element) regions.item(i);
				// The src attribute is dropped here, while AndEngine keeps it on each region as
				// its source name.
				library.put(new TexturePackTextureRegion(atlas, Integer.parseInt(r.getAttribute("x")),
						Integer.parseInt(r.getAttribute("y")), Integer.parseInt(r.getAttribute("width")),
						Integer.parseInt(r.getAttribute("height")), Integer.parseInt(r.getAttribute("id")),
						Boolean.parseBoolean(r.getAttribute("rotated"))));
			}
			return new TexturePack(atlas, library);
		} catch (Exception e) {
			throw new TexturePackParseException(e);
		}
	}
}
