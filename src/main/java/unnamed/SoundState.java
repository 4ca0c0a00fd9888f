package unnamed;

/**
 * Reset with the rest of the session state: drops the decoded sound data.
 */
public class SoundState {
	public static void reset(byte sentinel) {
		try {
			AudioCaches.f(0);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "SoundState.reset(" + ')');
		}
	}
}
