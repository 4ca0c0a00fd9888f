package unnamed;

/**
 * Holds the shared sink.
 */
public class Sink2 {
	public static Sink2 sink;
}
