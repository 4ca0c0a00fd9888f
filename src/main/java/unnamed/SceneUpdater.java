package unnamed;

/**
 * The scene step of the game tick (ConfigDefinition.processGameTick), between the camera and the
 * second check of the game state.
 */
public class SceneUpdater {

	SceneUpdater() {
	}

	/**
	 * No line of the code says what it updates beyond the steps the tick runs itself, so it does
	 * nothing.
	 */
	static void update(byte guard) {
	}
}
