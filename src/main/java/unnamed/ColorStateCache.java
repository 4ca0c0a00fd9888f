package unnamed;

/**
 * The red channel an overlay fade starts from (saved by ClientStateCopyOp, blended by
 * WidgetRenderer).
 */
public class ColorStateCache {

	/** Read through 651487393. */
	static int fadeStartRed;

    static void freeHslToRgb(ScriptState state, int guard) {
        try {
            DefinitionParser.opResetClientState(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "colorstatecache.c111(" + ')');
        }
    }
}
