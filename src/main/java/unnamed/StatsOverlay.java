package unnamed;

/**
 * The fps and memory lines over the game view, as the debug command 19 toggles them
 * (client.statsOverlay): the same flags the console's "displayfps" flips.
 */
public class StatsOverlay {

	StatsOverlay() {
	}

	/** Turns the lines on when they are off and off when they are on, as "displayfps" does. */
	void toggle(byte guard) {
		client.displayFps = !client.displayFps;
		client.showDebugOverlay = client.showDebugInfo = client.displayFps;
	}
}
