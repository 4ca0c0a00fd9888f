/*
 * Passes script opcodes 689 and 788 to their workers unchanged, and neither handler does any stack
 * work of its own.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class TextureSet {
    static void runOpcode689(ScriptState state, int guard) {
        try {
            DisplayMode.opReadClipboard(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "textureset.c689(" + ')');
        }
    }

    static void runOpcode788(ScriptState state, int guard) {
        try {
            EntryRegistry.runScriptCommand(state, guard);
        } catch (RuntimeException e) {
            // A failure is rethrown wrapped, with a label naming this class and opcode 788.
            throw ExceptionWrapper.wrapException(e, "textureset.c788(" + ')');
        }
    }
}
