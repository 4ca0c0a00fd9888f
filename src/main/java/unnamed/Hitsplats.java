package unnamed;

/**
 * Holds the shared provider.
 */
public final class Hitsplats {
	public static TwoLevelCache provider;

	Hitsplats() {
	}
}
