package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers306 {
    static void ifLuaMod(ScriptState state, int guard) {
        try {
            ObjectType.opDispatch(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh306.c306(" + ')');
        }
    }
}
