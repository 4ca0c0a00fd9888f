/*
 * Two opcode entry points with one try/catch form. A RuntimeException inside is replaced by the
 * exception ExceptionWrapper.wrapException returns for a label like "oh650.c650()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers650 {
    static void runOpcode650(ScriptState state, int guard) {
        try {
            Weekday.opLookupSetting(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh650.c650(" + ')');
        }
    }

    static void runOpcode1041(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh650.c1041(" + ')');
        }
    }
}
