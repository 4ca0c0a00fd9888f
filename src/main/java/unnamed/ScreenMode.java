package unnamed;

/**
 * Holds the shared chatLoader.
 */
public final class ScreenMode {
	public static GfxContext chatLoader;

	ScreenMode() {
	}
}
