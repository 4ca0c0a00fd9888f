package unnamed;

/**
 * Holds the shared defaultFonts.
 */
public final class FontArchives {
	public static Archive defaultFonts;

	FontArchives() {
	}
}
