/*
 * Node holding per-key texture placement values, with a static loader that returns a transformed
 * model for a model id.
 */
package unnamed;

public class TextureSettings extends LinkedNode {

	public int key2;
	public int offsetX;
	public int offsetY;
	public int scale;
	public boolean flipped;
	public int rotation;
	public int modelFlag;
	public static Archive fallbackCache;

	/**
	 * Looks the id up in ModelCacheStore.cache. On a miss it loads a builder from
	 * DefinitionLoader.archive, returning null if there is none. It upgrades builders below
	 * version 13, builds the model with flags 2055 and caches it. Each nonzero argument then
	 * applies its transform to the object returned by copy.
	 */
	public static Model loadConfigured(GfxContext context, int rotation, int scale, int offset, int shade, int modelId, byte arg) {
		try {
			long key = (long)modelId;
			Model fallbackModel = (Model) ModelCacheStore.cache.get(key);
			int flags = 2055;
			if(fallbackModel == null) {
				ModelBuilder builder = ModelBuilder.load(DefinitionLoader.archive, modelId, 0);
				if(builder == null) {
					return null;
				}

				if(builder.version < 13) {
					builder.upgrade(2);
				}

				fallbackModel = context.openCursor(builder, flags, ObjectNode2.allocCount * -1492199765, 64, 768);
				ModelCacheStore.cache.put(fallbackModel, key);
			}

			Model model = fallbackModel.copy((byte) 6, flags, true);
			if(rotation != 0) {
				model.rotate(rotation);
			}

			if(scale != 0) {
				model.scale(scale);
			}

			if(0 != offset) {
				model.offsetBy(offset);
			}

			if(0 != shade) {
				model.shade(0, shade, 0);
			}

			return model;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agw.m(" + ')');
		}
	}

	TextureSettings(int key) {
		try {
			this.key2 = 2029449891;
			this.flipped = false;
			// key2 ends as key times a fixed multiplier, replacing the first assignment.
			this.key2 = key * -2029449891;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agw.<init>(" + ')');
		}
	}

}
