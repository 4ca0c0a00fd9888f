/*
 * stringEquals pops two objects and pushes an int flag itself; the other handlers pass the state
 * on or only throw. A RuntimeException, including a failed cast or a null operand, is rethrown
 * through ExceptionWrapper.wrapException.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers368 {
    static void stringEquals(ScriptState state, int guard) {
        try {
            // Pops two strings and pushes 1 when they are equal, else 0.
            state.objectStackSize -= 313506602;
            String first = (String) state.objectStack[state.objectStackSize * -1254652483];
            // The second operand comes from the slot just above the first. The cast throws
            // ClassCastException if either slot holds something other than a String.
            String second = (String) state.objectStack[state.objectStackSize * -1254652483 + 1];
            // String.equals is case-sensitive. A null first operand throws NullPointerException,
            // while a null second operand simply yields 0.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = first.equals(second) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "OpHandlers368.stringEquals(" + ')');
        }
    }

    static void runOpcode657(ScriptState state, byte guard) {
        try {
            TileGrid.scriptSendWhisper(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh368.c657(" + ')');
        }
    }

    static void runOpcode837(ScriptState state, int guard) {
        try {
            ScaledViewport.pushLookupValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh368.c837(" + ')');
        }
    }

    static void runOpcode1121(ScriptState state, short guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh368.c1121(" + ')');
        }
    }
}
