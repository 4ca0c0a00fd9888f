/*
 * Six script opcode handlers with int guards. Four pass the ScriptState and guard straight to a
 * routine in another class; runOpcode1022 and runOpcode1028 have no routine and fail on each call.
 * Every handler catches only RuntimeException and rethrows what ExceptionWrapper.wrapException
 * makes from it and the handler's own label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers174 {
    static void getPlayerAddressBuiltin(ScriptState state, int guard) {
        try {
            SpawnState.pushModelName(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh174.c174(" + ')');
        }
    }

    static void runOpcode734(ScriptState state, int guard) {
        try {
            DeltaEncoder.pushDisplayEnabled(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh174.c734(" + ')');
        }
    }

    static void runOpcode827(ScriptState state, int guard) {
        try {
            MessageHolder.dispatchOpcodePair(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh174.c827(" + ')');
        }
    }

    static void runOpcode839(ScriptState state, int guard) {
        try {
            ScriptOpcodes2.invokeUpdate(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh174.c839(" + ')');
        }
    }

    static void runOpcode1022(ScriptState state, int guard) {
        try {
            // Fails on every call: the RuntimeException thrown here is caught immediately below
            // and rethrown wrapped with the label "oh174.c1022()".
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh174.c1022(" + ')');
        }
    }

    static void runOpcode1028(ScriptState state, int guard) {
        try {
            // Same unconditional failure as runOpcode1022, told apart only by the label
            // "oh174.c1028()".
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh174.c1028(" + ')');
        }
    }
}
