package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers649 {
    static void runOpcode649(ScriptState state, int guard) {
        try {
            Weekday.opIsFlagSet(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh649.c649(" + ')');
        }
    }
}
