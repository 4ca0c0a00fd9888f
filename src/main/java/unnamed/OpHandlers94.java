/*
 * Two script handlers that forward state and guard unchanged, shuffleShorts to
 * PacketCodec.pushHostValue and runOpcode675 to AssetLoader.runComponentOp, rethrowing any
 * RuntimeException via ExceptionWrapper.wrapException.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers94 {
    static void shuffleShorts(ScriptState state, int guard) {
        try {
            PacketCodec.pushHostValue(state, guard);
        } catch (RuntimeException e) {
            // Failures of shuffleShorts show in logs under the tag "oh94.c94()".
            throw ExceptionWrapper.wrapException(e, "oh94.c94(" + ')');
        }
    }

    static void runOpcode675(ScriptState state, short guard) {
        try {
            AssetLoader.runComponentOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh94.c675(" + ')');
        }
    }
}
