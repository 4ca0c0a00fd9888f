/*
 * Three handlers, one with a byte guard and two with int guards, that each forward the ScriptState
 * and guard to a static method in another class. A RuntimeException is replaced by
 * ExceptionWrapper.wrapException's result for the handler's label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers40 {
    static void runOpcode40(ScriptState state, byte guard) {
        try {
            Npc.pushDefinitionFlag(state, guard);
        } catch (RuntimeException e) {
            // Wrapped errors from this handler carry the label "oh40.c40()".
            throw ExceptionWrapper.wrapException(e, "oh40.c40(" + ')');
        }
    }

    static void runOpcode537(ScriptState state, int guard) {
        try {
            ScriptOps7.lookupArrayValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh40.c537(" + ')');
        }
    }

    static void runOpcode730(ScriptState state, int guard) {
        try {
            ModelDrawer.scriptBranchIfLess(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh40.c730(" + ')');
        }
    }
}
