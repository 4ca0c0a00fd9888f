package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers258 {
    static void setIfImgYaw(ScriptState state, byte guard) {
        try {
            // Pops a component id and sets that component's sprite angle from the next int, as
            // ScriptNodeList.runVariableOp does for the current component.
            int componentId = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            BinaryFlagState.applyFlagBinding(ParamUtil.lookupEntry(componentId, 1071722460), ParamTypes.groups[componentId >> 16], state, 1071722460);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers258.setIfImgYaw(" + ')');
        }
    }

    static void runOpcode258(ScriptState state, int guard) {
        try {
            LoadingScreen.pushShiftedValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh258.c258(" + ')');
        }
    }
}
