/*
 * Two of these handlers pass the script state and guard straight to UrlOpener.pushArrayElement or
 * ConfigCache.processCommand. All three turn any RuntimeException from their try block into the
 * exception that ExceptionWrapper.wrapException returns for it, with a tag of the form
 * oh417.cNNN().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers417 {
    static void runOpcode417(ScriptState state, int guard) {
        try {
            UrlOpener.pushArrayElement(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh417.c417(" + ')');
        }
    }

    static void runOpcode754(ScriptState state, int guard) {
        try {
            ConfigCache.processCommand(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh417.c754(" + ')');
        }
    }

    static void runOpcode970(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh417.c970(" + ')');
        }
    }
}
