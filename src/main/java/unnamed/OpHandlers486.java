/*
 * Forwards two script opcodes to SpriteOps.pushAhpValue and SectionLoader.stripAngleBrackets,
 * passing the script state and guard (an int in one, a short in the other) unchanged, and rethrows
 * any RuntimeException as ExceptionWrapper.wrapException's result, tagged oh486.c486() or
 * oh486.c747().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers486 {
    static void runOpcode486(ScriptState state, int guard) {
        try {
            SpriteOps.pushAhpValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh486.c486(" + ')');
        }
    }

    static void runOpcode747(ScriptState state, short guard) {
        try {
            SectionLoader.stripAngleBrackets(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh486.c747(" + ')');
        }
    }
}
