/*
 * Forwards two script opcodes to EntityList.popFrame and TaskHandle.drawSprite and raises on every
 * call for a third. Each RuntimeException is wrapped with a tag.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers155 {
    static void getObjType(ScriptState state, byte guard) {
        try {
            EntityList.popFrame(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh155.c155(" + ')');
        }
    }

    /**
     * Tagged "oh155.c520()", which is the opcode a trace shows for this handler.
     */
    static void upMapBytes(ScriptState state, byte guard) {
        try {
            TaskHandle.drawSprite(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh155.c520(" + ')');
        }
    }

    static void runOpcode899(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh155.c899(" + ')');
        }
    }
}
