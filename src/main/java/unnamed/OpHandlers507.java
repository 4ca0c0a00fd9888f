/*
 * Forwards four script opcodes to SceneBuilder.runPackedTileOp,
 * ScriptOpHandler3.sendInterfaceMessage, RingBuffer.updateLayer and ObjectDefinition5.pushZero,
 * passing the script state and guard unchanged. The class holds no fields, so the handlers share
 * nothing but the state they are given. Each rethrows any RuntimeException from its call as the
 * exception ExceptionWrapper.wrapException returns, tagged with labels from oh507.c507() to
 * oh507.c710().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers507 {
    static void runOpcode507(ScriptState state, int guard) {
        try {
            SceneBuilder.runPackedTileOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh507.c507(" + ')');
        }
    }

    static void runOpcode513(ScriptState state, int guard) {
        try {
            ScriptOpHandler3.sendInterfaceMessage(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh507.c513(" + ')');
        }
    }

    static void runOpcode648(ScriptState state, byte guard) {
        try {
            RingBuffer.updateLayer(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh507.c648(" + ')');
        }
    }

    static void runOpcode710(ScriptState state, int guard) {
        try {
            ObjectDefinition5.pushZero(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh507.c710(" + ')');
        }
    }
}
