/*
 * Three script opcode handlers: isClanMember and runOpcode192 pass the ScriptState and guard to
 * FixedState.pushItemText and SceneUtil.executeOp, while runOpcode1102 fails on each call. All
 * rethrow a RuntimeException through ExceptionWrapper.wrapException with their label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers23 {
    static void isClanMember(ScriptState state, byte guard) {
        try {
            FixedState.pushItemText(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh23.c23(" + ')');
        }
    }

    static void runOpcode192(ScriptState state, int guard) {
        try {
            SceneUtil.executeOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh23.c192(" + ')');
        }
    }

    static void runOpcode1102(ScriptState state, byte guard) {
        try {
            // Rethrown at once, labelled "oh23.c1102()".
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh23.c1102(" + ')');
        }
    }
}
