/*
 * Forwards two opcodes to TextUtil.pushBoolean and ScriptOps12.logoutSequence. The wrappers hold
 * no state and only tag a RuntimeException with oh800.c800() or oh800.c814() on the way out.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers800 {
    static void runOpcode800(ScriptState state, int guard) {
        try {
            TextUtil.pushBoolean(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh800.c800(" + ')');
        }
    }

    static void runOpcode814(ScriptState state, byte guard) {
        try {
            ScriptOps12.logoutSequence(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh800.c814(" + ')');
        }
    }
}
