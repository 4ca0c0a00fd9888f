/*
 * Reads one short from a ByteReader into value. drawFrame and applyState pass value to
 * RecordStore.removeSecondary, and they differ only in the trailing short argument. updateFrame
 * and drawFrame also wrap any RuntimeException with a method tag.
 */
package unnamed;

/**
 * A delta entry (ConfigDecoder tag 6) holding one short read from the stream. It removes the matching secondary entry from the
 * store.
 */
public class IntValue extends AbstractSprite {

    final ConfigDecoder owner;
    int value;

    @Override
    void resetState(ByteReader reader) {
        int raw = reader.readShort(-1055711542);
        // value holds the short times a constant, and the remove calls multiply it by a second
        // constant.
        value = raw * -487283601;
    }

    @Override
    void updateFrame(ByteReader reader, int unusedFlags) {
        try {
            int raw = reader.readShort(438953357);
            value = raw * -487283601;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "ald.m(" + ')');
        }
    }

    @Override
    void drawFrame(RecordStore store, int unusedFlags) {
        try {
            // This runs with whatever value was last read. Before any read, the constructor value
            // is used.
            store.removeSecondary(920205967 * value, (short) -23131);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "ald.f(" + ')');
        }
    }

    @Override
    void applyState(RecordStore store) {
        store.removeSecondary(920205967 * value, (short) -1023);
    }

    IntValue(ConfigDecoder decoder) {
        try {
            this.owner = decoder;
            // Starting value used if a remove runs before resetState or updateFrame.
            value = 487283601;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "ald.<init>(" + ')');
        }
    }
}
