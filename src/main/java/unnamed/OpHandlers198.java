/*
 * Four script opcode handlers that forward the ScriptState and a byte, short or int guard to
 * SlotTable.setActiveTab, DateFormats.popAndDiscard, SoundTone.runScriptOp or
 * TaskQueue.pushItemField. They catch only RuntimeException and rethrow what
 * ExceptionWrapper.wrapException gives for it and the handler's label, such as "oh198.c239()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers198 {
    static void runOpcode198(ScriptState state, byte guard) {
        try {
            SlotTable.setActiveTab(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh198.c198(" + ')');
        }
    }

    /**
     * The only handler here with a short guard.
     */
    static void runOpcode239(ScriptState state, short guard) {
        try {
            DateFormats.popAndDiscard(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh198.c239(" + ')');
        }
    }

    static void runOpcode623(ScriptState state, int guard) {
        try {
            SoundTone.runScriptOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh198.c623(" + ')');
        }
    }

    static void runOpcode864(ScriptState state, byte guard) {
        try {
            TaskQueue.pushItemField(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh198.c864(" + ')');
        }
    }
}
