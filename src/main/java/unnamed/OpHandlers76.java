/*
 * Handles three opcodes: two pass state and guard to ScriptOp.executeScript and
 * ScriptOps4.resetClientState, and runOpcode1082 throws on every call. Each handler rethrows a
 * RuntimeException wrapped with its own oh76 tag.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers76 {
    static void sumAccuracyWeaponImages(ScriptState state, int guard) {
        try {
            ScriptOp.executeScript(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh76.c76(" + ')');
        }
    }

    static void runOpcode197(ScriptState state, int guard) {
        try {
            ScriptOps4.resetClientState(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh76.c197(" + ')');
        }
    }

    /**
     * Has no delegate, so this opcode always ends in the oh76.c1082() wrapped exception.
     */
    static void runOpcode1082(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh76.c1082(" + ')');
        }
    }
}
