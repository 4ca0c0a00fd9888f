package unnamed;

/**
 * When the next server ping for the performance report may start (ConfigDefinition.processGameTick).
 */
public class RequestTimer {
	/** Clock time in ms, read as nextRequestTime * 7973913696649842887L. */
	static long nextRequestTime;
}
