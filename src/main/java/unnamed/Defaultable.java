package unnamed;

/**
 * Holds the shared manager.
 */
public final class Defaultable {
	public static int manager;

	Defaultable() {
	}
}
