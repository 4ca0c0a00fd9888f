package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Decoded sample data shared by every SoundResource, keyed by archive, stream flag and id, so a
 * sound dropped from a manager's caches does not have to be decoded again. The least recently
 * used decodes are dropped once they hold more than LIMIT samples.
 */
public class AudioCaches {
	static final int LIMIT = 16 * 1024 * 1024;
	static final LinkedHashMap decoded = new LinkedHashMap<>(16, 0.75F, true);
	static int total;

	static synchronized SoundResource.Samples get(Object key) {
		return (SoundResource.Samples) decoded.get(key);
	}

	static synchronized void put(Object key, SoundResource.Samples samples) {
		if (samples.data.length > LIMIT) {
			return;
		}

		SoundResource.Samples old = (SoundResource.Samples) decoded.put(key, samples);
		if (null != old) {
			total -= old.data.length;
		}

		total += samples.data.length;
		Iterator iterator = decoded.entrySet().iterator();
		while (total > LIMIT && iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			if (entry.getValue() != samples) {
				total -= ((SoundResource.Samples) entry.getValue()).data.length;
				iterator.remove();
			}
		}
	}

	/**
	 * Drops every cached decode.
	 */
	static synchronized void f(int sentinel) {
		try {
			decoded.clear();
			total = 0;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "AudioCaches.f(" + ')');
		}
	}
}
