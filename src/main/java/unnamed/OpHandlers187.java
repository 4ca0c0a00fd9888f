/*
 * Four script opcode handlers. setIntHover, runOpcode655 and runOpcode807 pass the ScriptState and
 * guard to SceneUtil.pushNullString, TileGrid.executeRegionUpdate and Utf8Codec.applyUnaryOp;
 * runOpcode979 never completes. Each converts a RuntimeException into what
 * ExceptionWrapper.wrapException returns for it and the handler's label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers187 {
    static void setIntHover(ScriptState state, byte guard) {
        try {
            SceneUtil.pushNullString(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh187.c187(" + ')');
        }
    }

    static void runOpcode655(ScriptState state, byte guard) {
        try {
            TileGrid.executeRegionUpdate(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh187.c655(" + ')');
        }
    }

    static void runOpcode807(ScriptState state, byte guard) {
        try {
            Utf8Codec.applyUnaryOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh187.c807(" + ')');
        }
    }

    static void runOpcode979(ScriptState state, int guard) {
        try {
            // Thrown and caught at once, so callers always receive the exception wrapped with
            // "oh187.c979()".
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh187.c979(" + ')');
        }
    }
}
