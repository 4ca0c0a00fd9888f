package unnamed;

/**
 * Sends queued input (clicks, selected targets) to the server. Each kind says how it writes an
 * entry, how big its packets get and when it has something to send.
 */
public abstract class TrackerBase {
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
}
