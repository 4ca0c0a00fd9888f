package unnamed;

/**
 * The cutscene player the game tick starts when a cutscene begins (ConfigDefinition.processGameTick,
 * cutscene state 0), before it stamps the start time and clears the action index and skipped flag.
 */
public class CutscenePlayer {

	static final CutscenePlayer current = new CutscenePlayer();

	CutscenePlayer() {
	}

	/**
	 * No line of the code says what starting does beyond what the tick does itself (the start time,
	 * action index and skipped flag, and RenderSettings.syncClientSettings), so it does nothing.
	 */
	void start(int guard) {
	}
}
