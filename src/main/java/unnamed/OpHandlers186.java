/*
 * Five script opcode handlers. signum works on the int stack directly; updateBgRnd, runOpcode533
 * and runOpcode724 delegate to routines in other classes; runOpcode1034 fails on each call. All
 * rethrow a RuntimeException as the result of ExceptionWrapper.wrapException with their label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers186 {
    static void signum(ScriptState state, byte guard) {
        try {
            // Pops one int and pushes its sign: -1, 0 or 1.
            int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            // Raises the size by the same step it was lowered by, so intStackSize ends where it
            // began; for example an operand of -7 yields -1, 0 yields 0 and 42 yields 1.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = Integer.signum(value);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "op186.sg(" + ')');
        }
    }

    static void updateBgRnd(ScriptState state, int guard) {
        try {
            ScriptOpHandler3.pushTableValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh186.c517(" + ')');
        }
    }

    static void runOpcode533(ScriptState state, byte guard) {
        try {
            JobQueue.assertIsOne(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh186.c533(" + ')');
        }
    }

    static void runOpcode724(ScriptState state, int guard) {
        try {
            EntityDefinition2.sendPacket(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh186.c724(" + ')');
        }
    }

    static void runOpcode1034(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh186.c1034(" + ')');
        }
    }
}
