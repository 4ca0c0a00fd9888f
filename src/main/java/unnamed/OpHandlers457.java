package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers457 {
    static void runOpcode457(ScriptState state, int guard) {
        try {
            KeyedNode.callStringPair(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh457.c457(" + ')');
        }
    }
}
