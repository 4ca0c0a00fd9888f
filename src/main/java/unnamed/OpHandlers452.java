/*
 * Forwards two script opcodes to KeyedNode.resetDialogState and PixelRenderer.runInitInterfaceOp,
 * passing the script state and guard on, and rethrows any RuntimeException as the exception
 * ExceptionWrapper.wrapException returns, tagged oh452.c452() or oh452.c535().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers452 {
    static void gFramesWorld(ScriptState state, int guard) {
        try {
            KeyedNode.resetDialogState(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh452.c452(" + ')');
        }
    }

    static void runOpcode535(ScriptState state, int guard) {
        try {
            PixelRenderer.runInitInterfaceOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh452.c535(" + ')');
        }
    }
}
