package unnamed;

/**
 * Holds the shared renderer.
 */
public final class Text {
	public static RenderPass renderer;

	Text() {
	}
}
