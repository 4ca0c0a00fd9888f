package unnamed;

/**
 * Prints to the developer console: the line goes to the top of ChatHistory.lines with the time
 * in front (and to the console's output file, when one is open), as TimedSync.logMessage does.
 */
public class ConsoleOutput {

	ConsoleOutput() {
	}

	/** The flag the script ops pass has no bearing on how the line is shown. */
	static void print(String text, boolean flag, int guard) {
		TimedSync.logMessage(text, guard);
	}
}
