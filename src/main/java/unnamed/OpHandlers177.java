/*
 * Three script opcode handlers that forward the ScriptState and guard to
 * SceneUtil.closeInterfaces, PaletteUtil.pushCompareResult or PixelRenderer.runFlushArchiveOp.
 * Only RuntimeException is caught, and it is rethrown as whatever ExceptionWrapper.wrapException
 * returns for it and the handler's label.
 */
package unnamed;

/** Script opcode handlers that UiState.dispatchOpcode calls (see the README's opcode table). */
public class OpHandlers177 {
    /**
     * Takes a byte guard, while the other two handlers take an int.
     */
    static void pathfinderByte(ScriptState state, byte guard) {
        try {
            SceneUtil.closeInterfaces(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh177.c177(" + ')');
        }
    }

    static void findPlayerNamesDynamic(ScriptState state, int guard) {
        try {
            PaletteUtil.pushCompareResult(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh177.c329(" + ')');
        }
    }

    static void runOpcode532(ScriptState state, int guard) {
        try {
            PixelRenderer.runFlushArchiveOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "oh177.c532(" + ')');
        }
    }
}
