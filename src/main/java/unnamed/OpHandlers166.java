/*
 * Routes seven script opcodes. Six forward to handlers in RenderSettings, Layout, ScriptOps5,
 * ScriptOpcode, RenderUtil and ClientOps, and one pops a value from the object stack and passes it
 * to LoginController.sendIgnoreName. Each handler rewraps a RuntimeException with a tag of the
 * form "oh166.cN()". Some N differ from the method name, such as 263 for sortI and 436 for
 * reverse.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers166 {
    static void removeByFlag(ScriptState state, int guard) {
        try {
            RenderSettings.dispatchAction(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh166.c166(" + ')');
        }
    }

    static void runOpcode215(ScriptState state, int guard) {
        try {
            Layout.popLocalCursor(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh166.c215(" + ')');
        }
    }

    /**
     * Errors are tagged "oh166.c263()"; the work is done by ScriptOps5.loadArrayValue.
     */
    static void sortI(ScriptState state, int guard) {
        try {
            ScriptOps5.loadArrayValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh166.c263(" + ')');
        }
    }

    static void runOpcode295(ScriptState state, int guard) {
        try {
            ScriptOpcode.invokeAtSetup(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh166.c295(" + ')');
        }
    }

    /**
     * Errors are tagged "oh166.c436()", and the byte guard passes to RenderUtil.executeScriptFrame
     * unchanged.
     */
    static void reverse(ScriptState state, byte guard) {
        try {
            RenderUtil.executeScriptFrame(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh166.c436(" + ')');
        }
    }

    static void runOpcode480(ScriptState state, int guard) {
        try {
            ClientOps.compareStackValues(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh166.c480(" + ')');
        }
    }

    /** Pops a name and sends it as LoginController.sendIgnoreName does (README: the opcodes taken after the handlers). */
    static void runOpcode894(ScriptState state, byte guard) {
        try {
            // The object-stack counter is updated before the element is read and cast, so the
            // update stays applied even if the entry is not a String. That ClassCastException is
            // wrapped with the tag "oh166.c894()", as is an out-of-range index.
            LoginController.sendIgnoreName((String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483]);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh166.c894(" + ')');
        }
    }
}
