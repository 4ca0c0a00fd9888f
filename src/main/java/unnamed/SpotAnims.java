package unnamed;

/**
 * Holds the shared provider.
 */
public final class SpotAnims {
	public static IndexCache provider;

	SpotAnims() {
	}
}
