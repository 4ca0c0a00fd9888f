package unnamed;

/**
 * A delta entry (ConfigDecoder tag 2) that sets or clears the deleted flag of one member.
 * The code holds no format for this tag; the payload read here is this client's own (own format).
 */
public class SizeEntry extends AbstractSprite {
    int index;
    boolean deleted;

    SizeEntry(ConfigDecoder decoder) {
    }

    @Override
    void updateFrame(ByteReader reader, int unusedFlags) {
        try {
            this.resetState(reader);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "SizeEntry.updateFrame(" + ')');
        }
    }

    @Override
    void resetState(ByteReader reader) {
        this.index = reader.readShort(0);
        this.deleted = reader.readUnsignedByte((byte) 0) == 1;
    }

    @Override
    void drawFrame(RecordStore store, int unusedFlags) {
        try {
            this.applyState(store);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "SizeEntry.drawFrame(" + ')');
        }
    }

    @Override
    void applyState(RecordStore store) {
        store.setDeletedFlag(this.index, this.deleted, 0);
    }
}
