package unnamed;

/**
 * A delta entry (ConfigDecoder tag 10) that stores a long setting under its key.
 * The code holds no format for this tag; the payload read here is this client's own (own format).
 */
public class RectEntry extends AbstractSprite {
    int key;
    long value;

    RectEntry(ConfigDecoder decoder) {
    }

    @Override
    void updateFrame(ByteReader reader, int unusedFlags) {
        try {
            this.resetState(reader);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "RectEntry.updateFrame(" + ')');
        }
    }

    @Override
    void resetState(ByteReader reader) {
        this.key = reader.readIntSigned((byte) 0);
        this.value = reader.readLongAlt(0);
    }

    @Override
    void drawFrame(RecordStore store, int unusedFlags) {
        try {
            this.applyState(store);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "RectEntry.drawFrame(" + ')');
        }
    }

    @Override
    void applyState(RecordStore store) {
        store.putLong(this.key, this.value);
    }
}
