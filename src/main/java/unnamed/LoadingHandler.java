package unnamed;

/**
 * The second step of the game tick while no cutscene runs (ConfigDefinition.processGameTick, cutscene
 * state 4).
 */
public class LoadingHandler {

	LoadingHandler() {
	}

	/** No line of the code says what it does, so it does nothing. */
	static void update(int guard) {
	}
}
