/*
 * Forwards two opcodes to ModelDefinition.pushAltLabel and ShuffleTables.executeScript. The
 * wrappers keep no state and only add a context tag, oh704.c704() or oh704.c805(), when a
 * RuntimeException escapes the delegate.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers704 {
    static void runOpcode704(ScriptState state, int guard) {
        try {
            ModelDefinition.pushAltLabel(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh704.c704(" + ')');
        }
    }

    static void runOpcode805(ScriptState state, int guard) {
        try {
            ShuffleTables.executeScript(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh704.c805(" + ')');
        }
    }
}
