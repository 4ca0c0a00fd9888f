/*
 * Five stateless opcode entry points, each making one helper call with the script state and int
 * guard. A RuntimeException from any helper is caught and replaced by the exception
 * ExceptionWrapper.wrapException returns, with a label built by string concatenation. No order
 * between these calls is required.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers67 {
    static void pushIntArrayFromString(ScriptState state, int guard) {
        try {
            ModelLink.executeMoveOp(state, guard);
        } catch (RuntimeException e) {
            // The label evaluates to "oh67.c67()", named for the opcode rather than for the
            // method.
            throw ExceptionWrapper.wrapException(e, "oh67.c67(" + ')');
        }
    }

    static void runOpcode474(ScriptState state, int guard) {
        try {
            FlagSettings.pushSuName(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh67.c474(" + ')');
        }
    }

    static void runOpcode536(ScriptState state, int guard) {
        try {
            PixelRenderer.sendStringIntPacket(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh67.c536(" + ')');
        }
    }

    static void runOpcode696(ScriptState state, int guard) {
        try {
            WidgetFlags.openWidgetInterface(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh67.c696(" + ')');
        }
    }

    static void runOpcode731(ScriptState state, int guard) {
        try {
            ModelDrawer.scriptRunCommand(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh67.c731(" + ')');
        }
    }
}
