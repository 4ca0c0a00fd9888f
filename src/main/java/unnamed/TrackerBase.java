package unnamed;

/**
 * Sends queued input (clicks, selected targets) to the server. Each kind says how it writes an
 * entry, how big its packets get and when it has something to send.
 */
public abstract class TrackerBase {
    /** Time in ms of the last entry sent, read as lastSendTime * -7564761229445248995L. */
    long lastSendTime;

    /**
     * Milliseconds from the previous entry sent to this one, clamped to 0..max. The entry's time
     * becomes the new lastSendTime.
     */
    int clampId(Tile entry, int max, byte guard) {
        try {
            long time = entry.getTimestamp(guard);
            long delta = time - lastSendTime * -7564761229445248995L;
            lastSendTime = time * -5561861080908809675L;
            if (delta < 0L) {
                delta = 0L;
            } else if (delta > (long) max) {
                delta = (long) max;
            }
            return (int) delta;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "TrackerBase.clampId(" + ')');
        }
    }

    abstract void processPending(ByteReader buffer, Tile tile, byte guard);

    abstract void handleEntry(ByteReader buffer, Tile tile);

    abstract void handleCancel(ByteReader buffer, Tile tile);

    abstract void processEntry(ByteReader buffer, Tile tile);

    abstract SpriteBatch createMessage();

    abstract SpriteBatch createPacket(int guard);

    abstract void sendFirst();

    abstract void sendSecond();

    abstract void sendNext(byte guard);

    abstract boolean canSend(int guard);

    abstract boolean shouldSend();

    abstract int getWidth();

    abstract int getLimit();

    abstract int getPriority();

    abstract int getDepth();

    abstract int getWeight();

    abstract int getCapacity(int guard);

    static void runOpcode414(ScriptState state, int guard) {
        try {
            CacheByteSource.pushZero(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "trackerbase.c414(" + ')');
        }
    }

    static void runOpcode1074(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "trackerbase.c1074(" + ')');
        }
    }
}
