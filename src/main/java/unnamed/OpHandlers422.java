/*
 * Two of these handlers hand the script state and their byte guard to
 * BitFieldSet.pushShortFromTable or StreamBase.pushDropValue. All three rethrow any
 * RuntimeException from their try block as the exception ExceptionWrapper.wrapException returns,
 * tagged oh422.c422(), oh422.c660() or oh422.c1035().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers422 {
    static void runOpcode422(ScriptState state, byte guard) {
        try {
            BitFieldSet.pushShortFromTable(state, guard);
        } catch (RuntimeException e) {
            // A RuntimeException from the callee or from deeper calls surfaces here, so the caller
            // sees only the wrapped form.
            throw ExceptionWrapper.wrapException(e, "oh422.c422(" + ')');
        }
    }

    static void runOpcode660(ScriptState state, byte guard) {
        try {
            StreamBase.pushDropValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh422.c660(" + ')');
        }
    }

    static void runOpcode1035(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh422.c1035(" + ')');
        }
    }
}
