package unnamed;

/**
 * Holds the shared fullscreen.
 */
public final class FullscreenHolder {
	public static Object fullscreen;

	FullscreenHolder() {
	}
}
