package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers763 {
    static void runOpcode763(ScriptState state, byte guard) {
        try {
            EntityDefinition2.pushMappedValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh763.c763(" + ')');
        }
    }
}
