package unnamed;

/**
 * Holds the shared provider.
 */
public final class GroundLayer {
	public static LayerProvider provider;

	GroundLayer() {
	}
}
