package unnamed;

/**
 * Holds the client's settings as the start-up stages read and change them.
 */
public class SceneSession {
	/** The client's settings. */
	public static GameState options;
	/** The same settings, under the names the script ops and the tab code read them by. */
	public static GameState sharedState;
	public static GameState sharedLoader;
	public static GameState instance;

	SceneSession() {
	}
}
