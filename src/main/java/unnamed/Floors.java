package unnamed;

/**
 * Holds the shared provider.
 */
public final class Floors {
	public static FloorProvider provider;

	Floors() {
	}
}
