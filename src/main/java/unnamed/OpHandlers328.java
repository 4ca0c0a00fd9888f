/*
 * Handlers that receive a ScriptState. revertClientType forwards it with its guard to
 * PaletteUtil.pushConfigValue, and failures leave through ExceptionWrapper.wrapException with a
 * label such as "oh328.c328()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers328 {
    static void revertClientType(ScriptState state, int guard) {
        try {
            PaletteUtil.pushConfigValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh328.c328(" + ')');
        }
    }

    static void runOpcode1087(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh328.c1087(" + ')');
        }
    }
}
