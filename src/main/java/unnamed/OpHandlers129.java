/*
 * Forwards three script opcodes to TileCoord, PacketSender and LocCache, wrapping any
 * RuntimeException with a tag that names the file and the opcode.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers129 {
    /**
     * The byte guard is passed on unchanged to TileCoord.opGetLevelCount.
     */
    static void saveTextInput(ScriptState state, byte guard) {
        try {
            TileCoord.opGetLevelCount(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh129.c129(" + ')');
        }
    }

    /**
     * The error tag is "oh129.c297()", so traces for this handler show opcode 297 rather than the
     * method name.
     */
    static void newQuickChatPhrase(ScriptState state, int guard) {
        try {
            PacketSender.sendNamedPacket(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh129.c297(" + ')');
        }
    }

    static void runOpcode635(ScriptState state, int guard) {
        try {
            LocCache.spawnProjectile(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh129.c635(" + ')');
        }
    }
}
