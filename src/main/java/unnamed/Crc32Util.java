package unnamed;

/**
 * CRC-32 of a byte range, as the archives and checksums use it.
 */
public class Crc32Util {

	Crc32Util() {
	}

	/** CRC-32 of data[from..to); same as Spans.computeCrc32. */
	public static int compute(byte[] data, int from, int to, byte guard) {
		return Spans.computeCrc32(data, from, to, guard);
	}
}
