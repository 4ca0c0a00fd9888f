/*
 * Two handlers that forward the ScriptState and int guard unchanged to static methods in other
 * classes. Each rethrows any RuntimeException as ExceptionWrapper.wrapException's result for a
 * label such as "oh359.c359()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers359 {
    static void runOpcode359(ScriptState state, int guard) {
        try {
            RasterizerFactory.branchIfZero(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh359.c359(" + ')');
        }
    }

    static void runOpcode844(ScriptState state, int guard) {
        try {
            ScriptOpcodes2.pushSettingValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh359.c844(" + ')');
        }
    }
}
