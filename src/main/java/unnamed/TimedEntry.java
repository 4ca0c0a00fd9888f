package unnamed;

/**
 * A marker kept for some ticks: how often it repeats and the ticks it has left, both stored
 * multiplied.
 */
public class TimedEntry {
	public int repeats;
	public int ticks;

	public TimedEntry() {
	}

	/**
	 * Whether the renderer mode is one of the hardware ones (1, 3, 5: DrawMode.isOddMode), the
	 * same test BooleanSetting puts its defaults on.
	 */
	static boolean isAllowed(int mode, int guard) {
		return DrawMode.isOddMode(mode, (byte) 14);
	}
}
