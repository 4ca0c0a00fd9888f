package unnamed;

/**
 * Holds the client's settings as the start-up stages read and change them.
 */
public class SceneSession {
	/** The client's settings. */
	public static GameState options;

	SceneSession() {
	}
}
