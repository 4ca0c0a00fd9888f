package unnamed;

/**
 * Holds the shared main.
 */
public final class Tables {
	public static TableSet main;

	Tables() {
	}
}
