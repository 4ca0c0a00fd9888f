/*
 * Handlers that forward a ScriptState and byte guard to a static method in another class. Each
 * rethrows any RuntimeException as the exception ExceptionWrapper.wrapException makes from it and
 * a label such as "oh352.c352()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers352 {
    static void loadMapdataArchives(ScriptState state, byte guard) {
        try {
            Transition.runCommandFromStack(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh352.c352(" + ')');
        }
    }

    static void runOpcode1101(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh352.c1101(" + ')');
        }
    }
}
