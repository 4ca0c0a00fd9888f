package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers310 {
    static void getVarpBitInt(ScriptState state, int guard) {
        try {
            // Pops a varbit id and pushes its value, read as the getclientvarpbit console command
            // reads it (ConsoleCommands).
            int varpbit = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = Defaults.slotTable.resolveIndex(Defaults.slotTable.getPart(varpbit, (byte) 127), (short) -7046);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "op310.gvb(" + ')');
        }
    }

    static void runOpcode606(ScriptState state, byte guard) {
        try {
            CameraUtil.runRefreshWidgetTreeOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh310.c606(" + ')');
        }
    }
}
