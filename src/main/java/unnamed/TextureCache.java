/*
 * Builds GPU textures from a TextureSource's pixel arrays and keeps them in an ObjectCache keyed
 * by texture id. Every load first checks the cache, then asks the source whether pixels are ready,
 * and only then fetches pixels, builds a Texture2D, applies its repeat flags and stores it. The
 * pixel path is chosen in the same order everywhere: float HDR when the definition asks for it and
 * the device supports float textures, then alpha for blended definitions whose blend mode has
 * alpha, else opaque. A requested size of -1 means the definition's own size.
 */
package unnamed;

public class TextureCache {

	final ObjectCache cache;
	final TextureSource renderer;
	final RenderContext device;

	TextureCache(RenderContext device, TextureSource textureRenderer) {
		this.cache = new ObjectCache(0x600000, 256);
		this.device = device;
		this.renderer = textureRenderer;
	}

	/**
	 * Makes the same expiry call as releaseAll; flushCache and clearCache likewise both reset the
	 * whole cache.
	 */
	void purgeCache() {
		cache.expireEntriesChecked(5, (short)160);
	}

	Texture2D getTexture(TextureDefinition texture) {
		return loadTexture(texture, texture.size * -986519073);
	}

	/**
	 * The branch order here must match loadTexture's, so readiness is checked for the same pixel
	 * format that will be fetched. An HDR definition on a device without float textures falls
	 * through to the alpha or opaque check.
	 */
	boolean canLoad(TextureDefinition texture, int size) {
		if (size == -1) {
			size = -986519073 * texture.size;
		}

		if (texture.hdr && device.supportsFloatTextures()) {
			return renderer.isLoaded(1721014679 * texture.id, TextureMode.HDR, 0.7F, size, size, false, -1185120873);
		} else if (texture.kind == TextureKind.BLENDED && BlendMode.hasAlpha(texture.blendMode, (byte)114)) {
			return renderer.isLoaded(1721014679 * texture.id, TextureMode.ALPHA, 0.7F, size, size, true, -1710167644);
		} else {
			return renderer.isLoaded(1721014679 * texture.id, TextureMode.OPAQUE, 0.7F, size, size, false, -1898443509);
		}
	}

	void releaseAll() {
		cache.expireEntriesChecked(5, (short)160);
	}

	void flushCache() {
		cache.reset();
	}

	Texture2D fetchTexture(TextureDefinition texture) {
		return loadTexture(texture, -986519073 * texture.size);
	}

	/**
	 * A cache hit is returned whatever size is requested, since entries are keyed only by id. A
	 * miss returns null until the source reports the pixels ready.
	 */
	Texture2D loadTexture(TextureDefinition texture, int size){
		Texture2D cached = (Texture2D) cache.get(1721014679 * texture.id);
		if (cached != null) {
			return cached;
		} else if (!canLoad(texture, size)) {
			return null;
		} else {
			// canLoad resolved -1 only in its own copy of the parameter, so it must be resolved
			// again here.
			if (size == -1) {
				size = texture.size * -986519073;
			}

			// 3553 = GL_TEXTURE_2D
			Texture2D texture2;
			if (texture.hdr && device.supportsFloatTextures()) {
				float[] pixel = renderer.getFloatPixels(texture.id * 1721014679, 0.7F, size, size, false, -786922662);
				texture2 = new Texture2D(device, 3553, Pen.RGB, BrushStyle.FLOAT, size, size, texture.mipmap != 0, pixel, Pen.RGB);
			} else {
				int[] pixel;
				// Passing true matches the ALPHA readiness query in canLoad.
				if (texture.kind == TextureKind.BLENDED && BlendMode.hasAlpha(texture.blendMode, (byte)44)) {
					pixel = renderer.getAlphaPixels(1721014679 * texture.id, 0.7F, size, size, true, (short)807);
				} else {
					pixel = renderer.getPixels(1721014679 * texture.id, 0.7F, size, size, false, -2120082090);
				}

				texture2 = new Texture2D(device, 3553, size, size, texture.mipmap != 0, pixel, 0, 0, false);
			}

			texture2.setRepeat(texture.repeatS == 1, texture.repeatT == 1);
			// Entries are weighted by pixel count; for example, size 128 costs 16384.
			cache.putWithSize(texture2, texture.id * 1721014679, size * size, 1807865294);
			return texture2;
		}
	}

	Texture2D obtainTexture(TextureDefinition texture) {
		return loadTexture(texture, -986519073 * texture.size);
	}

	/**
	 * Repeats canLoad's branches and arguments apart from the trailing ints.
	 */
	boolean isReady(TextureDefinition texture, int size) {
		if (size == -1) {
			size = -986519073 * texture.size;
		}

		if (texture.hdr && device.supportsFloatTextures()) {
			return renderer.isLoaded(1721014679 * texture.id, TextureMode.HDR, 0.7F, size, size, false, -1584123438);
		} else if (texture.kind == TextureKind.BLENDED && BlendMode.hasAlpha(texture.blendMode, (byte)45)) {
			return renderer.isLoaded(1721014679 * texture.id, TextureMode.ALPHA, 0.7F, size, size, true, -527908604);
		} else {
			return renderer.isLoaded(1721014679 * texture.id, TextureMode.OPAQUE, 0.7F, size, size, false, -1297263686);
		}
	}

	void clearCache() {
		cache.reset();
	}

	/**
	 * Performs the same steps as loadTexture and differs only in the trailing int arguments.
	 */
	Texture2D loadTextureChecked(TextureDefinition texture, int size) {
		Texture2D cached = (Texture2D) cache.get(1721014679 * texture.id);
		if (cached != null) {
			return cached;
		} else if (!canLoad(texture, size)) {
			return null;
		} else {
			if (size == -1) {
				size = texture.size * -986519073;
			}

			Texture2D texture2;
			if (texture.hdr && device.supportsFloatTextures()) {
				float[] pixel = renderer.getFloatPixels(texture.id * 1721014679, 0.7F, size, size, false, -431662555);
				texture2 = new Texture2D(device, 3553, Pen.RGB, BrushStyle.FLOAT, size, size, texture.mipmap != 0, pixel, Pen.RGB);
			} else {
				int[] pixel;
				if (texture.kind == TextureKind.BLENDED && BlendMode.hasAlpha(texture.blendMode, (byte)99)) {
					pixel = renderer.getAlphaPixels(1721014679 * texture.id, 0.7F, size, size, true, (short)15511);
				} else {
					pixel = renderer.getPixels(1721014679 * texture.id, 0.7F, size, size, false, -1092546656);
				}

				texture2 = new Texture2D(device, 3553, size, size, texture.mipmap != 0, pixel, 0, 0, false);
			}

			texture2.setRepeat(texture.repeatS == 1, texture.repeatT == 1);
			cache.putWithSize(texture2, texture.id * 1721014679, size * size, -22892616);
			return texture2;
		}
	}
}
