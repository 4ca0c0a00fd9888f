/*
 * Three of the four handlers hand the script state and guard to ProbeRequest.pushArrayElement,
 * RasterizerFactory.pushClientId or ArchiveLoader2.pushTrue, and runOpcode1043 holds only a throw
 * and its catch. Each turns any RuntimeException from its try block into the exception
 * ExceptionWrapper.wrapException returns, with a tag of the form oh45.cNNN().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers45 {
    static void runOpcode45(ScriptState state, byte guard) {
        try {
            ProbeRequest.pushArrayElement(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh45.c45(" + ')');
        }
    }

    static void existVarpBitSpoken(ScriptState state, int guard) {
        try {
            RasterizerFactory.pushClientId(state, guard);
        } catch (RuntimeException e) {
            // The tag oh45.c348() is what ties a failure here to this handler in the wrapped
            // exception.
            throw ExceptionWrapper.wrapException(e, "oh45.c348(" + ')');
        }
    }

    static void runOpcode437(ScriptState state, int guard) {
        try {
            ArchiveLoader2.pushTrue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh45.c437(" + ')');
        }
    }

    static void runOpcode1043(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh45.c1043(" + ')');
        }
    }
}
