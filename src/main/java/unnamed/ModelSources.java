package unnamed;

/**
 * Holds the shared extras.
 */
public final class ModelSources {
	public static ModelLoader extras;

	ModelSources() {
	}
}
