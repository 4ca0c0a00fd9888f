/*
 * Four script opcode handlers with int guards: runOpcode234 and runOpcode365 delegate to
 * SlotTable.sendPacketOp and ScriptCommand.pushGlobal, and the other two throw on every call. Each
 * rethrows a RuntimeException through ExceptionWrapper.wrapException with its own label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers234 {
    static void runOpcode234(ScriptState state, int guard) {
        try {
            SlotTable.sendPacketOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh234.c234(" + ')');
        }
    }

    static void runOpcode365(ScriptState state, int guard) {
        try {
            ScriptCommand.pushGlobal(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh234.c365(" + ')');
        }
    }

    static void runOpcode918(ScriptState state, int guard) {
        try {
            // Never returns normally; the exception is rethrown wrapped with the label
            // "oh234.c918()".
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh234.c918(" + ')');
        }
    }

    static void runOpcode1079(ScriptState state, int guard) {
        try {
            // Same unconditional throw as runOpcode918, under the label "oh234.c1079()".
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh234.c1079(" + ')');
        }
    }
}
