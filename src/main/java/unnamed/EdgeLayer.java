package unnamed;

/**
 * Holds the shared provider.
 */
public final class EdgeLayer {
	public static LayerProvider provider;

	EdgeLayer() {
	}
}
