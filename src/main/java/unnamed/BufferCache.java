package unnamed;

/**
 * Holds the shared buffer.
 */
public final class BufferCache {
	public static byte[] buffer;

	BufferCache() {
	}
}
