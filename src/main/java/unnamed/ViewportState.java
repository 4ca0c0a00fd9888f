package unnamed;

/**
 * A step of the renderer switch (PacketWriter.applyLayout) before the new back end is made.
 */
public class ViewportState {

	ViewportState() {
	}

	/** Same as ScreenBuffer.resize: fits the view to the window again. */
	static void refresh(byte guard) {
		ScreenBuffer.resize(guard);
	}

    static void runOpcode721(ScriptState state, int guard) {
        try {
            ExecutionMode.applyTexture(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "viewportstate.c721(" + ')');
        }
    }

    static void runOpcode884(ScriptState state, int guard) {
        try {
            ScriptValueType.pushRequestResult(state, (short) 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "viewportstate.c884(" + ')');
        }
    }
}
