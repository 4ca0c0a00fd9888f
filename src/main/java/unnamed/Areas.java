package unnamed;

/**
 * Holds the shared provider.
 */
public final class Areas {
	public static AreaProvider provider;

	Areas() {
	}
}
