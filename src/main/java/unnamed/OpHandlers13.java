/*
 * Maps two script opcodes onto SceneObject5.pushConstant and ScriptOpcodes2.pushArrayElement,
 * rewrapping any RuntimeException with a tag such as "oh13.c840()".
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers13 {
    /**
     * Failures carry the tag "oh13.c13()" instead of the method name.
     */
    static void postEffect(ScriptState state, byte guard) {
        try {
            SceneObject5.pushConstant(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh13.c13(" + ')');
        }
    }

    static void runOpcode840(ScriptState state, int guard) {
        try {
            ScriptOpcodes2.pushArrayElement(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh13.c840(" + ')');
        }
    }
}
