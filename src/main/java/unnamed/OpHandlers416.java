/*
 * Forwards five script opcodes, each to a single static method of another class, passing the
 * script state and the guard on unchanged. Every method catches any RuntimeException raised inside
 * its try block and throws instead whatever ExceptionWrapper.wrapException returns for that
 * exception and a short tag such as oh416.c487().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers416 {
    /**
     * Declares SpriteDrawException, which the catch below does not handle unless it is a
     * RuntimeException, so such a failure leaves this method as it was raised.
     */
    static void getAnimFrameCount(ScriptState state, int guard) throws SpriteDrawException {
        try {
            UrlOpener.applyTimeStep(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh416.c416(" + ')');
        }
    }

    static void runOpcode487(ScriptState state, int guard) {
        try {
            SpriteOps.pushFrameSize(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh416.c487(" + ')');
        }
    }

    static void runOpcode661(ScriptState state, byte guard) {
        try {
            StreamBase.pushComponentText(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh416.c661(" + ')');
        }
    }

    static void runOpcode683(ScriptState state, int guard) {
        try {
            Packet.pushMappedValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh416.c683(" + ')');
        }
    }

    static void runOpcode1127(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh416.c1127(" + ')');
        }
    }
}
