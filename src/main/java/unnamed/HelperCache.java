package unnamed;

/**
 * Holds the shared helper.
 */
public final class HelperCache {
	public static Object helper;

	HelperCache() {
	}
}
