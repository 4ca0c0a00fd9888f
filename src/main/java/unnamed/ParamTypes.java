package unnamed;

/**
 * The loaded interfaces, one per archive group (a component id keeps its interface in the high 16
 * bits), and the profile of the machine the client runs on.
 */
public class ParamTypes {
    /** Interfaces by group id; null until that group is loaded. */
    static ScriptContext[] groups;
    static HostProfile hostProfile;
    /** The table ToggleSlot.pushItemCount reads (type, then slot); no code of the client creates or fills it. */
    static TypeSlots[] types;

    /** Script op: pops two ints and pushes their bitwise exclusive or. */
    static final void xor(ScriptState state, int guard) {
        try {
            state.intStackSize -= -1458408678;
            int first = state.intStack[state.intStackSize * -1503809211];
            int second = state.intStack[state.intStackSize * -1503809211 + 1];
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = first ^ second;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ParamTypes.xor(" + ')');
        }
    }

    /** Script op: pops two ints and pushes the first divided by the second (a zero divisor throws). */
    static final void idiv(ScriptState state, byte guard) {
        try {
            state.intStackSize -= -1458408678;
            int first = state.intStack[state.intStackSize * -1503809211];
            int second = state.intStack[state.intStackSize * -1503809211 + 1];
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = first / second;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ParamTypes.idiv(" + ')');
        }
    }

    /**
     * The step ScriptOps8.dispatchCommand (tag qh.we) takes with the shared menu entry, as its
     * neighbours select the entry's npc (Packet.pushLinkedTarget) or player
     * (SceneObjectDef.executeLookupCommand) as the script's target. The code holds no body for it,
     * so the op throws as the opcode switch's default branch does.
     */
    static void dispatch(FriendUpdate entry, ScriptState state, short guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ParamTypes.dispatch(" + ')');
        }
    }

    static void runOpcode322(ScriptState state, byte guard) {
        try {
            CameraMode.pushViewMode(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "paramtypes.c322(" + ')');
        }
    }

    static void runOpcode484(ScriptState state, byte guard) {
        try {
            DefinitionLoader2.pushOrigin(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "paramtypes.c484(" + ')');
        }
    }

    static void runOpcode691(ScriptState state, int guard) {
        try {
            LocShape.pushWidgetFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "paramtypes.c691(" + ')');
        }
    }
}
