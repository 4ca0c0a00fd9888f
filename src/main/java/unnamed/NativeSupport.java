package unnamed;

/**
 * Readies the maker's native libraries. Here they are Java stand-ins (under stubs/), so readying
 * them means finding their classes.
 */
public class NativeSupport {
	public static NativeSupport instance = new NativeSupport();

	/** The classes of the libraries needed from the start (jaclib) and of the video one (jagtheora). */
	static final String[] REQUIRED = { "jaclib.ping.Ping", "jaclib.nanotime.QueryPerformanceCounter" };
	static final String[] VIDEO = { "jagtheora.ogg.OggSyncState", "jagtheora.theora.DecoderContext" };

	NativeSupport() {
	}

	/** Finds the libraries needed from the start. */
	public void prepare(int guard) throws LoadException {
		find(REQUIRED, 1);
	}

	/** Finds the video library once everything else is loaded. */
	public void finish(int guard) throws LoadException {
		find(VIDEO, 2);
	}

	static void find(String[] classes, int code) throws LoadException {
		for (int i = 0; i < classes.length; i++) {
			try {
				Class.forName(classes[i]);
			} catch (ClassNotFoundException | LinkageError e) {
				throw new LoadException(code, classes[i], e);
			}
		}
	}
}
