/*
 * Reads an origin and two extents from a ByteReader and forwards them in one RecordStore.setBits
 * call. The stream layout is a short, then a signed int, then two unsigned bytes, in that order,
 * for both resetState and updateFrame. drawFrame and applyState pass the same four values. The
 * overrides with an extra int wrap any RuntimeException with a method tag.
 */
package unnamed;

/**
 * A delta entry (ConfigDecoder tag 7) holding an origin and two extents, read from a ByteReader and passed to
 * RecordStore.setBits.
 */
public class IntQuad extends AbstractSprite {

    final ConfigDecoder owner;
    int originX;
    int extentX;
    int extentY;
    int originY;

    IntQuad(ConfigDecoder decoder) {
        try {
            this.owner = decoder;
            // Only originX gets a starting value. The other three stay 0 until a read hook runs.
            originX = -1121638637;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "alc.<init>(" + ')');
        }
    }

    @Override
    void updateFrame(ByteReader reader, int unusedFlags) {
        try {
            // Reading order is fixed: originX is a short, originY a four-byte int, and the extents
            // one unsigned byte each, so they range over 0..255.
            int rawX = reader.readShort(276303161);
            originX = rawX * 1121638637;
            int rawY = reader.readIntSigned((byte) 0);
            originY = rawY * 126709907;
            int rawWidth = reader.readUnsignedByte((byte) 57);
            extentX = rawWidth * -997226353;
            int rawHeight = reader.readUnsignedByte((byte) 9);
            extentY = rawHeight * 1914985547;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "alc.m(" + ')');
        }
    }

    @Override
    void drawFrame(RecordStore store, int unusedFlags) {
        try {
            // Each stored field is multiplied by its own constant before the call, matching the
            // constant applied when it was read.
            store.setBits(originX * -1871624987, originY * 1610689947, extentX * -129984913, extentY * 1215401315, -2119210510);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "alc.f(" + ')');
        }
    }

    @Override
    void applyState(RecordStore store) {
        store.setBits(originX * -1871624987, originY * 1610689947, extentX * -129984913, extentY * 1215401315, 381558919);
    }

    @Override
    void resetState(ByteReader reader) {
        int rawX = reader.readShort(-1215506095);
        originX = rawX * 1121638637;
        int rawY = reader.readIntSigned((byte) 0);
        originY = rawY * 126709907;
        int rawWidth = reader.readUnsignedByte((byte) 10);
        extentX = rawWidth * -997226353;
        int rawHeight = reader.readUnsignedByte((byte) -12);
        extentY = rawHeight * 1914985547;
    }
}
