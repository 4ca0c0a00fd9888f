/*
 * Each of the three methods hands the script state and guard to one helper in another class. It
 * then rethrows any RuntimeException as the exception ExceptionWrapper.wrapException builds from
 * it and a label; checked exceptions are not caught here.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers553 {
    static void runOpcode553(ScriptState state, int guard) {
        try {
            ClipboardHelper.getWidgetLightA(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh553.c553(" + ')');
        }
    }

    static void runOpcode659(ScriptState state, int guard) {
        try {
            ScriptOps10.opResetSound(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh553.c659(" + ')');
        }
    }

    /**
     * The guard arrives as a byte and is forwarded as given.
     */
    static void runOpcode801(ScriptState state, byte guard) {
        try {
            ColorUtil.executeScript(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh553.c801(" + ')');
        }
    }
}
