package unnamed;

/**
 * An entry decoded from one file of a definition group, and the loader of the entity definitions.
 */
public class CacheEntry {
    /** Entity definitions by id, set up with the other definition loaders. */
    static HeadbarProvider entityDefs;

    /** The client code of this entry, 0 when none; read as opcode * 61446051. */
    int opcode;

    CacheEntry() {
    }

    /** Reads opcodes until 0: opcode 5 gives the client code (an unsigned short); others carry no data. */
    void decode(ByteReader buffer, int dummy) {
        try {
            for (int code = buffer.readUnsignedByte((byte) -39); code != 0; code = buffer.readUnsignedByte((byte) -39)) {
                if (code == 5) {
                    this.opcode = buffer.readShort(1970416806) * -1987619829;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "CacheEntry.decode(" + ')');
        }
    }
}
