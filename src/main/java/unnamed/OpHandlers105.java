/*
 * Three script opcode handlers; each forwards the state and guard unchanged to one worker and
 * rethrows a RuntimeException from it through ExceptionWrapper.wrapException, tagged "oh105.c"
 * plus the opcode.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers105 {
    static void runOpcode105(ScriptState state, int guard) {
        try {
            ModeKind.pushBoolean(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh105.c105(" + ')');
        }
    }

    /**
     * Its error tag gives opcode 247; the work is done by Widget2.indexOfOp.
     */
    static void setVarpHint(ScriptState state, int guard) {
        try {
            Widget2.indexOfOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh105.c247(" + ')');
        }
    }

    static void runOpcode620(ScriptState state, int guard) {
        try {
            ObjectDefinition4.executeOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh105.c620(" + ')');
        }
    }
}
