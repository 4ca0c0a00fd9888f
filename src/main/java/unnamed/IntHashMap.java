package unnamed;

/**
 * Bit measures for sizing hash buckets; and the set of native libraries the client cannot use.
 */
public final class IntHashMap {

	/** The set of the maker's native libraries the client cannot use (ToggleState3's renderer choice). */
	static final IntHashMap missingLibraries = new IntHashMap();

	IntHashMap() {
	}

	/** The set of native libraries that are missing. */
	public static IntHashMap getInstance(int guard) {
		return missingLibraries;
	}

	/** Whether the named native library is missing (AudioSource.cache cannot supply it). */
	public boolean contains(String library, byte guard) {
		return !AudioSource.cache.isLoaded(library, guard);
	}

	/** The number of bits the value needs: 0 for 0, 11 for 1600. Negative values need 32. */
	public static int bitLength(int value, int guard) {
		return 32 - Integer.numberOfLeadingZeros(value);
	}
}
