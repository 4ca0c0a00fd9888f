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
}
