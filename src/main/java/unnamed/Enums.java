package unnamed;

/**
 * Holds the shared archive.
 */
public final class Enums {
	public static Archive archive;

	Enums() {
	}
}
