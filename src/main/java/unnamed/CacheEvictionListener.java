package unnamed;

/**
 * Told when EffectManager's page cache pushes a sound out: the resource also leaves the
 * manager's in-flight maps, so the next request for its id loads it again.
 */
public class CacheEvictionListener implements ValueListener {
	final EffectManager manager;

	CacheEvictionListener(EffectManager manager) {
		this.manager = manager;
	}

	public void accept(Object value, int code) {
		this.dispose(value);
	}

	public void dispose(Object value) {
		if (value instanceof Streamable) {
			Streamable resource = (Streamable) value;
			Integer key = Integer.valueOf(resource.w((byte) 0));
			if (resource.k(0)) {
				if (this.manager.groups.get(key) == resource) {
					this.manager.groups.remove(key);
				}
			} else if (this.manager.models.get(key) == resource) {
				this.manager.models.remove(key);
			}
		}
	}
}
