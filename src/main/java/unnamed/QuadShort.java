/*
 * Reads two signed ints and two unsigned bytes from a ByteReader, then forwards all four to
 * RecordStore.setBitsField in one call. resetState and updateFrame use the same layout, and
 * drawFrame and applyState pass the same arguments. The overrides taking an extra int wrap any
 * RuntimeException with a method tag.
 */
package unnamed;

/**
 * A delta entry (ConfigDecoder tag 11) holding two signed ints and two unsigned bytes, forwarded together to
 * RecordStore.setBitsField.
 */
public class QuadShort extends AbstractSprite {

    final ConfigDecoder owner;
    int valueA;
    int valueD;
    int valueC;
    int valueB;

    QuadShort(ConfigDecoder decoder) {
        try {
            this.owner = decoder;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "ale.<init>(" + ')');
        }
    }

    @Override
    void updateFrame(ByteReader reader, int unusedFlags) {
        try {
            // The layout is fixed: valueA and valueB are four bytes each, then valueC and valueD
            // are one byte each in the range 0..255. Each is stored times a constant.
            int tmpA = reader.readIntSigned((byte) 0);
            valueA = tmpA * -1412372735;
            int tmpB = reader.readIntSigned((byte) 0);
            valueB = tmpB * 518193543;
            int tmpC = reader.readUnsignedByte((byte) 74);
            valueC = tmpC * -1475996941;
            int tmpD = reader.readUnsignedByte((byte) 23);
            valueD = tmpD * -1546532219;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "ale.m(" + ')');
        }
    }

    @Override
    void drawFrame(RecordStore store, int unusedFlags) {
        try {
            int keyA = valueA * -1918887679;
            int keyB = valueB * -1416956873;
            // keyA and keyB come first, then valueC and valueD. Each is multiplied by a second
            // constant before the call, and every field starts at 0 before the first read.
            store.setBitsField(keyA, keyB, valueC * 164910651, valueD * 466132557, (byte) 12);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "ale.f(" + ')');
        }
    }

    @Override
    void resetState(ByteReader reader) {
        int tmpA = reader.readIntSigned((byte) 0);
        valueA = tmpA * -1412372735;
        int tmpB = reader.readIntSigned((byte) 0);
        valueB = tmpB * 518193543;
        int tmpC = reader.readUnsignedByte((byte) -59);
        valueC = tmpC * -1475996941;
        int tmpD = reader.readUnsignedByte((byte) -31);
        valueD = tmpD * -1546532219;
    }

    @Override
    void applyState(RecordStore store) {
        int keyA = valueA * -1918887679;
        int keyB = valueB * -1416956873;
        store.setBitsField(keyA, keyB, valueC * 164910651, valueD * 466132557, (byte) 12);
    }
}
