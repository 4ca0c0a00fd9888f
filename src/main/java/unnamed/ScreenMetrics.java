package unnamed;

/**
 * The mouse as the screen code reads it; all four names are the one mouse input of the canvas.
 */
public final class ScreenMetrics {
	public static InputState input;
	public static InputState extra;
	public static InputState pointer;
	public static InputState mouse;

	ScreenMetrics() {
	}
}
