package unnamed;

/**
 * A delta entry (ConfigDecoder tag 1) that adds a member to the store: its key (a 255 byte for
 * none, else a long), its name and its extra value.
 * The code holds no format for this tag; the payload read here is this client's own (own format).
 */
public class TextEntry extends AbstractSprite {
    long key;
    String name;
    int extra;

    TextEntry(ConfigDecoder decoder) {
    }

    @Override
    void updateFrame(ByteReader reader, int unusedFlags) {
        try {
            this.resetState(reader);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "TextEntry.updateFrame(" + ')');
        }
    }

    @Override
    void resetState(ByteReader reader) {
        if (reader.readUnsignedByte((byte) 0) != 255) {
            reader.position -= -956111651;
            this.key = reader.readLongAlt(0);
        } else {
            this.key = -1L;
        }
        this.name = reader.readNullableString((byte) 0);
        this.extra = reader.readIntSigned((byte) 0);
    }

    @Override
    void drawFrame(RecordStore store, int unusedFlags) {
        try {
            this.applyState(store);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "TextEntry.drawFrame(" + ')');
        }
    }

    @Override
    void applyState(RecordStore store) {
        store.addLongKey(this.key, this.name, this.extra);
    }
}
