package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers221 {
    static void getIfScrollY(ScriptState state, byte guard) {
        try {
            // The by-id form of ScriptOpcodes4.pushComponentWidth: pops a component id and pushes
            // that component's scrollY into the same slot.
            EntityState entity = ParamUtil.lookupEntry(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], 0);
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = entity.scrollY * 123182669;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "op221.gsy(" + ')');
        }
    }

    static void getAnimationSpeed(ScriptState state, int guard) {
        try {
            LocDefinition2.executeSoundOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh221.c493(" + ')');
        }
    }

    static void runOpcode740(ScriptState state, byte guard) {
        try {
            WidgetFlags.pushWidgetId(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh221.c740(" + ')');
        }
    }
}
