/*
 * Two entry points, each a single helper call with the script state and guard. A RuntimeException
 * from that call is rethrown as the exception ExceptionWrapper.wrapException builds under the
 * method's label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers613 {
    static void runOpcode613(ScriptState state, byte guard) {
        try {
            CameraUtil.pushRandomValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh613.c613(" + ')');
        }
    }

    static void runOpcode699(ScriptState state, int guard) {
        try {
            ScriptUtil.pushSetting(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh613.c699(" + ')');
        }
    }
}
