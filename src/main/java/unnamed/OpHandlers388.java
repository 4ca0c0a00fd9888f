package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers388 {
    static void iterateFind(ScriptState state, byte guard) {
        try {
            NodeListIterator.pushMinusOne(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh388.c388(" + ')');
        }
    }
}
