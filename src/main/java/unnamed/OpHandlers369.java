/*
 * Handlers that receive a ScriptState. runOpcode369 forwards it and its byte guard to
 * ObjectDefinition2.updateWidget, and failures are relabelled through
 * ExceptionWrapper.wrapException, for example as "oh369.c369()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers369 {
    static void runOpcode369(ScriptState state, byte guard) {
        try {
            ObjectDefinition2.updateWidget(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh369.c369(" + ')');
        }
    }

    static void runOpcode1056(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh369.c1056(" + ')');
        }
    }
}
