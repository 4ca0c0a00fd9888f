/*
 * Holds a static clipboard field, script operations that read from or write to a ScriptState int
 * stack, and shutdownUi, which resets ItemWarning.modelCache; the constructor always throws, so
 * the class is used only through its static members.
 */
package unnamed;

import java.awt.datatransfer.Clipboard;

public class ClipboardHelper {
	public static Clipboard clipboard;

	/**
	 * The thrown Error is not a RuntimeException, so the catch does not wrap it and every
	 * construction fails.
	 */
	ClipboardHelper() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qc.<init>(" + ')');
		}
	}

	static final void getWidgetLightA(ScriptState state, int dummy) {
		try {
			EntityState entity = ParamUtil.lookupEntry(state.intStack[((state.intStackSize -= 1418279309) * -1503809211)], 1218815868);
			state.intStack[((state.intStackSize += 1418279309) * -1503809211) - 1] = -1689461837 * entity.modelAngleX;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qc.sa(" + ')');
		}
	}

	static final void getLevelDelta(ScriptState state, int dummy) {
		try {
			state.intStack[((state.intStackSize += 1418279309) * -1503809211) - 1] = -95653487 * client.levelStart + (853970901 * client.camOffsetY);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qc.ajl(" + ')');
		}
	}

	public static void shutdownUi(int dummy) {
		try {
			(ItemWarning.modelCache).reset(1680598583);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qc.m(" + ')');
		}
	}

	static final void getSlotCount(ScriptState state, byte dummy) {
		try {
			int slot = state.intStack[((state.intStackSize -= 1418279309) * -1503809211)];
			// A slot index outside client.slots raises ArrayIndexOutOfBoundsException, which the
			// catch wraps.
			state.intStack[((state.intStackSize += 1418279309) * -1503809211) - 1] = client.slots[slot].getCount(1379982577);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qc.aal(" + ')');
		}
	}
}
