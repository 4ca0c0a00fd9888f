package unnamed;

/**
 * The caches PeriodicTaskRunner.clearCaches empties (entries, primary, secondary and their count).
 * No code of the client creates, fills or calls them (clearCaches has no caller), so they stay null
 * and 0; each field's type is a cache class of the code that has the member called on it.
 */
public class CacheRegistry {

	CacheRegistry() {
	}

	static NodeHashTable entries;
	static LocCache primary;
	static NpcProvider secondary;
	static int count;

	/**
	 * The three caches SceneObject2.clearCaches empties after a game login: the component caches
	 * EntityState's static block makes, in the order it makes them (sprites, masks, footprints);
	 * nothing reassigns them.
	 */
	static final ObjectCache primaryCache = EntityState.spriteCache;
	static final ObjectCache secondaryCache = EntityState.maskCache;
	static final ObjectCache extraCache = EntityState.footprintCache;
}
