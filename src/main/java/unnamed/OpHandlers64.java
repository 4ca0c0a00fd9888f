/*
 * Two thin entry points, one taking a byte guard and the other an int. Each forwards both
 * arguments to a helper and wraps a RuntimeException through ExceptionWrapper.wrapException.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers64 {
    static void roundUInt(ScriptState state, byte guard) {
        try {
            Transform.runClientScript(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh64.c64(" + ')');
        }
    }

    static void ifPatchFloat(ScriptState state, int guard) {
        try {
            ScriptOpcodes3.pushSettingFlag(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh64.c273(" + ')');
        }
    }
}
