/*
 * Four script opcode handlers, each forwarding the script state and guard unchanged to one worker;
 * a RuntimeException from the worker is rethrown as ExceptionWrapper.wrapException's throwable,
 * tagged "oh110.c" plus the opcode.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers110 {
    /**
     * The error tag gives opcode 110; the guard arrives as a short and is passed on as one.
     */
    static void adjustWorldY(ScriptState state, short guard) {
        try {
            ClientConfig.popLookupResult(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh110.c110(" + ')');
        }
    }

    /**
     * Tagged opcode 200; ScriptOps4.pushStatValue does the work.
     */
    static void tween(ScriptState state, int guard) {
        try {
            ScriptOps4.pushStatValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh110.c200(" + ')');
        }
    }

    static void pushIntArrToMapArr(ScriptState state, int guard) {
        try {
            SlotTable.pushSettings(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh110.c231(" + ')');
        }
    }

    static void runOpcode764(ScriptState state, byte guard) {
        try {
            EntityDefinition2.pushDefinitionWidth(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh110.c764(" + ')');
        }
    }
}
