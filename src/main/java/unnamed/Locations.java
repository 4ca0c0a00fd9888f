package unnamed;

/**
 * Holds the shared provider.
 */
public final class Locations {
	public static LocationProvider provider;

	Locations() {
	}
}
