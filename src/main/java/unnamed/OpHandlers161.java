/*
 * Forwards three script opcodes to NodeCache, PlayerSyncHandler and ConfigDefinition2, wrapping
 * any RuntimeException with a tag that names the file and the opcode.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers161 {
    /**
     * Errors are tagged "oh161.c161()".
     */
    static void isNpcPlayer(ScriptState state, byte guard) {
        try {
            NodeCache.pushStatusString(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh161.c161(" + ')');
        }
    }

    static void runOpcode254(ScriptState state, byte guard) {
        try {
            PlayerSyncHandler.sendFrameUpdate(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh161.c254(" + ')');
        }
    }

    /**
     * Errors are tagged "oh161.c307()"; the work is done by ConfigDefinition2.opEcho.
     */
    static void worldCosDeg(ScriptState state, int guard) {
        try {
            ConfigDefinition2.opEcho(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh161.c307(" + ')');
        }
    }
}
