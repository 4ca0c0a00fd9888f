/*
 * Three static opcode entry points with the same try/catch shape. Any RuntimeException that arises
 * inside is rethrown as the value of ExceptionWrapper.wrapException for a label like
 * "oh622.c622()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers622 {
    /**
     * Passes the state and guard unchanged to one helper; nothing is returned to the dispatcher.
     */
    static void runOpcode622(ScriptState state, int guard) {
        try {
            SoundTone.runScriptEvent(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh622.c622(" + ')');
        }
    }

    static void runOpcode830(ScriptState state, int guard) {
        try {
            MessageHolder.selectWidgetRef(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh622.c830(" + ')');
        }
    }

    static void runOpcode1031(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh622.c1031(" + ')');
        }
    }
}
