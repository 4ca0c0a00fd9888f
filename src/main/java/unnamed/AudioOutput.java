package unnamed;

/**
 * Closes the sound device when the client shuts its loader down.
 */
public class AudioOutput {
	public static void close(byte sentinel) {
		try {
			AudioDriver.stop();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "AudioOutput.close(" + ')');
		}
	}
}
