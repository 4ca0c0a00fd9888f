package unnamed;

/**
 * Closes the sound back end when the client shuts its loader down.
 */
public class AudioOutput {
	public static void close(byte sentinel) {
		try {
			AudioSystem.close();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "AudioOutput.close(" + ')');
		}
	}
}
