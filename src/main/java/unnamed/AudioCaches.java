package unnamed;

import java.util.HashMap;

/**
 * Decoded sample data shared by every SoundResource, keyed by archive, stream flag and id, so a
 * sound dropped from a manager's caches does not have to be decoded again.
 */
public class AudioCaches {
	static final HashMap decoded = new HashMap<>();

	static synchronized SoundResource.Samples get(Object key) {
		return (SoundResource.Samples) decoded.get(key);
	}

	static synchronized void put(Object key, SoundResource.Samples samples) {
		decoded.put(key, samples);
	}

	/**
	 * Drops every cached decode.
	 */
	static synchronized void f(int sentinel) {
		try {
			decoded.clear();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "AudioCaches.f(" + ')');
		}
	}
}
