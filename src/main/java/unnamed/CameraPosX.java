package unnamed;

/**
 * Holds the shared cycleCounter.
 */
public final class CameraPosX {
	public static int cycleCounter;

	CameraPosX() {
	}
}
