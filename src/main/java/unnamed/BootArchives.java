package unnamed;

/**
 * Holds the shared fonts.
 */
public final class BootArchives {
	public static Archive fonts;

	BootArchives() {
	}
}
