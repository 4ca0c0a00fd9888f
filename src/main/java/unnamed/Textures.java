package unnamed;

/**
 * Holds the shared loader.
 */
public final class Textures {
	public static TextureLoader loader;

	Textures() {
	}
}
