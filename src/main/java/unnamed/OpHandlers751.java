/*
 * Forwards two opcodes, one to TimedValueTable.pushLookupFields with a byte guard and one to
 * ScriptOps11.pushIndexedGlobal with an int guard. A RuntimeException is rethrown wrapped, tagged
 * oh751.c751() or oh751.c880().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers751 {
    static void runOpcode751(ScriptState state, byte guard) {
        try {
            TimedValueTable.pushLookupFields(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh751.c751(" + ')');
        }
    }

    static void runOpcode880(ScriptState state, int guard) {
        try {
            ScriptOps11.pushIndexedGlobal(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh751.c880(" + ')');
        }
    }
}
