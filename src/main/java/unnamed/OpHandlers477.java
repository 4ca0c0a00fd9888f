/*
 * Forwards five script opcodes, each to one static method elsewhere: ClientOps.pushWidgetSlot,
 * CacheUpdater.evaluateOp, SpriteDefinition.pushWorldEntryIndex, ShuffleTables.flushPending and
 * SceneObjectDef.forwardToActiveWidget. The script state and guard pass through unchanged, and the
 * class keeps no fields of its own. Any RuntimeException from a call is rethrown as the exception
 * ExceptionWrapper.wrapException returns for it, tagged with labels from oh477.c477() to
 * oh477.c838().
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers477 {
    static void runOpcode477(ScriptState state, int guard) {
        try {
            ClientOps.pushWidgetSlot(state, guard);
        } catch (RuntimeException e) {
            // Only RuntimeException is caught here; any other throwable leaves the method
            // unwrapped.
            throw ExceptionWrapper.wrapException(e, "oh477.c477(" + ')');
        }
    }

    static void runOpcode543(ScriptState state, int guard) {
        try {
            CacheUpdater.evaluateOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh477.c543(" + ')');
        }
    }

    static void runOpcode701(ScriptState state, int guard) {
        try {
            SpriteDefinition.pushWorldEntryIndex(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh477.c701(" + ')');
        }
    }

    static void runOpcode804(ScriptState state, int guard) {
        try {
            ShuffleTables.flushPending(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh477.c804(" + ')');
        }
    }

    static void runOpcode838(ScriptState state, int guard) {
        try {
            SceneObjectDef.forwardToActiveWidget(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh477.c838(" + ')');
        }
    }
}
