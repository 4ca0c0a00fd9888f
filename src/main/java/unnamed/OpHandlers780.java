package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers780 {
    static void runOpcode780(ScriptState state, int guard) {
        try {
            BufferedFile.pushLookupFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh780.c780(" + ')');
        }
    }
}
