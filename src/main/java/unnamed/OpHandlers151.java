/*
 * Forwards two script opcodes to BrightnessSource.popIntToArray and ScriptOps6.invokeWithId,
 * wrapping any RuntimeException with a tag that names the file and the opcode.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers151 {
    /**
     * Errors are tagged "oh151.c151()".
     */
    static void targetVisible(ScriptState state, int guard) {
        try {
            BrightnessSource.popIntToArray(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh151.c151(" + ')');
        }
    }

    static void runOpcode428(ScriptState state, byte guard) {
        try {
            ScriptOps6.invokeWithId(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh151.c428(" + ')');
        }
    }
}
