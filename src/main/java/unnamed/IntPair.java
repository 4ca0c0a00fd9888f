/*
 * Reads two signed ints from a ByteReader and writes them into a RecordStore in a single
 * putIntKeyed call. resetState and updateFrame share the stream layout, and drawFrame and
 * applyState share the write. The overrides that take an extra int wrap any RuntimeException with
 * a method tag.
 */
package unnamed;

/**
 * A delta entry (ConfigDecoder tag 8) holding two signed ints, written to the store as a key and value pair through
 * putIntKeyed.
 */
public class IntPair extends AbstractSprite {

    int second;
    final ConfigDecoder owner;
    int first;

    @Override
    void updateFrame(ByteReader reader, int unusedFlags) {
        try {
            int rawFirst = reader.readIntSigned((byte) 0);
            // Both fields keep the read value times a constant, and each use multiplies it by
            // another constant. New code should go through that same pair of multiplications.
            first = rawFirst * -174392397;
            int rawSecond = reader.readIntSigned((byte) 0);
            second = rawSecond * 2071149129;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "alf.m(" + ')');
        }
    }

    IntPair(ConfigDecoder decoder) {
        try {
            this.owner = decoder;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "alf.<init>(" + ')');
        }
    }

    @Override
    void drawFrame(RecordStore store, int unusedFlags) {
        try {
            int keyA = first * 1739991931;
            int keyB = second * 120707065;
            // first becomes the key argument and second the value. The trailing int differs from
            // the one in applyState.
            store.putIntKeyed(keyA, keyB, -968942006);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "alf.f(" + ')');
        }
    }

    @Override
    void resetState(ByteReader reader) {
        int rawFirst = reader.readIntSigned((byte) 0);
        first = rawFirst * -174392397;
        int rawSecond = reader.readIntSigned((byte) 0);
        second = rawSecond * 2071149129;
    }

    @Override
    void applyState(RecordStore store) {
        int keyA = first * 1739991931;
        int keyB = second * 120707065;
        store.putIntKeyed(keyA, keyB, 152308363);
    }
}
