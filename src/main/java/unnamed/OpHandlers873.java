/*
 * Handles two opcodes: runOpcode873 forwards to SettingsMap.pushDisplayValue, and runOpcode914
 * throws on every call. Failures are rethrown wrapped, tagged oh873.c873() or oh873.c914().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers873 {
    static void runOpcode873(ScriptState state, byte guard) {
        try {
            SettingsMap.pushDisplayValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh873.c873(" + ')');
        }
    }

    static void runOpcode914(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh873.c914(" + ')');
        }
    }
}
