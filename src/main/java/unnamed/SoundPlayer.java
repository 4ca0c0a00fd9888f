package unnamed;

/**
 * Turning sound off stops every sound that is playing at once.
 */
public class SoundPlayer {
	static boolean enabled = true;

	public static void setEnabled(boolean enabled, int sentinel) {
		try {
			SoundPlayer.enabled = enabled;
			if (!enabled) {
				AudioDriver.stopAll();
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundPlayer.setEnabled(" + ')');
		}
	}
}
