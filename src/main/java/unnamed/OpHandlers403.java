/*
 * Handlers that receive a ScriptState. nbblit and runOpcode431 forward it and their guard to
 * static methods in other classes, and failures are rethrown through
 * ExceptionWrapper.wrapException with a label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers403 {
    static void nbblit(ScriptState state, int guard) {
        try {
            KeyedEntry.opInvokeHook(state, guard);
        } catch (RuntimeException e) {
            // nbblit's wrapped errors carry "oh403.c403()".
            throw ExceptionWrapper.wrapException(e, "oh403.c403(" + ')');
        }
    }

    static void runOpcode431(ScriptState state, byte guard) {
        try {
            WorldLoader.pushBoolean(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh403.c431(" + ')');
        }
    }

    static void runOpcode1002(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh403.c1002(" + ')');
        }
    }
}
