/*
 * Three opcode handlers, each forwarding the script state to one static routine and wrapping any
 * RuntimeException with a handler tag before rethrowing it.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers243 {
    static void runOpcode243(ScriptState state, int guard) {
        try {
            PanelRenderer.pushFlagState(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh243.c243(" + ')');
        }
    }

    static void runOpcode768(ScriptState state, byte guard) {
        try {
            ModelBuilder2.renderComponent(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh243.c768(" + ')');
        }
    }

    static void runOpcode885(ScriptState state, int guard) {
        try {
            // The guard parameter is not forwarded here; a fixed byte 0 is passed instead, so
            // runOpcode885's own argument has no effect on the call.
            ScriptValueType.invokeCall(state, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh243.c885(" + ')');
        }
    }
}
