package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers881 {
    static void runOpcode881(ScriptState state, byte guard) {
        try {
            EntityState2.pushLookupValue(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh881.c881(" + ')');
        }
    }
}
