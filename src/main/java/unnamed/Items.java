package unnamed;

/**
 * Holds the shared provider.
 */
public final class Items {
	public static TextureStore provider;

	Items() {
	}
}
