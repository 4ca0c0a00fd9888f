package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers845 {
    static void runOpcode845(ScriptState state, byte guard) {
        try {
            ClientOps2.pushSkillLevel(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh845.c845(" + ')');
        }
    }
}
