package unnamed;

/**
 * Holds the shared provider.
 */
public final class Lights {
	public static MessageHolder provider;

	Lights() {
	}
}
