package unnamed;

/**
 * A delta entry (ConfigDecoder tag 14) that stores a text setting under its key.
 * The code holds no format for this tag; the payload read here is this client's own (own format).
 */
public class LabelEntry extends AbstractSprite {
    int key;
    String text;

    LabelEntry(ConfigDecoder decoder) {
    }

    @Override
    void updateFrame(ByteReader reader, int unusedFlags) {
        try {
            this.resetState(reader);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "LabelEntry.updateFrame(" + ')');
        }
    }

    @Override
    void resetState(ByteReader reader) {
        this.key = reader.readIntSigned((byte) 0);
        this.text = reader.readString(0);
    }

    @Override
    void drawFrame(RecordStore store, int unusedFlags) {
        try {
            this.applyState(store);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "LabelEntry.drawFrame(" + ')');
        }
    }

    @Override
    void applyState(RecordStore store) {
        store.putString(this.key, this.text, 0);
    }
}
