package unnamed;

/**
 * Statics of the screen colour overlay: the colour scripts read as the default, and the alpha an
 * overlay fade starts from (saved by ClientStateCopyOp before it unpacks the new colour, blended
 * by WidgetRenderer).
 */
public class ColorDefaults {

	/** Read through 954756927; set from the client settings (ObjectDefinition4). */
	static int defaultColor;
	/** The overlay alpha before the running fade, read through 391828981. */
	static int fadeStartAlpha;

	static void pushTextColor(ScriptState state, byte guard) {
		try {
			ToggleState2.pushBufferValue(state, 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cld.ptc(" + ')');
		}
	}

    static void runOpcode866(ScriptState state, int guard) {
        try {
            ToggleSlot.runEntryScript(state, (byte) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "colordefaults.c866(" + ')');
        }
    }
}
