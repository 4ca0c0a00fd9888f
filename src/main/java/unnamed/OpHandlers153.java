/*
 * Routes three script opcodes to ProcessingListener, ScriptOpcode2 and ObjectRegistry2, while a
 * fourth raises a RuntimeException on every call. Each handler rewraps a RuntimeException with a
 * tag such as "oh153.c758()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers153 {
    /**
     * Tagged "oh153.c153()"; the byte guard goes to ProcessingListener.pushLocalString as it is.
     */
    static void grimSwordSpoken(ScriptState state, byte guard) {
        try {
            ProcessingListener.pushLocalString(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh153.c153(" + ')');
        }
    }

    static void runOpcode440(ScriptState state, byte guard) {
        try {
            ScriptOpcode2.pushMapSceneId(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh153.c440(" + ')');
        }
    }

    static void runOpcode758(ScriptState state, int guard) {
        try {
            ObjectRegistry2.opDispatch(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh153.c758(" + ')');
        }
    }

    static void runOpcode1142(ScriptState state, int guard) {
        try {
            // The exception is caught at once, so callers see only the wrapped form tagged
            // "oh153.c1142()".
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh153.c1142(" + ')');
        }
    }
}
