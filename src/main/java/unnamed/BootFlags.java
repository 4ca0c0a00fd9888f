package unnamed;

/**
 * Holds the shared useAlternateSprites.
 */
public final class BootFlags {
	public static boolean useAlternateSprites;

	BootFlags() {
	}
}
