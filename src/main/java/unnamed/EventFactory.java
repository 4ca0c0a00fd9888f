package unnamed;

/**
 * The input events the canvas listeners queue (taken from PooledInputEvent's pool), and the
 * archive that the login block reports the checksum of while ClientHelpers.ready is false (the
 * jingle archive, JingleArchive.archive).
 */
public final class EventFactory {
	static Archive eventArchive;

	EventFactory() {
	}

	/** A pooled input event at x, y of the given type and modifiers. */
	static PooledInputEvent create(int x, int y, int type, int modifiers, int guard) {
		try {
			return PooledInputEvent.obtainMouseEvent(x, y, type, modifiers);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "EventFactory.create(" + ')');
		}
	}
}
