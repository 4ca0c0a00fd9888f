package unnamed;

/**
 * Holds the shared provider.
 */
public final class Kits {
	public static ResourceCache provider;

	Kits() {
	}
}
