package unnamed;

/**
 * Holds the shared provider.
 */
public final class Kits {
	public static KitProvider provider;

	Kits() {
	}
}
