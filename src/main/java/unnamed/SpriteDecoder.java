/*
 * Turns image files held in two archives into pixel arrays. The main archive supplies each image's
 * colours, decoded with ImageIO into ARGB ints. The overlay archive may hold a file with the same
 * id whose low 12 bits brighten the colours in the float output. The interface methods all lead to
 * three paths: raw pixels through fetchPixels, pixels with alpha forced from colour through the
 * opaque variants, and four floats per pixel through loadFloatPixels. Readiness checks need the
 * main file loaded and, when the overlay has a file for the id, that one too.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class SpriteDecoder implements ModelSource
{

	@Override
	public void dispose() {
	}

	Archive archive;
	Archive overlayArchive;

	/**
	 * Changes the fetched array in place and returns it; null when the image is missing or cannot
	 * be decoded. The stored alpha is ignored: 0x00102030 becomes 0xFF102030, and 0xFF000000
	 * becomes 0x00000000.
	 */
	int[] toOpaquePixels(int id) {
		int[] pixels = this.fetchPixels(id, -1753939929);
		if(null == pixels) {
			return null;
		} else {
			// any non-black pixel becomes fully opaque
			for(int i = 0; i < pixels.length; ++i) {
				if((pixels[i] & 16777215) != 0) {
					pixels[i] |= -16777216;
				} else {
					pixels[i] &= 16777215;
				}
			}

			return pixels;
		}
	}

	/**
	 * Same in-place rewrite as toOpaquePixels, with runtime failures wrapped.
	 */
	int[] getOpaquePixels(int id, int unused) {
		try {
			int[] pixels = this.fetchPixels(id, -2001783582);
			if(null == pixels) {
				return null;
			} else {
				for(int i = 0; i < pixels.length; ++i) {
					if(0 != (pixels[i] & 16777215)) {
						pixels[i] |= -16777216;
					} else {
						pixels[i] &= 16777215;
					}
				}

				return pixels;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cw.f(" + ')');
		}
	}

	/**
	 * Returns red, green, blue and alpha for each pixel in that order, so the array is four times
	 * the pixel count.
	 */
	float[] loadFloatPixels(int spriteId, int unused) {
		try {
			int[] colors = this.fetchPixels(spriteId, -1872936453);
			if(null == colors) {
				return null;
			} else {
				int[] alphaVals = null;
				// A missing overlay file, a null byte array or an IOException while decoding all
				// leave alphaVals null, which later becomes all zeros.
				if(this.overlayArchive.hasFile(spriteId, 2093311999)) {
					byte[] overlayData = this.overlayArchive.getFileBytesSingle(spriteId, 2103741185);
					if(null != overlayData) {
						try {
							alphaVals = this.decodeImage(overlayData, -2032045987);

							for(int i = 0; i < alphaVals.length; ++i) {
								// Keeps only the low 12 bits, 0 to 4095, as the brightening
								// weight.
								alphaVals[i] &= 4095;
							}
						} catch (IOException ignored) {
						}
					}
				}

				if(alphaVals == null) {
					// All-zero weights give a factor of exactly 1, so the colours are only scaled
					// to 0..1.
					alphaVals = new int[colors.length];
				}

				float[] result = new float[colors.length * 4];
				int resultIdx = 0;

				for(int i6 = 0; i6 < colors.length; ++i6) {
					int rgb = colors[i6];
					// The unsigned shift keeps alpha in 0..255 even when the top bit is set.
					int alpha = rgb >>> 24;
					int red = (rgb & 16711680) >> 16;
					int green = (rgb & '\uff00') >> 8;
					int blue = rgb & 255;
					// the overlay's low 12 bits scale the colour from 1x up to 32x
					float maskFactor = (float)(31 * alphaVals[i6]) / 4096.0F + 1.0F;
					result[resultIdx++] = (float)red * maskFactor / 255.0F;
					result[resultIdx++] = (float)green * maskFactor / 255.0F;
					result[resultIdx++] = (float)blue * maskFactor / 255.0F;
					result[resultIdx++] = (float)alpha / 255.0F;
				}

				return result;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cw.k(" + ')');
		}
	}

	@Override
	public int[] getIntPixels(int id, float scale, int oldW, int newW, boolean flipH, short unused) {
		try {
			// The position, scale and flip arguments do not affect the result.
			return this.getOpaquePixels(id, -2107516631);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cw.c(" + ')');
		}
	}

	@Override
	public void release(int i) {
		try {
			;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cw.x(" + ')');
		}
	}

	@Override
	public int[] getPixelsAlt(int id, float scale, int w, int h, boolean flipH) {
		// Returns the decoded pixels unchanged, with no alpha rewrite.
		return this.fetchPixels(id, -2141624637);
	}

	@Override
	public int[] getPixelsDefault(int id, float scale, int oldW, int newW, boolean flipH, int unused) {
		try {
			return this.fetchPixels(id, -1922195143);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cw.n(" + ')');
		}
	}

	@Override
	public int[] getPixelsAlt2(int spriteIndex, float scaleFactor, int oldW, int newW, boolean flipH) {
		return this.fetchPixels(spriteIndex, -1819185685);
	}

	/**
	 * IOException from ImageIO passes to the caller; every caller in this class maps it to a null
	 * result or, for the overlay, to no brightening.
	 */
	int[] decodeImage(byte[] data, int i1) throws IOException {
		try {
			ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
			BufferedImage bufferedImage = ImageIO.read(inputStream);
			return AssetLoader.toPixels(bufferedImage, (byte)0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cw.w(" + ')');
		}
	}

	@Override
	public boolean isAvailable(int id, ClipRegion clip, float scaleFactor, int oldW, int newW, boolean flipH) {
		// The overlay is consulted only when it has a file for this id; otherwise only the main
		// archive decides.
		boolean readyMain = true;
		if(this.overlayArchive.hasFile(id, -879155259)) {
			readyMain = this.overlayArchive.isFileLoadedInGroup(id, 2051968735);
		}

		// The non-short-circuit & means the main archive is queried on every call, even when the
		// overlay is not ready.
		return readyMain & this.archive.isFileLoadedInGroup(id, 1909192425);
	}

	@Override
	public boolean isReadyAlt(int id, ClipRegion clip, float scaleFactor, int oldW, int newW, boolean flipH) {
		// Same readiness rule as isAvailable.
		boolean readyMain = true;
		if(this.overlayArchive.hasFile(id, 496091069)) {
			readyMain = this.overlayArchive.isFileLoadedInGroup(id, 901225022);
		}

		return readyMain & this.archive.isFileLoadedInGroup(id, -1240764485);
	}

	@Override
	public void reset() {
	}

	@Override
	public boolean isLoaded(int spriteId, ClipRegion clip, float scaleFactor, int oldW, int newW, boolean flipH) {
		boolean ready = true;
		// Same readiness rule as isAvailable.
		if(this.overlayArchive.hasFile(spriteId, 1375622760)) {
			ready = this.overlayArchive.isFileLoadedInGroup(spriteId, 1446869997);
		}

		return ready & this.archive.isFileLoadedInGroup(spriteId, 1084061594);
	}

	@Override
	public boolean isLoadedChecked(int spriteId, ClipRegion clip, float scaleFactor, int oldW, int newW, boolean flipH, int unused) {
		try {
			boolean ready = true;
			// Same readiness rule as isAvailable, with runtime failures wrapped.
			if(this.overlayArchive.hasFile(spriteId, 1225719879)) {
				ready = this.overlayArchive.isFileLoadedInGroup(spriteId, -248658157);
			}

			return ready & this.archive.isFileLoadedInGroup(spriteId, -224275889);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cw.m(" + ')');
		}
	}

	/**
	 * Same in-place rewrite as toOpaquePixels.
	 */
	int[] readOpaquePixels(int id) {
		int[] pixels = this.fetchPixels(id, -1787407996);
		if(null == pixels) {
			return null;
		} else {
			for(int i = 0; i < pixels.length; ++i) {
				if((pixels[i] & 16777215) != 0) {
					pixels[i] |= -16777216;
				} else {
					pixels[i] &= 16777215;
				}
			}

			return pixels;
		}
	}

	/**
	 * Null when the archive has no bytes for the id or the bytes fail to decode.
	 */
	int[] loadPixels(int id) {
		byte[] data = this.archive.getFileBytesSingle(id, 2111236619);
		if(data == null) {
			return null;
		} else {
			try {
				return this.decodeImage(data, -1771551104);
			} catch (IOException ignored) {
				return null;
			}
		}
	}

	/**
	 * Same as loadPixels.
	 */
	int[] readPixels(int id) {
		byte[] data = this.archive.getFileBytesSingle(id, 2042109155);
		if(data == null) {
			return null;
		} else {
			try {
				return this.decodeImage(data, -1427436910);
			} catch (IOException ignored) {
				return null;
			}
		}
	}

	/**
	 * Same computation as loadFloatPixels, without the exception wrapping.
	 */
	float[] decodeFloatPixels(int id) {
		int[] colors = this.fetchPixels(id, -1875527509);
		if(null == colors) {
			return null;
		} else {
			int[] alphaVals = null;
			if(this.overlayArchive.hasFile(id, 1927840385)) {
				byte[] overlayData = this.overlayArchive.getFileBytesSingle(id, 2058776655);
				if(null != overlayData) {
					try {
						alphaVals = this.decodeImage(overlayData, -718440292);

						for(int i = 0; i < alphaVals.length; ++i) {
							alphaVals[i] &= 4095;
						}
					} catch (IOException ignored) {
					}
				}
			}

			if(alphaVals == null) {
				alphaVals = new int[colors.length];
			}

			float[] result = new float[colors.length * 4];
			int resultIdx = 0;

			for(int i = 0; i < colors.length; ++i) {
				int rgb = colors[i];
				int alpha = rgb >>> 24;
				int red = (rgb & 16711680) >> 16;
				int green = (rgb & '\uff00') >> 8;
				int blue = rgb & 255;
				float maskFactor = (float)(31 * alphaVals[i]) / 4096.0F + 1.0F;
				result[resultIdx++] = (float)red * maskFactor / 255.0F;
				result[resultIdx++] = (float)green * maskFactor / 255.0F;
				result[resultIdx++] = (float)blue * maskFactor / 255.0F;
				result[resultIdx++] = (float)alpha / 255.0F;
			}

			return result;
		}
	}

	@Override
	public void flush() {
	}

	@Override
	public float[] getFloatPixels(int spriteId, float scaleFactor, int size, int i1, boolean flipH, int unused) {
		try {
			// Only the sprite id is used; the scale, size and flip arguments are ignored.
			return this.loadFloatPixels(spriteId, 24776244);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cw.o(" + ')');
		}
	}

	@Override
	public void close() {
	}

	public SpriteDecoder(Archive archive, Archive archiveAlt) {
		try {
			// The first archive supplies colour images and the second supplies the optional
			// overlay files.
			this.archive = archive;
			this.overlayArchive = archiveAlt;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cw.<init>(" + ')');
		}
	}

	@Override
	public void clearState() {
	}

	@Override
	public int[] getPixelsB(int id, float scale, int oldW, int newW, boolean flipH) {
		// Returns the pixels with alpha forced from colour, as getIntPixels does.
		return this.getOpaquePixels(id, -1500765270);
	}

	/**
	 * The central decode path for colour images: null for a missing file or an IOException, while
	 * runtime failures are wrapped.
	 */
	int[] fetchPixels(int id, int unused) {
		try {
			byte[] data = this.archive.getFileBytesSingle(id, 2096564272);
			if(data == null) {
				return null;
			} else {
				try {
					return this.decodeImage(data, -635362706);
				} catch (IOException ignored) {
					return null;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cw.d(" + ')');
		}
	}

	@Override
	public float[] getFloatPixelsAlt(int id, float scale, int oldW, int newW, boolean flipH) {
		// Gives the same four-floats-per-pixel output as getFloatPixels.
		return this.loadFloatPixels(id, -961708122);
	}

	@Override
	public int[] getPixelsC(int id, float scale, int oldW, int newW, boolean flipH) {
		return this.fetchPixels(id, -2100432867);
	}

	@Override
	public boolean isAvailableAlt(int spriteIndex, ClipRegion region, float scaleFactor, int oldW, int newW, boolean flipH) {
		boolean readyMain = true;
		if(this.overlayArchive.hasFile(spriteIndex, 1433865079)) {
			readyMain = this.overlayArchive.isFileLoadedInGroup(spriteIndex, 1575775444);
		}

		return readyMain & this.archive.isFileLoadedInGroup(spriteIndex, 1807604023);
	}

	@Override
	public float[] getFloatPixelsB(int spriteIndex, float scale, int oldW, int newW, boolean flipH) {
		return this.loadFloatPixels(spriteIndex, -908957136);
	}

	int[] decodeImageBytes(byte[] data) throws IOException {
		// Same as decodeImage, without the exception wrapping.
		return AssetLoader.toPixels(ImageIO.read(new ByteArrayInputStream(data)), (byte)0);
	}

	public static int[] toArgbPixels(BufferedImage image) {
		// BufferedImage type 10 is TYPE_BYTE_GRAY and type 0 is TYPE_CUSTOM; every other type is
		// converted by getRGB into the default ARGB form.
		if(image.getType() != 10 && image.getType() != 0) {
			return image.getRGB(0, 0, image.getWidth(), image.getHeight(), (int[])null, 0, image.getWidth());
		} else {
			// The raster returns all samples for each pixel in turn, so its length is the pixel
			// count times the number of bands.
			int[] pixels = image.getRaster().getPixels(0, 0, image.getWidth(), image.getHeight(), (int[])null);
			int[] argbPixels = new int[image.getWidth() * image.getHeight()];
			if(image.getType() == 10) {
				// grey value copied into all three channels, fully opaque
				for(int i = 0; i < argbPixels.length; ++i) {
					// Subtracting 16777216 sets alpha to 0xFF because a grey value of at most 255
					// cannot carry into it; grey 0x80 becomes 0xFF808080.
					argbPixels[i] = pixels[i] + ((pixels[i] << 16) + (pixels[i] << 8)) - 16777216;
				}
			} else {
				// two samples per pixel: grey, then alpha
				for(int i = 0; i < argbPixels.length; ++i) {
					int idx = i * 2;
					// Grey 0x40 with alpha 0x80 becomes 0x80404040.
					argbPixels[i] = (pixels[idx] << 8) + (pixels[idx] << 16) + (pixels[idx] + (pixels[idx + 1] << 24));
				}
			}

			return argbPixels;
		}
	}

	static final void pushFieldBz(EntityState entity, ScriptContext ctx, ScriptState state, byte unused) {
		try {
			// Pops one int and stores it, scaled, as the entity's green tint, then marks the
			// entity's region loaded.
			entity.tintGreen = state.intStack[(state.intStackSize -= 1418279309) * -1503809211] * 2054737041;
			ItemWarning.markRegionLoaded(entity, (byte)81);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cw.er(" + ')');
		}
	}

	static final void pushFieldBf(EntityState instance, ScriptContext ctx, ScriptState state, int markFlag) {
		try {
			// Only the value 1 sets richText, and any other value clears it.
			instance.richText = state.intStack[(state.intStackSize -= 1418279309) * -1503809211] == 1;
			// The region is marked loaded after the flag changes, as in the other setters.
			ItemWarning.markRegionLoaded(instance, (byte)114);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cw.fi(" + ')');
		}
	}

	static final void opIsOne(ScriptState state, int unused) {
		try {
			// Pops the id and pushes the result, so the stack size ends where it started.
			int id = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			// 1 when the item with this id stacks (clipType 1), else 0.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = TileGrid.sharedSprite.get(id, -1795581057).clipType * 1502194433 == 1?1:0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cw.acl(" + ')');
		}
	}

	static final void opSetBq(EntityState entity, ScriptContext ctx, ScriptState state, int unused) {
		try {
			// Pops the new colour, stores it scaled, and marks the region loaded before the send
			// check below.
			entity.color = state.intStack[(state.intStackSize -= 1418279309) * -1503809211] * -1540120825;
			ItemWarning.markRegionLoaded(entity, (byte)42);
			// A colour change (kind 6) still queued for it is dropped only when childIndex reads as
			// -1 and the context is not dirty.
			if(entity.childIndex * -1110741519 == -1 && !ctx.isDirty) {
				NamedModule.sendPacketId(-1261100363 * entity.id, (short)-8885);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cw.ca(" + ')');
		}
	}

	static final void opSetTintFromStack(ScriptState state, byte unused) throws SpriteDrawException {
		try {
			// 1378149940 is 4 times 1418279309 modulo 2^32, so this pops four ints at once. They
			// are then read upward from the new size, so x is the one pushed first.
			state.intStackSize -= 1378149940;
			float x = state.intStack[-1503809211 * state.intStackSize];
			float y = state.intStack[1 + -1503809211 * state.intStackSize];
			float z = state.intStack[state.intStackSize * -1503809211 + 2];
			// The fourth value is in thousandths: 500 gives an amount of 0.5.
			float amount = state.intStack[-1503809211 * state.intStackSize + 3] / 1000.0F;
			ScriptOps.sharedCache.setTint(Coordinate.create(x, y, z), amount, 45312695);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cw.alg(" + ')');
		}
	}


}
