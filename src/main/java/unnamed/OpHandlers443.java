/*
 * Forwards two script opcodes, passing the script state and guard to ScriptOpcode2.pushStoreValue
 * or EntityDefinition.popOperand. Each rethrows any RuntimeException from that call as the
 * exception ExceptionWrapper.wrapException returns, tagged oh443.c443() or oh443.c627().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers443 {
    static void runOpcode443(ScriptState state, byte guard) {
        try {
            ScriptOpcode2.pushStoreValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh443.c443(" + ')');
        }
    }

    static void runOpcode627(ScriptState state, int guard) {
        try {
            EntityDefinition.popOperand(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh443.c627(" + ')');
        }
    }
}
