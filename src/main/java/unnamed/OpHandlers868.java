/*
 * Covers three opcodes: two delegate to TwoStateSlot.pushItemQuantity and
 * ScriptValueType.invokeHandler, and runOpcode1072 throws on every call. Each handler wraps a
 * RuntimeException with its own oh868 tag.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers868 {
    static void runOpcode868(ScriptState state, int guard) {
        try {
            TwoStateSlot.pushItemQuantity(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh868.c868(" + ')');
        }
    }

    static void runOpcode886(ScriptState state, int guard) {
        try {
            // The guard argument is not forwarded; the delegate always receives (byte) 0, whatever
            // value the dispatcher passed.
            ScriptValueType.invokeHandler(state, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh868.c886(" + ')');
        }
    }

    static void runOpcode1072(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh868.c1072(" + ')');
        }
    }
}
