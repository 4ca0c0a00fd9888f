/*
 * Forwards two script opcodes to ScriptOps10.opGetObjectDef and TextInputHandler.pushTopValue,
 * rewrapping any RuntimeException with a tag.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers168 {
    /**
     * The byte guard is ignored, because opGetObjectDef always receives 0. Errors are tagged
     * "op168.pla()".
     */
    static void pushLocAt(ScriptState state, byte guard) {
        try {
            ScriptOps10.opGetObjectDef(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "op168.pla(" + ')');
        }
    }

    static void runOpcode765(ScriptState state, int guard) {
        try {
            TextInputHandler.pushTopValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh168.c765(" + ')');
        }
    }
}
