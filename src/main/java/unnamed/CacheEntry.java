package unnamed;

/**
 * An entry decoded from one file of a definition group, and the loader of the entity definitions.
 * It is also the variable definition of the USE-domain store (ObjectLayerProvider), whose client
 * code ToggleSetting.applyConfigValues reads when the variable changes.
 */
public class CacheEntry extends DefinitionParser {
    /** Entity definitions by id, set up with the other definition loaders. */
    static HeadbarProvider entityDefs;

    /** The client code of this entry, 0 when none; read as opcode * 61446051. */
    int opcode;

    /** Data an entry of client.chunks keeps for the renderer in use; the renderer switch (SessionUtil.clearSession) drops it. Nothing sets it. */
    Object cachedData;

    CacheEntry() {
        super(null, 0);
    }

    /** The definition of variable id of the given domain; the defaults until its file is parsed. */
    CacheEntry(ActionType type, int id) {
        super(type, id);
    }

    /**
     * The opcodes past the shared ones (1 to 7, see DefinitionParser.parseOpcodes): 8 gives the
     * client code as an unsigned short (this build's own numbering); others carry no data.
     */
    @Override
    void handleOpcode(ByteReader buffer, int code, int length) {
        if (code == 8) {
            this.opcode = buffer.readShort(1970416806) * -1987619829;
        }
    }

    @Override
    void decodeBody(ByteReader buffer, int unused) {
    }

    @Override
    void decodeFooter(ByteReader buffer, int unused) {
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
