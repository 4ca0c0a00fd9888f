/*
 * Handles two opcodes: runOpcode879 forwards to ScriptOps11.pushWidgetIndex, and runOpcode919
 * throws on every call. Failures are rethrown wrapped, tagged oh879.c879() or oh879.c919().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers879 {
    static void runOpcode879(ScriptState state, int guard) {
        try {
            ScriptOps11.pushWidgetIndex(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh879.c879(" + ')');
        }
    }

    static void runOpcode919(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh879.c919(" + ')');
        }
    }
}
