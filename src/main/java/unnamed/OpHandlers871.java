package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers871 {
    static void runOpcode871(ScriptState state, byte guard) {
        try {
            ScriptCommands.runFontOp(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh871.c871(" + ')');
        }
    }
}
