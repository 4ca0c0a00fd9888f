package unnamed;

/**
 * Holds the shared provider.
 */
public final class Skeletons {
	public static ResourceLoader3 provider;

	Skeletons() {
	}
}
