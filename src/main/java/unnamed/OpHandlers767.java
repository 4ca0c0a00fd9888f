package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers767 {
    static void runOpcode767(ScriptState state, byte guard) {
        try {
            EntityDefinition2.invokeNpcOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh767.c767(" + ')');
        }
    }
}
