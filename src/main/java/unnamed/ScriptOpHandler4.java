package unnamed;

/**
 * The members of the chat channel the player is in, as the name ops, the world op and the name
 * highlighting (MapRenderer, DimensionFlag) read them: the first SceneObject5.instanceCount
 * entries hold a member's name and, in value (read through -931572705), the world the member is
 * on. Nothing in this code receives a channel, so the count stays 0 and no entry is read.
 */
public class ScriptOpHandler4 {

	static ListEntry[] sprites;

	ScriptOpHandler4() {
	}

	/**
	 * The component op BackgroundTask.runFrameTextScript (by id, cq.nk) and Layout.invokeTimedScript (the
	 * active component, gl.nh) call. No worker is left for it; the ops of tag block n set a component's
	 * hook (as LevelDraw.setStringField and ScriptFrame.applyTextSetting do), and the key hook (onKey),
	 * which the interface input walk (client) runs for every key event, is the one hook it reads that
	 * nothing sets. So: pops the hook's script and arguments (a trailing int list marker dropped, as the
	 * other hook setters drop it) into onKey.
	 */
	static final void setFrameText(EntityState component, ScriptContext context, ScriptState state, int guard) {
		try {
			String text = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
			if (SurfaceCache.readIntArrayOperand(text, state, -1906606081) != null) {
				text = text.substring(0, text.length() - 1);
			}
			component.onKey = HandlerFactory.buildArgs(text, state, (byte) 3);
			component.isLoaded = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ScriptOpHandler4.setFrameText(" + ')');
		}
	}

	/**
	 * The setter DefinitionParser.opCallTv (cy.kn) hands the component, slot 10 of its 11 key slots and
	 * one popped value. No method of this shape exists (the key-slot setters RectBounds.setCachedBuffers
	 * and PingQueue.storeComponentValues take other values), and no line of the code says which of the
	 * slot's arrays the value goes to, so it stops as the script interpreter's default branch does for an
	 * opcode with no body.
	 */
	static void setSlotLength(EntityState component, int slot, int length, ScriptState state, byte guard) {
		try {
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ScriptOpHandler4.setSlotLength(" + ')');
		}
	}
}
