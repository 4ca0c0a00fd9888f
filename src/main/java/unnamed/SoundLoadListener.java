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
				ObjectCache cache = resource.k(0) ? this.manager.smallPages : this.manager.pages;
				if (null != cache) {
					cache.putSingle(resource, (long) resource.w((byte) 0));
				}
			}

			this.manager.pending.add(resource);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundLoadListener.loaded(" + ')');
		}
	}
}
