package unnamed;

/**
 * The configured models TextureSettings builds, cached by model id; callers copy a cached model
 * before transforming it.
 */
public class ModelCacheStore {

	public static ObjectCache cache = new ObjectCache(64);

	ModelCacheStore() {
	}
}
