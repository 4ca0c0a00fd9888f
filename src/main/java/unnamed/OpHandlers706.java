package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers706 {
    static void varaGteVarbStr(ScriptState state, byte guard) {
        try {
            ConfigDefinition3.resetSettingsOnLogin(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh706.c706(" + ')');
        }
    }
}
