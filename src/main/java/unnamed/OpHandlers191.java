/*
 * Four script opcode handlers that do no work of their own, each passing the ScriptState and guard
 * to one routine: DateFormats.pushWorldId, DefaultWidgetHandler.runSceneOp,
 * ActionTextResolver.opDispatchInterfaceAction or RenderUtil.updateFlagFromStack. Any
 * RuntimeException from that routine comes back out as what ExceptionWrapper.wrapException returns
 * for it and the handler's label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers191 {
    static void playSoundId(ScriptState state, int guard) {
        try {
            DateFormats.pushWorldId(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh191.c191(" + ')');
        }
    }

    static void runOpcode235(ScriptState state, int guard) {
        try {
            DefaultWidgetHandler.runSceneOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh191.c235(" + ')');
        }
    }

    /**
     * This handler and runOpcode433 take a byte guard; the first two take an int.
     */
    static void runOpcode339(ScriptState state, byte guard) {
        try {
            ActionTextResolver.opDispatchInterfaceAction(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh191.c339(" + ')');
        }
    }

    static void runOpcode433(ScriptState state, byte guard) {
        try {
            RenderUtil.updateFlagFromStack(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh191.c433(" + ')');
        }
    }
}
