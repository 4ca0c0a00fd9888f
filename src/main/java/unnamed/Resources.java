package unnamed;

/**
 * Holds the shared provider.
 */
public final class Resources {
	public static ResourceProvider provider;

	Resources() {
	}
}
