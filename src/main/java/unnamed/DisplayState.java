package unnamed;

/**
 * Whether the display may be switched to fullscreen.
 */
public final class DisplayState {
	public static boolean enabled;

	DisplayState() {
	}
}
