/*
 * Dispatches three script opcodes to ConsoleCommands, Alignment2 and ScriptOps9, and a fourth
 * raises on every call. Only RuntimeException is caught and wrapped.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers164 {
    /**
     * Takes a short guard and hands it to ConsoleCommands.pushRuntimeValue unchanged.
     */
    static void getStateSynch(ScriptState state, short guard) {
        try {
            ConsoleCommands.pushRuntimeValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh164.c164(" + ')');
        }
    }

    /**
     * Errors are tagged "oh164.c343()".
     */
    static void getWidgetInteractAlt(ScriptState state, int guard) {
        try {
            Alignment2.execInteract(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh164.c343(" + ')');
        }
    }

    /**
     * A SpriteDrawException from setTargetPoint is declared, not caught. Unless it extends
     * RuntimeException, it reaches the caller without a tag.
     */
    static void runOpcode698(ScriptState state, byte guard) throws SpriteDrawException {
        try {
            ScriptOps9.setTargetPoint(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh164.c698(" + ')');
        }
    }

    static void runOpcode996(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh164.c996(" + ')');
        }
    }
}
