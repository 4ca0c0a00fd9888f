package unnamed;

/**
 * Holds the shared loader.
 */
public final class ExtraState {
	public static ExtraLoader loader;

	ExtraState() {
	}
}
