package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * Platform hook over the archive that carries the maker's native libraries. Every such library has
 * a Java stand-in on the class path, so loading one only records it as loaded.
 */
public class SoundLoader implements PlatformHook {
	final Archive archive;
	final Set loaded = new HashSet<>();
	boolean closed;

	SoundLoader(Archive archive) {
		this.archive = archive;
	}

	public boolean isReady() {
		return null == this.archive || this.archive.ensureIndexLoaded(0);
	}

	public boolean isClosed() {
		return this.closed;
	}

	public synchronized void putString(String key) throws CodedException {
		this.load(key);
	}

	public synchronized void removeString(String key) throws CodedException {
		this.loaded.remove(key);
	}

	public synchronized boolean hasString(String key) {
		return this.loaded.contains(key);
	}

	public boolean hasInt(int value) {
		return null != this.archive && this.archive.ensureIndexLoaded(0) && this.archive.hasGroupCheck(value);
	}

	public synchronized void storeString(String key, byte namingScheme) throws CodedException {
		this.load(key);
	}

	public synchronized boolean containsKey(String key) {
		return this.loaded.contains(key);
	}

	public boolean isDefined(String key) {
		return this.isReady();
	}

	public synchronized boolean checkString(String key, byte namingScheme) {
		return this.loaded.contains(key);
	}

	void load(String key) {
		if (null == key) {
			throw new IllegalArgumentException("");
		}

		this.loaded.add(key);
	}
}
