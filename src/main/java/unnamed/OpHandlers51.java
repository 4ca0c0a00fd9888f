/*
 * abs does its own work on the int stack, while asteriskTimesDeci, asteriskTimesDegrees and
 * runOpcode501 hand the script state and guard to ResourceLoader2.transformStackTop,
 * ItemKey.pushTrimmedText and Platform.pushClientPosition, and runOpcode974 holds only a throw and
 * its catch. Every handler rethrows any RuntimeException from its try block as the exception
 * ExceptionWrapper.wrapException returns with a label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers51 {
    static void abs(ScriptState state, int guard) {
        try {
            // Pops one int and pushes its absolute value; Integer.MIN_VALUE stays as it is.
            int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            // Adds back the same amount the pop subtracted, so the stack ends at its starting
            // depth with the absolute value on top; for example, -7 on top becomes 7.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = Math.abs(value);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "op51.abs(" + ')');
        }
    }

    static void asteriskTimesDeci(ScriptState state, byte guard) {
        try {
            ResourceLoader2.transformStackTop(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh51.c51(" + ')');
        }
    }

    static void asteriskTimesDegrees(ScriptState state, int guard) {
        try {
            ItemKey.pushTrimmedText(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh51.c125(" + ')');
        }
    }

    static void runOpcode501(ScriptState state, int guard) {
        try {
            Platform.pushClientPosition(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh51.c501(" + ')');
        }
    }

    static void runOpcode974(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh51.c974(" + ')');
        }
    }
}
