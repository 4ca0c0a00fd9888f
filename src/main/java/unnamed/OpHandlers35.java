package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers35 {
    static void isPauseOverlay(ScriptState state, int guard) {
        try {
            SettingsSync.pushRegionPair(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh35.c35(" + ')');
        }
    }
}
