package unnamed;

/**
 * Holds the shared archive, provider.
 */
public final class Enums {
	public static Archive archive;
	public static DefinitionLoader3 provider;

	Enums() {
	}
}
