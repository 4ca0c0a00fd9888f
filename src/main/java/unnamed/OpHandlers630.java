package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers630 {
    static void runOpcode630(ScriptState state, byte guard) {
        try {
            LocTypeLoader.selectStringByCondition(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh630.c630(" + ')');
        }
    }
}
