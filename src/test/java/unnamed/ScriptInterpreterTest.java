package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The script interpreter as the program runs a script: ScriptRunner.run takes a pooled ScriptState,
 * loads the script from the scripts archive (ItemWarning.loadModel, ScriptLoader), fills the locals
 * from the event's arguments and runs Opcodes.executeScript, whose loop hands each instruction to
 * UiState.dispatchOpcode and the interpreter's own ones to Frame.dispatchOwn.
 */
class ScriptInterpreterTest {

	// This build's opcodes (README, "This build's script opcode numbering"; Frame).
	static final int RETURN = 118, CONST = 1149, PUSH_INT_LOCAL = 813, ADD = 793, SUB = 733, DIV = 95, BRANCH_IF_ONE = 455,
			JUMP = 1044, GOSUB = 625;

	/** (a + b) - 11 == 1 ? 36 / 4 : 999, for the int arguments a and b. */
	static final int[][] BRANCHING = { { PUSH_INT_LOCAL, 0 }, { PUSH_INT_LOCAL, 1 }, { ADD, 0 }, { CONST, 11 }, { SUB, 0 },
			{ BRANCH_IF_ONE, 2 }, { CONST, 999 }, { RETURN, 0 }, { CONST, 36 }, { CONST, 4 }, { DIV, 0 }, { RETURN, 0 } };

	StandInArchive.Globals saved;

	@BeforeEach
	void scriptsArchive() {
		saved = new StandInArchive.Globals();
		PacketCodec.sharedSession = StandInArchive.of(ArchiveId.SOUND_EFFECTS.getId((byte) 0),
				new Object[] { 3, 0, script(2, 2, BRANCHING) },
				// (20 - 6) / 2, the subtraction done by script 5 called with 20 and 6 as arguments
				new Object[] { 4, 0, script(0, 0, new int[][] { { CONST, 20 }, { CONST, 6 }, { GOSUB, 5 }, { CONST, 2 }, { DIV, 0 }, { RETURN, 0 } }) },
				new Object[] { 5, 0, script(2, 2, new int[][] { { PUSH_INT_LOCAL, 0 }, { PUSH_INT_LOCAL, 1 }, { SUB, 0 }, { RETURN, 0 } }) },
				new Object[] { 6, 0, script(0, 0, new int[][] { { JUMP, -1 }, { RETURN, 0 } }) },
				// op 173 (ScriptFrame.runScriptAction) on x 1, y 2 and z 3, with 42 below them
				new Object[] { 7, 0, script(0, 0, new int[][] { { CONST, 42 }, { CONST, 1 }, { CONST, 2 }, { CONST, 3 }, { 173, 0 }, { RETURN, 0 } }) });
	}

	@AfterEach
	void restore() {
		saved.restore();
	}

	@Test
	void runsArithmeticAndTakesTheBranchToTheSecondReturn() {
		ScriptState state = run(3, 7, 5);
		assertEquals(1, state.intStackSize * -1503809211);
		assertEquals(9, state.intStack[0]);
	}

	@Test
	void fallsThroughUntakenBranchesReturnsFromCallsAndStopsEndlessLoops() {
		assertEquals(999, run(3, 7, 6).intStack[0]);

		ScriptState state = run(4);
		assertEquals(1, state.intStackSize * -1503809211);
		assertEquals(7, state.intStack[0]);
		assertEquals(0, state.frameDepth * -1587701443);

		// Past the op limit (ScriptRunner's 200000) the run is logged and ends in script 6; the state
		// goes back to the pool all the same (run checks it).
		state = run(6);
		assertEquals(200001, ScriptSettings.opCount * 1274457055);
		assertEquals(6L, state.script.key * 4901443210606152943L);
	}

	@Test
	void opcode125UrlEncodesTheStringOnTopOfTheObjectStack() {
		// ItemKey.pushTrimmedText pops the top string and pushes it URL-encoded in its place.
		ScriptState state = new ScriptState();
		state.objectStack[0] = "below";
		state.objectStack[1] = "a b";
		state.objectStackSize -= 2 * 1990730347;
		ItemKey.pushTrimmedText(state, 0);
		assertEquals(2, state.objectStackSize * -1254652483);
		assertEquals("a+b", state.objectStack[1]);
		assertEquals("below", state.objectStack[0]);
	}

	@Test
	void opcode481PopsItsArgumentWithTheBrowserCallbacksOff() {
		// PanelListener.invokeCallbackFlag pops the int argument and pushes 0 (no browser callback here).
		ScriptState state = new ScriptState();
		state.intStack[0] = 7;
		state.intStack[1] = 3;
		state.intStackSize += 2 * 1418279309;
		PanelListener.invokeCallbackFlag(state, 0);
		assertEquals(2, state.intStackSize * -1503809211);
		assertEquals(0, state.intStack[1]);
		assertEquals(7, state.intStack[0]);
	}

	@Test
	void theCameraLimitOpTakesItsThreeCoordinatesAndLeavesTheRest() {
		Coordinate saved = Coordinate.copy(ScriptOps.sharedCache.getBodyVecB());
		try {
			ScriptState state = run(7);
			assertEquals(1, state.intStackSize * -1503809211);
			assertEquals(42, state.intStack[0]);
			Coordinate limit = ScriptOps.sharedCache.getBodyVecB();
			assertEquals("1.0 2.0 3.0", limit.x + " " + limit.y + " " + limit.z);
		} finally {
			ScriptOps.sharedCache.getBodyVecB().set(saved);
		}
	}

	/** Runs the script with the int arguments as ScriptRunner.run does; the pooled state it used. */
	static ScriptState run(int id, Object... args) {
		int slot = ArrayHolder2.poolIndex * 621237199;
		ScriptEvent event = new ScriptEvent();
		event.args = new Object[args.length + 1];
		event.args[0] = id;
		System.arraycopy(args, 0, event.args, 1, args.length);
		ScriptRunner.run(event, (byte) 0);
		assertEquals(slot, ArrayHolder2.poolIndex * 621237199);
		return (ScriptState) ArrayHolder2.framePool.get(slot);
	}

	/**
	 * A script file as ScriptLoader reads it: a name, each instruction's opcode (short) and operand
	 * (a typed constant for CONST, an int for jumps and calls, else a byte), then the footer.
	 */
	static byte[] script(int intLocals, int intArgs, int[][] code) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeBytes("test");
			out.writeByte(0);
			for (int[] op : code) {
				out.writeShort(op[0]);
				if (op[0] == CONST) {
					out.writeByte(0); // an int constant (ValueType.INTEGER's code)
					out.writeInt(op[1]);
				} else if (op[0] == BRANCH_IF_ONE || op[0] == JUMP || op[0] == GOSUB) {
					out.writeInt(op[1]);
				} else {
					out.writeByte(op[1]);
				}
			}
			// instruction count, int / string / long locals, int / string / long arguments, no switch tables
			out.writeInt(code.length);
			for (int n : new int[] { intLocals, 0, 0, intArgs, 0, 0 })
				out.writeShort(n);
			out.writeByte(0);
			out.writeShort(1);
			return bytes.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
