/*
 * Three script opcode handlers that forward the ScriptState and guard to
 * LoadingScreen.drawSpriteFromStack, PacketSender.handleTransfer or ScriptOpcode2.runWidgetAction.
 * Only RuntimeException is caught, and it is rethrown as the result of
 * ExceptionWrapper.wrapException with the handler's label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers227 {
    static void dispatchNumericTrigger(ScriptState state, byte guard) {
        try {
            LoadingScreen.drawSpriteFromStack(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh227.c227(" + ')');
        }
    }

    static void setClientSettingWriteLong(ScriptState state, byte guard) {
        try {
            PacketSender.handleTransfer(state, guard);
        } catch (RuntimeException e) {
            // The label concatenates to "oh227.c354()".
            throw ExceptionWrapper.wrapException(e, "oh227.c354(" + ')');
        }
    }

    static void runOpcode397(ScriptState state, int guard) {
        try {
            ScriptOpcode2.runWidgetAction(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh227.c397(" + ')');
        }
    }
}
