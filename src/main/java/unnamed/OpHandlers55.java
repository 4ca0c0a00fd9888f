/*
 * Both methods pass the script state and guard straight to a single helper call, and turn any
 * RuntimeException it raises into the exception ExceptionWrapper.wrapException builds with a fixed
 * label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers55 {
    static void accountCommand(ScriptState state, int guard) {
        try {
            ToggleState3.pushBoolFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh55.c55(" + ')');
        }
    }

    static void runOpcode255(ScriptState state, int guard) {
        try {
            Widget2.runGetScript(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh55.c255(" + ')');
        }
    }
}
