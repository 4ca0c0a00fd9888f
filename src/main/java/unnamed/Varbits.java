package unnamed;

/**
 * Holds the shared provider.
 */
public final class Varbits {
	public static ModelCache provider;

	Varbits() {
	}
}
