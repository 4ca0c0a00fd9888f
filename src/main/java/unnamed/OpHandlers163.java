/*
 * Routes two script opcodes to AlphaFalloff.pushDefinitionValue and SoundTone.resetClientState,
 * and each rewraps a RuntimeException with its tag.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers163 {
    static void addWorldDisc(ScriptState state, int guard) {
        try {
            AlphaFalloff.pushDefinitionValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh163.c163(" + ')');
        }
    }

    /**
     * Errors are tagged "oh163.c621()".
     */
    static void runOpcode621(ScriptState state, int guard) {
        try {
            SoundTone.resetClientState(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh163.c621(" + ')');
        }
    }
}
