/*
 * Holds three static script-opcode handlers and is never instantiated, since its constructor
 * always throws. One combines two popped ints, one looks up a loc by packed coordinate, and one
 * forwards to CommandHandlers.smoothCameraZoom.
 */
package unnamed;

public class ScriptOps10 {

	ScriptOps10() throws Throwable {
		try {
			// Error is not a RuntimeException, so the catch does not apply and the Error reaches
			// the caller unwrapped.
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sj.<init>(" + ')');
		}
	}
	
	static final void opCombine(ScriptState state, int extra) {
		try {
			state.intStackSize -= -1458408678;
			int first = state.intStack[-1503809211 * state.intStackSize];
			int second = state.intStack[-1503809211 * state.intStackSize + 1];
			state.intStackSize += 1418279309;
			// Pops two ints, first below second, and pushes AbstractSprite.getFrameValue for them
			// with the flag true.
			state.intStack[state.intStackSize * -1503809211 - 1] = AbstractSprite.getFrameValue(first, second, true, 532710617);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sj.vd(" + ')');
		}
	}

	static final void opGetObjectDef(ScriptState state, int extra) {
		try {
			state.intStackSize -= 1418279309;
			int packedCoord = state.intStack[-1503809211 * state.intStackSize];
			// packed coordinate: x in bits 14-27, y in bits 0-13
			ModelGroup group = SceneRenderer2.findLocAt(packedCoord >> 14 & 16383, 16383 & packedCoord);
			// Pushes -1 when no loc is found at that tile, else the group's id.
			if (group == null) state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
			else
				state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = (-1728279 * (group.groupId));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sj.ags(" + ')');
		}
	}

	static final void opResetSound(ScriptState state, int extra) {
		try {
			CommandHandlers.smoothCameraZoom(-1168743912);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "sj.ajn(" + ')');
		}
	}
}
