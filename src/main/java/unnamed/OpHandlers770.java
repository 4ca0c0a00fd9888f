package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers770 {
    static void runOpcode770(ScriptState state, int guard) {
        try {
            Direction.pushTargetValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh770.c770(" + ')');
        }
    }
}
