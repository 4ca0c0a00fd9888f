package unnamed;

/**
 * The player CameraUtil.quitPlayer shuts down. No code of the client makes one, so player stays
 * null and quitPlayer returns at once.
 */
public abstract class PlayerHolder {

	static PlayerHolder player;

	PlayerHolder() {
	}

	/** Stops the player; quitPlayer ignores anything it throws. */
	abstract void quit();
}
