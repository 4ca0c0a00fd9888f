package unnamed;

/**
 * Holds the shared loader, provider.
 */
public final class Sequences {
	public static LocCache loader;
	public static LocCache provider;

	Sequences() {
	}
}
