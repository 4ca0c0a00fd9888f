/*
 * Forwards two script opcodes to MoveController.openInterfaceFromStack and
 * ClipboardHelper.getSlotCount with the script state and byte guard unchanged, rethrowing any
 * RuntimeException as the exception ExceptionWrapper.wrapException returns, tagged oh534.c534() or
 * oh534.c616(). runOpcode534 also declares SpriteDrawException.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers534 {
    static void runOpcode534(ScriptState state, byte guard) throws SpriteDrawException {
        try {
            MoveController.openInterfaceFromStack(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh534.c534(" + ')');
        }
    }

    static void runOpcode616(ScriptState state, byte guard) {
        try {
            ClipboardHelper.getSlotCount(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh534.c616(" + ')');
        }
    }
}
