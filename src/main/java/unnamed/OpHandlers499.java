/*
 * Forwards four script opcodes to SpriteOps.runPlayerAction, SortOrder.opDispatchPf,
 * FileChooserTask.pushFlagResult and ObjectRegistry2.opCompare, passing the script state and guard
 * on unchanged; the guard is a short, a byte or an int depending on the handler. Each rethrows any
 * RuntimeException from its call as the exception ExceptionWrapper.wrapException returns, tagged
 * with a label such as oh499.c714().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers499 {
    static void clearIfTextlines(ScriptState state, short guard) {
        try {
            SpriteOps.runPlayerAction(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh499.c499(" + ')');
        }
    }

    static void runOpcode714(ScriptState state, byte guard) {
        try {
            SortOrder.opDispatchPf(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh499.c714(" + ')');
        }
    }

    static void runOpcode791(ScriptState state, int guard) {
        try {
            FileChooserTask.pushFlagResult(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh499.c791(" + ')');
        }
    }

    static void runOpcode822(ScriptState state, byte guard) {
        try {
            ObjectRegistry2.opCompare(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh499.c822(" + ')');
        }
    }
}
