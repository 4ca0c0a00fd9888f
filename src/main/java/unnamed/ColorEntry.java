package unnamed;

/**
 * A delta entry (ConfigDecoder tag 13) that stores an int setting under its key through putIntB.
 * The code holds no format for this tag; the payload read here is this client's own (own format).
 */
public class ColorEntry extends AbstractSprite {
    int key;
    int value;

    ColorEntry(ConfigDecoder decoder) {
    }

    @Override
    void updateFrame(ByteReader reader, int unusedFlags) {
        try {
            this.resetState(reader);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ColorEntry.updateFrame(" + ')');
        }
    }

    @Override
    void resetState(ByteReader reader) {
        this.key = reader.readIntSigned((byte) 0);
        this.value = reader.readIntSigned((byte) 0);
    }

    @Override
    void drawFrame(RecordStore store, int unusedFlags) {
        try {
            this.applyState(store);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ColorEntry.drawFrame(" + ')');
        }
    }

    @Override
    void applyState(RecordStore store) {
        store.putIntB(this.key, this.value);
    }
}
