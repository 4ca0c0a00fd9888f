package unnamed;

/**
 * Per-tick step of the sound back end: the software mixer (SoundMixer) moves its volume nodes and
 * ticks every voice channel; its own threads mix them and write to the sound device.
 */
public class AudioDriver {
	static void d(int sentinel) {
		try {
			GraphicsBackend backend = WorldContext.current;
			if (null != backend) {
				backend.setMode(sentinel);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "AudioDriver.d(" + ')');
		}
	}
}
