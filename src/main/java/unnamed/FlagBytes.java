/*
 * Reads one flag byte and four signed bytes from a ByteReader, then copies them into five
 * RecordStore fields. resetState and updateFrame consume the same five-byte layout. drawFrame and
 * applyState write the same fields. The only difference is that the overrides taking an extra int
 * rethrow a RuntimeException wrapped with a method tag.
 */
package unnamed;

/**
 * A delta entry (ConfigDecoder tag 4) copying one flag and four signed bytes into RecordStore fields.
 */
public class FlagBytes extends AbstractSprite {

    byte colorB;
    byte colorC;
    byte colorA;
    byte colorD;
    boolean enabled;
    final ConfigDecoder owner;

    @Override
    void resetState(ByteReader reader) {
        // Only a byte equal to 1 sets enabled. The values 0 and 2..255 both leave it false.
        int ready = reader.readUnsignedByte((byte) 35);
        enabled = ready == 1;
        // The stream order is colorA, colorB, colorD, colorC. Changing this order would shift
        // every later field by one byte.
        colorA = reader.readSignedByte(1808207554);
        colorB = reader.readSignedByte(-901658844);
        colorD = reader.readSignedByte(-1864144118);
        colorC = reader.readSignedByte(665930987);
    }

    @Override
    void updateFrame(ByteReader reader, int unusedFlags) {
        try {
            int flagByte = reader.readUnsignedByte((byte) 53);
            enabled = flagByte == 1;
            colorA = reader.readSignedByte(-1896817327);
            colorB = reader.readSignedByte(-329150304);
            colorD = reader.readSignedByte(-1934922655);
            colorC = reader.readSignedByte(-1035801591);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "ali.m(" + ')');
        }
    }

    @Override
    void drawFrame(RecordStore store, int unusedFlags) {
        try {
            store.ready = enabled;
            // colorA to groupCode, colorB to subCode, colorD to levelCode and colorC to typeCode.
            // applyState must keep this same mapping.
            store.groupCode = colorA;
            store.subCode = colorB;
            store.levelCode = colorD;
            store.typeCode = colorC;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "ali.f(" + ')');
        }
    }

    FlagBytes(ConfigDecoder decoder) {
        try {
            // owner is only stored here. Nothing is read from the stream until resetState or
            // updateFrame runs.
            this.owner = decoder;
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrapException(exc, "ali.<init>(" + ')');
        }
    }

    @Override
    void applyState(RecordStore store) {
        store.ready = enabled;
        store.groupCode = colorA;
        store.subCode = colorB;
        store.levelCode = colorD;
        store.typeCode = colorC;
    }
}
