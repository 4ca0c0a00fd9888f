package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers220 {
    static void incClientInt(ScriptState state, int guard) {
        try {
            Layout.setScrollPosition(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh220.c220(" + ')');
        }
    }
}
