package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers384 {
    static void runOpcode384(ScriptState state, int guard) {
        try {
            SurfaceCache.arrayLoadInt(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh384.c384(" + ')');
        }
    }
}
