package unnamed;

/**
 * The configured models TextureSettings builds, cached by model id; callers copy a cached model
 * before transforming it.
 */
public class ModelCacheStore {

	public static ObjectCache cache = new ObjectCache(64);

	ModelCacheStore() {
	}

	/** Projects a scene point into client.cursorPos (SceneBuilder.projectToScreen; the queued tile messages). */
	static final void projectToScreen(int plane, int x, int z, int heightOffset, int height, boolean flagA, boolean flagB, int guard) {
		SceneBuilder.projectToScreen(plane, x, z, heightOffset, height, flagA, flagB, guard);
	}
}
