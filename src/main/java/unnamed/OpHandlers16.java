/*
 * Maps two script opcodes onto LayerCommand.processMovement and Widget2.runJumpScript, rewrapping
 * any RuntimeException with a tag such as "oh16.c206()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers16 {
    static void runOpcode16(ScriptState state, int guard) {
        try {
            LayerCommand.processMovement(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh16.c16(" + ')');
        }
    }

    /**
     * The byte guard is passed on unchanged to Widget2.runJumpScript.
     */
    static void runOpcode206(ScriptState state, byte guard) {
        try {
            Widget2.runJumpScript(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh16.c206(" + ')');
        }
    }
}
