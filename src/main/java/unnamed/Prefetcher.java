package unnamed;

/**
 * The input source TileEffect.startPrefetch starts on a daemon thread (ShutdownHolder.task,
 * ShutdownTask) and ScriptOps2.openDialogIfAllowed then gives a listener (Dispatcher.dispatch) that
 * turns its callbacks into input events (QualityLevelC). The code holds no such source, so it is
 * never available and startPrefetch returns false.
 */
public class Prefetcher implements Runnable {

	/** The listener Dispatcher.dispatch gives it. */
	static EventListener2 listener;

	Prefetcher() {
	}

	static boolean available() {
		return false;
	}

	@Override
	public void run() {
	}
}
