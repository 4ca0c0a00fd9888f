package unnamed;

/**
 * A checked failure of a script instruction. UiState.dispatchOpcode lets it pass unwrapped, and
 * Opcodes.executeScript logs it with the script and frame ids and ends the run.
 */
public class ScriptException extends Exception {

    static void runOpcode779(ScriptState state, byte guard) {
        try {
            EntityDefinition3.popAndCheck(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "scriptexception.c779(" + ')');
        }
    }
}
