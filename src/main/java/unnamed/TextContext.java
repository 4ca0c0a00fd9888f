package unnamed;

/**
 * Holds the shared store.
 */
public final class TextContext {
	public static Archive store;

	TextContext() {
	}
}
