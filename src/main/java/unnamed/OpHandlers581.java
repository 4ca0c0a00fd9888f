/*
 * Each method is a thin pass-through: the script state and guard go to one helper, and a
 * RuntimeException thrown there is rethrown as ExceptionWrapper.wrapException's result for that
 * method's label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers581 {
    static void runOpcode581(ScriptState state, int guard) {
        try {
            LocTypeLoader.sendStringPacket(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh581.c581(" + ')');
        }
    }

    static void runOpcode802(ScriptState state, int guard) {
        try {
            ModelData5.act(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh581.c802(" + ')');
        }
    }
}
