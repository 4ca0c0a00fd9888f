package unnamed;

/**
 * Holds the shared renderer.
 */
public final class Text {
	public static TextRenderer renderer;

	Text() {
	}
}
