package unnamed;

/**
 * Holds the shared current.
 */
public final class Theme {
	public static Object current;

	Theme() {
	}
}
