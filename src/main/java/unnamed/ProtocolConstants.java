package unnamed;

/**
 * Holder of statics. spriteCache keeps the sprites BackgroundTask.loadModel decoded, by file id.
 */
public class ProtocolConstants {

	/** Decoded sprites by file id; BackgroundTask.loadModel fills it on a miss. */
	static ObjectCache spriteCache = new ObjectCache(64);

	/** Drops the decoded sprites (the script op IndexCache.resetPlayers); they are decoded again on use. */
	static void reset(int guard) {
		try {
			spriteCache.reset(guard);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ProtocolConstants.reset(" + ')');
		}
	}

	/**
	 * A gzipped image ExecutionMode.trySendRequest has the toolkit decode (ScreenBuffer.submit), to
	 * learn whether the boot sprites can be read as images (BackgroundTask.loadModel). The image is
	 * this build's own: a 1x1 GIF.
	 */
	static byte[] data = {31, -117, 8, 0, 0, 0, 0, 0, 2, 3, 115, -9, 116, -77, -80, 76, 100, 100, 96, 100, 104, 96, 0, -127, -1, -1, -1,
			-21, -128, 104, -112, 8, 3, 19, -109, 11, 35, -125, 53, 0, 125, 1, 37, 40, 35, 0, 0, 0};
}
