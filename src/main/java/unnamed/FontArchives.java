package unnamed;

/**
 * Holds the shared defaultFonts: the font decoder the toolkit switch binds the fonts with again
 * (client.fontArchive, the one GameLoader binds them with).
 */
public final class FontArchives {
	public static ResourceDecoder defaultFonts = client.fontArchive;

	FontArchives() {
	}
}
