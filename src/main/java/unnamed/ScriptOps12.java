/*
 * Defines a fixed set of ScriptOps12 constants, one for each power of two from 1 to 16384, each
 * storing its flag multiplied by a constant in value. Beside them sit static script handlers that
 * pop or push ints on a ScriptState: a host version check, an option setter that sends a request,
 * a list lookup, a flag-mode switch and an overlay opener.
 */
package unnamed;

public class ScriptOps12 {

	public final int value;

	ScriptOps12(int flag) {
		try {
			// value holds the flag times a constant, not the raw flag, so readers must undo that
			// scaling to compare flags.
			this.value = flag * -1016130723;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uu.<init>(" + ')');
		}
	}

	static {
		// Static initializers run in text order, so FLAG_1 is built here before FLAG_2048 and the
		// rest.
		FLAG_1 = new ScriptOps12(1);
	}

	public static final ScriptOps12 FLAG_1;

	static final ScriptOps12 FLAG_2048 = new ScriptOps12(2048);

	public static final ScriptOps12 FLAG_2 = new ScriptOps12(2);

	public static final ScriptOps12 FLAG_4 = new ScriptOps12(4);

	public static final ScriptOps12 FLAG_8 = new ScriptOps12(8);

	static final ScriptOps12 FLAG_256 = new ScriptOps12(256);

	static final ScriptOps12 FLAG_1024 = new ScriptOps12(1024);

	public static final ScriptOps12 FLAG_16 = new ScriptOps12(16);

	public static final ScriptOps12 FLAG_32 = new ScriptOps12(32);

	public static final ScriptOps12 FLAG_64 = new ScriptOps12(64);

	public static final ScriptOps12 FLAG_128 = new ScriptOps12(128);

	static final ScriptOps12 FLAG_512 = new ScriptOps12(512);

	static final ScriptOps12 FLAG_4096 = new ScriptOps12(4096);

	static final ScriptOps12 FLAG_8192 = new ScriptOps12(8192);

	static final ScriptOps12 FLAG_16384 = new ScriptOps12(16384);

	static final void pushAccountBelowLevel(ScriptState state, byte check) {
		try {
			// Pushes 1 only when the host version is at least 6.10: 5.x or 6.9 push 0, while 6.10
			// and 7.0 push 1.
			if (2124894711 * ParamTypes.hostProfile.major < 6) {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
			} else if (2124894711 * ParamTypes.hostProfile.major == 6 && 965167519 * ParamTypes.hostProfile.minor < 10) {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
			} else {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 1;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uu.aic(" + ')');
		}
	}

	static final void logoutSequence(ScriptState state, byte check) {
		try {
			// Pops the new effect value, stores it, then sends the request and marks settings
			// changed, in that order.
			ObjectDefinition.options.setOption(ObjectDefinition.options.effectState, state.intStack[(state.intStackSize -= 1418279309) * -1503809211], (byte) -73);
            FlagSettings.sendRequest(-775800140);
			client.settingsChanged = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uu.ano(" + ')');
		}
	}

	static final void pushPlayerX(ScriptState state, int check) {
		try {
			int index = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			// Pushes the entry's x only while listState is 2 and the index is below friendCount,
			// otherwise 0.
			if (-532278969 * client.listState == 2 && index < client.friendCount * -1988782395) {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -475409721 * client.friends[index].x;
			} else {
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uu.xe(" + ')');
		}
	}

	static final void applyFlagMode(ScriptState scriptState, int check) throws SpriteDrawException {
		try {
			ScriptState state = scriptState;
			// An id with no FlagMode raises a RuntimeException, which the catch below wraps with
			// this method's tag.
			FlagMode mode = Category2.fromId(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], 2040974752);
			if (mode == null) {
				throw new RuntimeException();
			}

			ScriptOps.sharedCache.apply(mode, 2129417618);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uu.all(" + ')');
		}
	}

	static final void openOverlay(ScriptState state, int check) {

		try {
            // The popped id is used twice: whole for lookupEntry, and its high 16 bits pick the
            // group, so 0x00020007 uses groups[2].
            int widgetId = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            Mode.setScriptOperand(ParamUtil.lookupEntry(widgetId, -51710228), ParamTypes.groups[widgetId >> 16], state, 1276579772);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "uu.os(" + ')');
		}
	}
}
