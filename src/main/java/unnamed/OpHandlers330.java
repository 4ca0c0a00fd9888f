package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers330 {
    static void getIfImg(ScriptState state, byte guard) {
        try {
            ItemMatchCondition.pushDefinitionField(state, 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers330.getIfImg(" + ')');
        }
    }
}
