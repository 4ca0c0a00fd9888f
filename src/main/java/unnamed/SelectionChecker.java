package unnamed;

/**
 * The table of ConfigDefinition entries the script opcodes look definitions up in.
 */
public class SelectionChecker {

	public static EntryTable table;

	/** Sets the shared calendar to the given time, for reading its day, month and year. */
	static void applyCalendarTime(long time) {
		WidgetRegistry.syncClock(time);
	}
}
