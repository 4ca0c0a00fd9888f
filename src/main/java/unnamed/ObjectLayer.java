package unnamed;

/**
 * Holds the shared provider.
 */
public final class ObjectLayer {
	public static ObjectLayerProvider provider;

	ObjectLayer() {
	}
}
