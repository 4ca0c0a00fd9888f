package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers435 {
    static void dispatchStringKeys(ScriptState state, int guard) {
        try {
            ArchiveLoader2.pushSetting(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh435.c435(" + ')');
        }
    }
}
