package unnamed;

/**
 * Holds the shared renderer.
 */
public final class RichText {
	public static RichTextRenderer renderer;

	RichText() {
	}
}
