package unnamed;

/**
 * Holds the shared provider.
 */
public final class MapElements {
	public static MapElementProvider provider;

	MapElements() {
	}
}
