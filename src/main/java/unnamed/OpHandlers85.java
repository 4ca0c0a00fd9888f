package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers85 {
    static void findParameterKey(ScriptState state, int guard) {
        try {
            Mode.lookupMappedValue(state, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers85.findParameterKey(" + ')');
        }
    }
}
