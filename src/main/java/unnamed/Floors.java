package unnamed;

/**
 * Holds the shared provider.
 */
public final class Floors {
	public static DefinitionCache provider;

	Floors() {
	}
}
