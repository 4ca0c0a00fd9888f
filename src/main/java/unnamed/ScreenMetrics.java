package unnamed;

/**
 * The mouse as the screen code reads it; all four names are the one mouse input of the canvas.
 */
public final class ScreenMetrics {
	public static InputState input;
	public static InputState extra;
	public static InputState pointer;
	public static InputState mouse;

	ScreenMetrics() {
	}

    static void runOpcode332(ScriptState state, int guard) {
        try {
            ObjectDefinition3.setSettingValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "screenmetrics.c332(" + ')');
        }
    }

    static void runOpcode995(ScriptState state, byte guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "screenmetrics.c995(" + ')');
        }
    }
}
