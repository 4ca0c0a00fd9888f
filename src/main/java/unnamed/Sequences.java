package unnamed;

/**
 * Holds the shared loader, provider.
 */
public final class Sequences {
	public static SequenceProvider loader;
	public static SequenceProvider provider;

	Sequences() {
	}
}
