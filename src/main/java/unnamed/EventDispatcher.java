package unnamed;

/**
 * Shows a one-line message in a box in the middle of the view (ToggleState4.reconnectSession, while
 * the renderer is being switched): a black box with a white frame around the text, drawn with the
 * given font; with present set the frame is put on screen at once.
 */
public final class EventDispatcher {

	EventDispatcher() {
	}

	public static void showMessage(String text, boolean present, GfxContext gfx, RenderPass font, TextMeasurer metrics, byte guard) {
		try {
			int viewWidth = UiConstants.viewWidth * 1924549259;
			int viewHeight = ClientState.viewHeight * 1638701253;
			int ascent = metrics.ascent * 1680598583;
			int descent = metrics.descent * 1205895535;
			int boxWidth = metrics.measureText(text, 0) + 12;
			int boxHeight = ascent + descent + 12;
			int boxX = (viewWidth - boxWidth) / 2;
			int boxY = (viewHeight - boxHeight) / 2;
			gfx.setClip(0, 0, viewWidth, viewHeight);
			gfx.fillRect(boxX, boxY, boxWidth, boxHeight, 0xff000000, 1);
			gfx.drawRect(boxX, boxY, boxWidth, boxHeight, 0xffffffff, 1);
			font.drawText(text, boxX + 6, boxY + 6 + ascent, 0xffffffff, -1, 0);
			if (present) {
				try {
					gfx.swapBuffers((byte) 0);
				} catch (RenderException e) {
					// The message is only shown when the renderer can present it.
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "EventDispatcher.showMessage(" + ')');
		}
	}

	/**
	 * The component op SessionState.opFireEvent (the active component, dk.fp) calls. No int-guard worker
	 * without an active-component op is left, and the name does not say what it acts on, so it stops as
	 * the script interpreter's default branch does for an opcode with no body.
	 */
	static final void dispatch(EntityState component, ScriptContext context, ScriptState state, int guard) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "EventDispatcher.dispatch(" + ')');
		}
	}
}
