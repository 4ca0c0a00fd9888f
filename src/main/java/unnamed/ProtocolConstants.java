package unnamed;

/**
 * Holder of statics. spriteCache keeps the sprites BackgroundTask.loadModel decoded, by file id.
 */
public class ProtocolConstants {

	/** Decoded sprites by file id; BackgroundTask.loadModel fills it on a miss. */
	static ObjectCache spriteCache = new ObjectCache(64);
}
