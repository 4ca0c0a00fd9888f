/*
 * Two opcode handlers. Each passes the script state and its guard unchanged to one static routine
 * and rethrows any RuntimeException through ExceptionWrapper.wrapException with a tag naming the
 * handler.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers237 {
    static void exactAlignVisX(ScriptState state, short guard) {
        try {
            MarkupTags.clearLoginState(state, guard);
        } catch (RuntimeException e) {
            // The tag string concatenates to "oh237.c237()" here.
            throw ExceptionWrapper.wrapException(e, "oh237.c237(" + ')');
        }
    }

    static void setIfResizeVar1y(ScriptState state, int guard) {
        try {
            MapIndex.invokeLookup(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh237.c412(" + ')');
        }
    }
}
