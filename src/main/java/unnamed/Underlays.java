package unnamed;

/**
 * Holds the shared provider.
 */
public final class Underlays {
	public static UnderlayProvider provider;

	Underlays() {
	}
}
