package unnamed;

/**
 * A scheduled task whose every lifecycle call forwards to a shared task table entry chosen by
 * index.
 */
public class ScheduledTaskRef extends Actor {
    // Encoded index into the shared task table.
    final int index;
    public static CacheStore sharedSink;

    @Override
    public void start() {
        // The index is decoded before the lookup; every callback runs the same table entry.
        TaskTable.tasks[1804266023 * index].run(422500599);
    }

    @Override
    public void advance(int unused) {
        try {
            TaskTable.tasks[1804266023 * index].run(42185775);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "acx.f(" + ')');
        }
    }

    @Override
    public void reset() {
        TaskTable.tasks[1804266023 * index].run(114512067);
    }

    @Override
    public void stop() {
        TaskTable.tasks[1804266023 * index].run(1791730961);
    }

    @Override
    public void draw() {
        TaskTable.tasks[1804266023 * index].run(1460208945);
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
