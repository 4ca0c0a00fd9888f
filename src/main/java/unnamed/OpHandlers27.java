/*
 * Two opcode handlers that each forward the script state and guard to one static routine and
 * rethrow any RuntimeException wrapped with a tag naming the handler.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers27 {
    static void getClipInSegment(ScriptState state, int guard) {
        try {
            DefinitionLookup.pushDefinitionField(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh27.c27(" + ')');
        }
    }

    static void runOpcode190(ScriptState state, int guard) {
        try {
            EntityState.pushListEntryValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh27.c190(" + ')');
        }
    }
}
