package unnamed;

/**
 * Bit measures for sizing hash buckets.
 */
public final class IntHashMap {

	IntHashMap() {
	}

	/** The number of bits the value needs: 0 for 0, 11 for 1600. Negative values need 32. */
	public static int bitLength(int value, int guard) {
		return 32 - Integer.numberOfLeadingZeros(value);
	}
}
