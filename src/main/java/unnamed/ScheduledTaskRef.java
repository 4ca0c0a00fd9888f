package unnamed;

/**
 * A cutscene step whose every lifecycle call resets the scene actor holder chosen by
 * index (SessionState.cacheEntries), dropping its model.
 */
public class ScheduledTaskRef extends Actor {
    // Encoded index into the shared task table.
    final int index;
    public static CacheStore sharedSink;

    @Override
    public void start() {
        // The index is decoded before the lookup; every callback runs the same table entry.
        SessionState.cacheEntries[1804266023 * index].reset(422500599);
    }

    @Override
    public void advance(int unused) {
        try {
            SessionState.cacheEntries[1804266023 * index].reset(42185775);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "acx.f(" + ')');
        }
    }

    @Override
    public void reset() {
        SessionState.cacheEntries[1804266023 * index].reset(114512067);
    }

    @Override
    public void stop() {
        SessionState.cacheEntries[1804266023 * index].reset(1791730961);
    }

    @Override
    public void draw() {
        SessionState.cacheEntries[1804266023 * index].reset(1460208945);
    }

    ScheduledTaskRef(ByteReader buffer) {
        super(buffer);
        try {
            // Reads the unsigned short table index from the stream and stores it in encoded form.
            index = buffer.readShort(75747601) * 1835918743;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "acx.<init>(" + ')');
        }
    }
}
