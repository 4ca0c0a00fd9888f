package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers58 {
    static void getCoordNext(ScriptState state, int guard) {
        try {
            MultiState.pushDeviceId(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh58.c58(" + ')');
        }
    }
}
