/*
 * Forwards five script opcodes to TileCoord, PacketKind, ExecutionMode, SettingsMap and
 * DebugCommandHandler, passing the guard on as it arrives. Any RuntimeException from a target is
 * caught and rethrown through ExceptionWrapper.wrapException with a tag of the form "oh131.cN()".
 * This class keeps no state of its own.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers131 {
    static void incrementBgDim(ScriptState state, byte guard) {
        try {
            TileCoord.opPrintString(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh131.c131(" + ')');
        }
    }

    /**
     * Errors are tagged "oh131.c276()", the number a trace shows for this handler.
     */
    static void opsForwardHandler(ScriptState state, int guard) {
        try {
            PacketKind.pushArrayLength(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh131.c276(" + ')');
        }
    }

    static void runOpcode719(ScriptState state, int guard) {
        try {
            ExecutionMode.pushArrayElement(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh131.c719(" + ')');
        }
    }

    /**
     * Takes a byte guard, as SettingsMap.invokeWidget does, while the handlers beside it pass an
     * int.
     */
    static void runOpcode790(ScriptState state, byte guard) {
        try {
            SettingsMap.invokeWidget(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh131.c790(" + ')');
        }
    }

    static void runOpcode818(ScriptState state, int guard) {
        try {
            DebugCommandHandler.executeScriptLookup(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh131.c818(" + ')');
        }
    }
}
