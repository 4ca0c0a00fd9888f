package unnamed;

/**
 * Miscellaneous script operations.
 */
public class ScriptOps2 {

	public static final int minOffsetY = -60;

	public static final int minOffsetZ = -50;

	public static final float scaleX = 1.2F;

	public static final int defaultDepth = 2816;

	public static final int colorMask = 16777215;

	public static final float fontScale = 1.1523438F;

	public static final int defaultHeight = 2816;

	public static final int minOffsetX = -50;

	public static final int zeroValue = 0;

	public static final float lineScale = 0.69921875F;

	static final int maxTimeout = 5000;

	public static final int defaultWidth = 2816;

	public static final int backgroundTint = 13156520;

	ScriptOps2() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "us.<init>(" + ')');
		}
	}

	/**
	 * Sets one model slot of the current component's model override (CacheMode.setFrameSlot).
	 */
	static final void redrawPanel(ScriptState scriptstack, int opaque) {
		try {
			CacheMode.setFrameSlot((scriptstack.useSecondary ? scriptstack.secondaryRef : scriptstack.primaryRef).entity, scriptstack, -1161700370);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "us.rl(" + ')');
		}
	}

	/**
	 * Pops a component id and pushes a value read from that component's data.
	 */
	static final void pushClientValue(ScriptState scriptstack, int opaque) {
		try {
			EntityState component = ParamUtil.getComponent(scriptstack.intStack[-1503809211 * (scriptstack.intStackSize -= 1418279309)], 184881050);
			scriptstack.intStack[-1503809211 * (scriptstack.intStackSize += 1418279309) - 1] = client.getEntityData(component)
						      .getClientValue(1997804015);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "us.sz(" + ')');
		}
	}

	/**
	 * Finishes the pending action for the current mode, then clears the mode and the pending value.
	 */
	static void resetState(int x, int y, int opaque) {
		try {
			if (1365577443 * ClientState.clickState == 1) {
				ScriptOpcodes5.handleMenuAction(DragTarget.entry, x, y, 2077693491);
			} else if (2 == 1365577443 * ClientState.clickState) {
				ParticleRenderer.applyAt(x, y, (short) -6692);
			}
			ClientState.clickState = 0;
			DragTarget.entry = null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "us.o(" + ')');
		}
	}

	/**
	 * Pops a component id and invokes the handler for that component and its group.
	 */
	static final void runOverlay(ScriptState scriptstack, int opaque) {
		try {
			int index = scriptstack.intStack[-1503809211 * (scriptstack.intStackSize -= 1418279309)];
			Category2.invokeOp(ParamUtil.lookupEntry(index, -437782789), ParamTypes.groups[index >> 16], scriptstack, (byte) 9);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "us.lr(" + ')');
		}
	}

	/**
	 * Opens the dialog when the check passes.
	 */
	public static void openDialogIfAllowed(int opaque) {
		try {
			if (TileEffect.startPrefetch(1549342344)) {
				Dispatcher.dispatch(new QualityLevelC(), (byte) -9);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "us.m(" + ')');
		}
	}

	/**
	 * Sets a boolean flag based on whether the popped stack value is 1.
	 * The flag is the world map's limitToExplored: the first commit names it here
	 * PlayerModelCache.enabled (PlayerModelCache is its other name for CollisionCache, as
	 * lookupCachedEntry shows) and reads it as CollisionCache.enabled in TextLabel.drawEntityLabel.
	 */
	static final void setFlagFromStack(ScriptState scriptstack, byte opaque) {
		try {
			CollisionCache.limitToExplored = scriptstack.intStack[-1503809211 * (scriptstack.intStackSize -= 1418279309)] == 1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "us.agz(" + ')');
		}
	}
}
