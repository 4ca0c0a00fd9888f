/*
 * Two opcode handlers. tryParseLong forwards the script state and guard to
 * PacketKind.executeLayer, and each handler rethrows a RuntimeException wrapped with its tag, such
 * as "oh284.c284()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers284 {
    static void tryParseLong(ScriptState state, int guard) {
        try {
            PacketKind.executeLayer(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh284.c284(" + ')');
        }
    }

    static void runOpcode921(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh284.c921(" + ')');
        }
    }
}
