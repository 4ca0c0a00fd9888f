package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers4 {
    static void setSoundCombatVolume(ScriptState state, byte guard) {
        try {
            LayerCommand.pushValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh4.c4(" + ')');
        }
    }
}
