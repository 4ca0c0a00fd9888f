/*
 * Each handler passes the script state to one routine of another class and rewraps any
 * RuntimeException through ExceptionWrapper, tagged with its opcode, so a failure shows which op
 * ran.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class ItemRenderer {
    static void runOpcode178(ScriptState state, int guard) {
        try {
            ScriptFrame.clearTwoSlots(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "itemrenderer.c178(" + ')');
        }
    }

    static void runOpcode363(ScriptState state, byte guard) {
        try {
            ObjectType.opLoad(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "itemrenderer.c363(" + ')');
        }
    }

    static void runOpcode485(ScriptState state, int guard) {
        try {
            PanelListener.sendStringPair(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "itemrenderer.c485(" + ')');
        }
    }

    static void runOpcode1119(ScriptState state, int guard) {
        try {
            // Every call fails: the exception thrown here is caught just below and leaves wrapped
            // with the c1119 tag, like any other handler's failure.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "itemrenderer.c1119(" + ')');
        }
    }
}
