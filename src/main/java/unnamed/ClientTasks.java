/*
 * Groups several client routines that share global client state. One script op pops an index and
 * pushes the matching int of the active script. One routine starts login from a decoded session
 * token. One cancels a pending targeted action and runs the component's leave script. One reports
 * the view size, clamped to the window frame, through a script bridge. Each catches a runtime
 * failure and rethrows it through ExceptionWrapper with a short tag.
 */
package unnamed;

public class ClientTasks {
	public static final int SMALL_SHIFT = 7;
	public static final int BLOCK_SIZE = 1024;
	public static final int HALF_BLOCK_SIZE = BLOCK_SIZE / 2;
	public static final int HALF_BLOCK_MASK = HALF_BLOCK_SIZE - 1;
	public static final int EIGHTH_BLOCK = 128;
	public static final int BYTE_BITS = 8;
	public static final int BYTE_RANGE = 1 << BYTE_BITS;
	public static final int HALF_BLOCK_SHIFT = 9;
	public static final int LOW_SHIFT = 2;

	static {
		Math.sqrt(131072.0);
	}

	/**
	 * No instance can be created: the body always throws an Error, and the handler only catches
	 * RuntimeException, so the Error passes straight out.
	 */
	ClientTasks() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("sq.<init>(").append(')').toString());
		}
	}

	// Pops an index and pushes the variable value stored at that index.
	static final void pushIndexedVar(ScriptState stack, int unused) {
		try {
			// Pops the index first. The result then goes into the slot just freed, so the stack
			// ends at the same size. An index outside extraInts throws, and the handler below
			// wraps it.
			int index = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
			stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = stack.activeScript.extraInts[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("sq.zg(").append(')').toString());
		}
	}

	static boolean resetSession(byte unused) {
		try {
			// Resets the module's instance count and copies the client's session mode before login
			// starts, so the login call sees the new mode.
			ResourceModule.instanceCount = -1144627453;
			SessionFlags.mode = client.sessionMode;
			// The first argument is true only when the session token decodes to -1; the same decoded
			// token is passed again as the last argument.
			return LocShape.initLogin(LoginFlow.sessionToken * -5229256490350706523L == -1L, true, "", "",
					LoginFlow.sessionToken * -5229256490350706523L);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("sq.h(").append(')').toString());
		}
	}

	public static void cancelPendingAction(byte unused) {
		try {
			// With no pending action this returns at once and resets nothing.
			if (!client.actionPending) {
				return;
			}

			// Finds the component that the pending action targets from the current sequence and
			// the active item. It may be null.
			EntityState sceneEntity = ScriptHelper.getComponent(-1808912425 * ExecutionMode.sequence,
					-242779441 * client.activeItem, -641447328);

			// The leave script runs only when the component exists and has one. The event carries
			// the component as its source and the script as its arguments.
			if (null != sceneEntity && sceneEntity.onTargetLeave != null) {
				ScriptEvent event = new ScriptEvent();
				event.source = sceneEntity;
				event.args = sceneEntity.onTargetLeave;
				ScriptRunner.run(event, (byte) -90);
			}

			// These defaults are restored and the pending flag is cleared whether or not a
			// component was found. This happens after any leave script has run.
			client.defaultType = -1031277583;
			client.activeSlot = -213256769;
			client.actionPending = false;
			if (null != sceneEntity) {
				ItemWarning.markRegionLoaded(sceneEntity, (byte) 68);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("sq.kd(").append(')').toString());
		}
	}

	static void reportClientStats(int ignored) {
		try {
			// Each dimension is lowered to the frame size when the frame is smaller. For example,
			// a view width of 800 in a frame 765 wide reports 765, and a smaller view keeps its
			// own size.
			int width = 1924549259 * UiConstants.viewWidth;
			int height = ClientState.viewHeight * 1638701253;
			if (WindowBounds.frameWidth * 798273183 < width) {
				width = WindowBounds.frameWidth * 798273183;
			}

			if (-1791644063 * WindowBounds.frameHeight < height) {
				height = WindowBounds.frameHeight * -1791644063;
			}

			// Failures while reporting are ignored.
			try {
				if (ObjectDefinition.options != null) {
					// The call goes out only when options are loaded. It passes width, height, the
					// current client mode and a text description of the effect state, in that
					// order.
					ScriptBridge.instance.call(new Object[] { width, height,
							ClientMode.current(2030127708),
							ObjectDefinition.options.effectState.describe(1710326364)
					}, (byte) 1);
				}
			} catch (Throwable throwable) {
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("sq.fm(").append(')').toString());
		}
	}
}
