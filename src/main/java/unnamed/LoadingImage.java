package unnamed;

/**
 * Keeps the loading-screen image file of the client-config archive that the loader hands over
 * once that archive is in.
 */
public final class LoadingImage {
	static byte[] data;

	LoadingImage() {
	}

	public static void decode(byte[] bytes, short guard) {
		try {
			data = bytes;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "LoadingImage.decode(" + ')');
		}
	}
}
