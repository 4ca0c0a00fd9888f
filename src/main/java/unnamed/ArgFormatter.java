package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class ArgFormatter {
    static void runOpcode585(ScriptState state, byte guard) {
        try {
            SystemInfo.pushTextureFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "argformatter.c585(" + ')');
        }
    }
}
