package unnamed;

/**
 * The head-icon sprite group id, looked up by name when the display settings load (DisplayMode).
 */
public final class ObjectSpawner {

	public static int headIconsGroup;

	ObjectSpawner() {
	}
}
