package unnamed;

/**
 * Holds the shared saved.
 */
public final class DisplayDefaults {
	public static Object saved;

	DisplayDefaults() {
	}
}
