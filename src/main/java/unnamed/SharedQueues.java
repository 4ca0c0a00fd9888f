package unnamed;

/**
 * The two appearance model caches of ModelBuilder2 (full models and head/composite models) under
 * the names GfxContext.clearPools empties them by: models belong to the graphics context that
 * built them. Each is locked on its own, as AsyncLoader.evictFromCaches does.
 */
final class SharedQueues {
	static final ObjectCache primary = ModelBuilder2.largeCache;
	static final ObjectCache secondary = ModelBuilder2.smallCache;

	SharedQueues() {
	}
}
