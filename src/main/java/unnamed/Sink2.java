package unnamed;

/**
 * Holds the shared sink.
 */
public class Sink2 {
	public static Sink2 sink;

	/** Closes the shared sink (LoadingScreen.clearCache): it holds no resource, so closing drops it. Nothing sets one. */
	void close(int guard) {
		if (sink == this) {
			sink = null;
		}
	}
}
