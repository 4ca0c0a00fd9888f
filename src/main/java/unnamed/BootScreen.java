package unnamed;

/**
 * Holds the shared assets.
 */
public final class BootScreen {
	public static SurfaceCache assets;

	BootScreen() {
	}
}
