package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers175 {
    static void getIfVscrollpos(ScriptState state, byte guard) {
        try {
            ScriptOpcodes4.pushComponentWidth(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "op175.gvs(" + ')');
        }
    }
}
