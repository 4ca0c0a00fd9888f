/*
 * Forwards three script opcodes to AsyncLoader.pushClientFlag, SlotType.branchIfEqual and
 * BufferedFile.pushStringParam, with the script state and guard unchanged. Each rethrows any
 * RuntimeException from its call as the exception ExceptionWrapper.wrapException returns, tagged
 * with the handler's label such as oh467.c654().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers467 {
    static void runOpcode467(ScriptState state, int guard) {
        try {
            AsyncLoader.pushClientFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh467.c467(" + ')');
        }
    }

    static void runOpcode654(ScriptState state, int guard) {
        try {
            SlotType.branchIfEqual(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh467.c654(" + ')');
        }
    }

    static void runOpcode783(ScriptState state, int guard) {
        try {
            BufferedFile.pushStringParam(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh467.c783(" + ')');
        }
    }
}
