package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class ClassResolver {
    static void runOpcode781(ScriptState state, int guard) {
        try {
            BufferedFile.executeScriptOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "classresolver.c781(" + ')');
        }
    }
}
