package unnamed;

/**
 * The tooltip shown at the mouse: its text and where it goes. The game tick clears it every tick;
 * nothing sets a text and nothing reads it.
 */
public class Tooltip {
	static String text;
	static int x = -1;
	static int y = -1;

	static void set(String text, int x, int y, int guard) {
		Tooltip.text = text;
		Tooltip.x = x;
		Tooltip.y = y;
	}
}
