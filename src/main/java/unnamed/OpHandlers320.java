/*
 * Two handlers that give the ScriptState to a static method elsewhere and rethrow any
 * RuntimeException through ExceptionWrapper.wrapException with a label for each handler.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers320 {
    static void clamp(ScriptState state, byte guard) {
        try {
            // Passes a literal 0 instead of the guard argument, so the value the caller supplies
            // never reaches clampValue.
            OpHandlers20.clampValue(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers320.clamp(" + ')');
        }
    }

    static void runOpcode527(ScriptState state, int guard) {
        try {
            Container2.pushCameraAngles(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh320.c527(" + ')');
        }
    }
}
