/*
 * Four of these handlers pass the script state and guard to ArchiveLoader2.isValidChar,
 * OggMediaDecoder.opPrintString, ToggleType.playSound or ShutdownTask.pushArrayLength, while
 * runOpcode999 holds only a throw and its catch. All five rethrow any RuntimeException from their
 * try block as the exception ExceptionWrapper.wrapException returns, with a tag of the form
 * oh504.cNNN() matching the method's number.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers504 {
    static void runOpcode504(ScriptState state, byte guard) {
        try {
            ArchiveLoader2.isValidChar(state, guard);
        } catch (RuntimeException e) {
            // Exceptions other than RuntimeException are not caught, so they reach the caller
            // without a tag.
            throw ExceptionWrapper.wrapException(e, "oh504.c504(" + ')');
        }
    }

    static void runOpcode612(ScriptState state, int guard) {
        try {
            OggMediaDecoder.opPrintString(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh504.c612(" + ')');
        }
    }

    static void runOpcode848(ScriptState state, int guard) {
        try {
            ToggleType.playSound(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh504.c848(" + ')');
        }
    }

    static void runOpcode876(ScriptState state, int guard) {
        try {
            ShutdownTask.pushArrayLength(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh504.c876(" + ')');
        }
    }

    static void runOpcode999(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh504.c999(" + ')');
        }
    }
}
