/*
 * Two script opcode handlers: pop1LocalVarcInt delegates to ToggleState3.storeStackToLocal, and
 * runOpcode1078 throws on each call; each rethrows through ExceptionWrapper.wrapException with its
 * label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers213 {
    static void pop1LocalVarcInt(ScriptState state, byte guard) {
        try {
            // The byte guard is dropped and a fixed 0 goes to the callee.
            ToggleState3.storeStackToLocal(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "op213.pli(" + ')');
        }
    }

    static void runOpcode1078(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh213.c1078(" + ')');
        }
    }
}
