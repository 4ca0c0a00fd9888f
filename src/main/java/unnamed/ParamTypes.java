package unnamed;

/**
 * The loaded interfaces, one per archive group (a component id keeps its interface in the high 16
 * bits), and the profile of the machine the client runs on.
 */
public class ParamTypes {
    /** Interfaces by group id; null until that group is loaded. */
    static ScriptContext[] groups;
    static HostProfile hostProfile;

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
}
