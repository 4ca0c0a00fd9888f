/*
 * Implements PlayerController as a handler that keeps one KindValue owner and does little else.
 * Every availability and state query answers true, and the model hooks are empty. Each send or
 * apply call with redraw set asks the shared chatLoader to draw one polygon over the view, passing
 * the owner's id. The static helpers are independent of that instance: setCameraTransform
 * refreshes the shared camera matrix and viewport size, two script ops pop an int and apply a
 * looked-up entry, and getOptionText picks the text shown for an entity option.
 */
package unnamed;

public class DefaultWidgetHandler implements PlayerController {
	@Override
	public void sendPrimary(boolean redraw) {
		if (redraw)
			Category.chatLoader.drawPolygon(0, 0, 1924549259 * UiConstants.viewWidth, ClientState.viewHeight * 1638701253, -1398466027 * owner.id, 0);
	}

	@Override
	public void applyState(boolean redraw, int ignored)
	{
		try {
			if (redraw) Category.chatLoader.drawPolygon(0, 0, 1924549259 * UiConstants.viewWidth, ClientState.viewHeight * 1638701253, -1398466027 * owner.id, 0);
		} catch (RuntimeException e) {
			// A runtime failure is rethrown wrapped with a tag naming this method, as every try
			// block in this file does.
			throw ExceptionWrapper.wrapException(e, "ha.f(" + ')');
		}
	}

	@Override
	public void loadModel(int ignored)
	{
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ha.m(" + ')');
		}
	}

	@Override
	public boolean isAvailableAt(int ignored) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ha.d(" + ')');
		}
	}

	@Override
	public void sendSecondary(boolean redraw) {
		if (redraw)
			Category.chatLoader.drawPolygon(0, 0, 1924549259 * UiConstants.viewWidth, ClientState.viewHeight * 1638701253, -1398466027 * owner.id, 0);
	}

	@Override
	public void sendTertiary(boolean redraw) {
		if (redraw)
			Category.chatLoader.drawPolygon(0, 0, 1924549259 * UiConstants.viewWidth, ClientState.viewHeight * 1638701253, -1398466027 * owner.id, 0);
	}

	@Override
	public void reloadModel() {}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public boolean isPending() {
		return true;
	}

	@Override
	public boolean isSyncing() {
		return true;
	}

	@Override
	public boolean isLoaded() {
		return true;
	}

	DefaultWidgetHandler(KindValue owner)
	{
		try {
			this.owner = owner;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ha.<init>(" + ')');
		}
	}

	static void setCameraTransform(Matrix matrix, Matrix4 transform, int x, int y, int ignored) {
		try {
			if (ClientState.cameraMatrix == null) {
				// The first call allocates a copy of transform; later calls reuse that same
				// Matrix4 and only copy values into it.
				ClientState.cameraMatrix = new Matrix4(transform);
			} else {
				ClientState.cameraMatrix.copyFrom(transform);
			}

			ClientState.naturalAxisVector.setMatrix(matrix);
			ClientState.viewportWidth = 1168484667 * x;
			ClientState.viewportHeight = -570771871 * y;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ha.ai(" + ')');
		}
	}

	static final void runScriptOp(ScriptState state, short ignored) {
		try {
			Base64Util.applyStackValue(ParamUtil.lookupEntry(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], -1377063487), state, -333030763);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ha.ka(" + ')');
		}
	}

	static String getOptionText(EntityState entity, int index, short ignored) {
		try {
			// Null comes back here only when the flag check fails and no onOp handler exists;
			// either one alone keeps the option.
			if (!client.resolveWidget(entity).checkFlag(index, (byte) (30)) && null == entity.onOp) {
				return null;
			} else if (entity.actions != null && entity.actions.length > index && null != entity.actions[index] && entity.actions[index].trim().length() != 0) {
				return entity.actions[index];
			} else {
				// Reached when the action text is missing, too short for index, or blank: in debug
				// mode index 2 gives "Hidden-2", otherwise null.
				return client.debugMode ? "Hidden-" + index : null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ha.by(" + ')');
		}
	}

	static final void runSceneOp(ScriptState state, int ignored) {
		try {
			int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			// The top 16 bits of the popped value pick the group, so 0x00030005 uses groups[3]; a
			// negative value gives a negative index and an exception.
			ClientState.applyEntry(ParamUtil.lookupEntry(value, 669180482), ParamTypes.groups[value >> 16], state, -1865964795);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ha.ha(" + ')');
		}
	}

	/**
	 * Set once in the constructor; each redraw reads its id.
	 */
	final KindValue owner;
}
