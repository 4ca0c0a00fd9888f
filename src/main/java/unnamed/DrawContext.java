package unnamed;

/**
 * Holds the shared current.
 */
public final class DrawContext {
	public static Object current;

	DrawContext() {
	}
}
