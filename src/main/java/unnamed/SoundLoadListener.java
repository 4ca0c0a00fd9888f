package unnamed;

/**
 * Told by a SoundResource when its load has ended. A loaded resource moves from the manager's
 * in-flight maps into its page caches; a failed one only leaves the maps, so the next request
 * loads it again. Either way it is queued on pending, which the manager's tick pass drains.
 */
public class SoundLoadListener {
	final EffectManager manager;

	SoundLoadListener(EffectManager manager) {
		this.manager = manager;
		AudioSystem.register(manager);
	}

	void loaded(SoundResource resource, boolean failed) {
		try {
			if (!failed) {
				// The stream cache counts entries; the effect cache counts encoded bytes.
				ObjectCache cache = resource.k(0) ? this.manager.smallPages : this.manager.pages;
				int size = resource.k(0) ? 1 : Math.max(1, resource.size);
				if (null != cache && size <= cache.getCapacity(0)) {
					cache.putWithSize(resource, (long) resource.w((byte) 0), size, 0);
				}
			}

			this.manager.pending.add(resource);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundLoadListener.loaded(" + ')');
		}
	}
}
