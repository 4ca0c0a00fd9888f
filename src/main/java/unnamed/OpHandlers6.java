/*
 * Three opcode entry points, each calling one helper with the script state and guard. Each
 * rethrows any RuntimeException as the exception ExceptionWrapper.wrapException returns for a
 * label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers6 {
    static void runOpcode6(ScriptState state, int guard) {
        try {
            SpotWidget.opcodeSendMessage(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh6.c6(" + ')');
        }
    }

    static void runWhitelist(ScriptState state, byte guard) {
        try {
            ScoreComparator.pushPlayerField(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh6.c73(" + ')');
        }
    }

    /**
     * SpriteDrawException is declared, not caught, so it propagates unwrapped, while a
     * RuntimeException is still wrapped.
     */
    static void runOpcode690(ScriptState state, int guard) throws SpriteDrawException {
        try {
            LocShape.dispatchRequest(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh6.c690(" + ')');
        }
    }
}
