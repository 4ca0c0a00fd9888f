package unnamed;

/**
 * Holds the shared saved.
 */
public final class LayoutDefaults {
	public static Object saved;

	LayoutDefaults() {
	}
}
