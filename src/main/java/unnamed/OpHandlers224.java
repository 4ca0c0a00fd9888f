/*
 * Three script opcode handlers that forward the ScriptState and guard to
 * StorageAdapter.resetState, ActionTextResolver.opGetItemDefinitionValue or
 * ServerMessage.pushMinutes, and rethrow any RuntimeException as what
 * ExceptionWrapper.wrapException returns for it and the handler's label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers224 {
    /**
     * Takes a short guard where the other two take a byte.
     */
    static void runOpcode224(ScriptState state, short guard) {
        try {
            StorageAdapter.resetState(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh224.c224(" + ')');
        }
    }

    static void runOpcode350(ScriptState state, byte guard) {
        try {
            ActionTextResolver.opGetItemDefinitionValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh224.c350(" + ')');
        }
    }

    static void runOpcode556(ScriptState state, byte guard) {
        try {
            ServerMessage.pushMinutes(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh224.c556(" + ')');
        }
    }
}
