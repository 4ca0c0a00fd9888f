package unnamed;

/**
 * Holder of statics: the thread that runs the client's network worker.
 */
public class AudioControl {
	static Thread thread;
}
