package unnamed;

/**
 * A delta entry (ConfigDecoder tag 9) that changes the mark (rank) of one member.
 * The code holds no format for this tag; the payload read here is this client's own (own format).
 */
public class ShortEntry extends AbstractSprite {
    int index;
    byte mark;

    ShortEntry(ConfigDecoder decoder) {
    }

    @Override
    void updateFrame(ByteReader reader, int unusedFlags) {
        try {
            this.resetState(reader);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ShortEntry.updateFrame(" + ')');
        }
    }

    @Override
    void resetState(ByteReader reader) {
        this.index = reader.readShort(0);
        this.mark = reader.readSignedByte(0);
    }

    @Override
    void drawFrame(RecordStore store, int unusedFlags) {
        try {
            this.applyState(store);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ShortEntry.drawFrame(" + ')');
        }
    }

    @Override
    void applyState(RecordStore store) {
        store.setMarkByte(this.index, this.mark, 0);
    }
}
