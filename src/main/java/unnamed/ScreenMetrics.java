package unnamed;

/**
 * The mouse as the screen code reads it; all four names are the one mouse input of the canvas.
 */
public final class ScreenMetrics {
	public static InputState input;
	public static InputState extra;
	public static InputState pointer;
	public static InputState mouse;

	/**
	 * Writes the settings to their store file (ClientConfig.saveSlotA); the screen code calls it
	 * after it changed the window mode, the size or a display option.
	 */
	static void refresh(int guard) {
		ClientConfig.saveSlotA();
	}

	ScreenMetrics() {
	}
}
