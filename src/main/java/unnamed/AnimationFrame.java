/*
 * Holds one frame's values, plus a few script stack handlers. The constructor copies twelve ints
 * into three four-slot arrays. It derives four shorts by shifting offsetA, offsetC, extraA and
 * extraC right by an amount computed from the region's tileShift, and it allocates three empty
 * four-slot short arrays. The static handlers pop from or push to a ScriptState's int stack.
 */
package unnamed;

public class AnimationFrame {
	final byte index;
	/**
	 * The flag constants are distinct single bits (1, 2, 4, 8, 16), so any set of them can be ORed
	 * into one int and tested with AND.
	 */
	public static final int FLAG_TRANSLATE = 4;
	final short[] shortValues;
	public static final int FLAG_ROTATE = 8;
	public static final int FLAG_SCALE = 16;
	final int[] intValues;
	public static final int FLAG_VISIBLE = 1;
	final short shortX;
	final short shortY;
	final short shortZ;
	final short shortW;
	final int[] offsets;
	public static final int FLAG_ALPHA = 2;
	final int[] extras;
	final short[] scaleShorts;
	final byte mode;
	final short[] tintShorts;
	public static int lastFrameIndex;

	AnimationFrame(SceneRegion region, int index, int mode, int offsetA, int offsetB, int offsetC, int offsetD,
			int intA, int intB, int intC, int intD, int extraA, int extraB, int extraC, int extraD) {
		try {
			// index and mode keep only the low eight bits of their arguments, so an index of 200
			// reads back as -56.
			this.index = (byte) index;
			this.mode = (byte) mode;
			this.offsets = new int[4];
			this.intValues = new int[4];
			this.extras = new int[4];
			this.offsets[0] = offsetA;
			this.offsets[1] = offsetB;
			this.offsets[2] = offsetC;
			this.offsets[3] = offsetD;
			this.intValues[0] = intA;
			this.intValues[1] = intB;
			this.intValues[2] = intC;
			this.intValues[3] = intD;
			this.extras[0] = extraA;
			this.extras[1] = extraB;
			this.extras[2] = extraC;
			this.extras[3] = extraD;
			// Java uses only the low five bits of an int shift amount, and the short cast keeps
			// the low 16 bits of the result, so larger shifted values wrap.
			this.shortX = (short) (offsetA >> -1755287871 * region.tileShift);
			this.shortY = (short) (offsetC >> -1755287871 * region.tileShift);
			this.shortZ = (short) (extraA >> -1755287871 * region.tileShift);
			this.shortW = (short) (extraC >> -1755287871 * region.tileShift);
			this.scaleShorts = new short[4];
			this.shortValues = new short[4];
			this.tintShorts = new short[4];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ra.<init>(").append(')').toString());
		}
	}

	static final void updateBooleanFlag(EntityState entity, ScriptContext context, ScriptState state, byte unused) {
		try {
			// Pops the top int, and only exactly 1 counts as true, so 2 or -1 both clear the flag.
			boolean flag = state.intStack[(state.intStackSize -= 1418279309) * -1503809211] == 1;
			if (entity.filled != flag) {
				entity.filled = flag;
				// markRegionLoaded runs only when the flag actually changes, so pushing the same
				// value again does nothing here.
				ItemWarning.markRegionLoaded(entity, (byte) 108);
			}

			// For a top-level component (childIndex -1) and a context that is not dirty, a filled-flag change still queued for it is dropped.
			if (-1110741519 * entity.childIndex == -1 && !context.isDirty)
				InterfaceRefresh.refreshGroup(entity.id * -1261100363, (byte) -2);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ra.bj(").append(')').toString());
		}
	}

	static final void pushIntTransform(ScriptState state, byte unused) {
		try {
			// Pops one int and pushes its weatherState lookup into the same slot, so the stack
			// size ends unchanged.
			int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.weatherState.lookup(value, 2132012028);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ra.auu(").append(')').toString());
		}
	}

	static final void pushLoggedInState(ScriptState state, int unused) {
		try {
			// Pushes one slot without popping: 1 when isSpecialType accepts the current gameState,
			// else 0.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = RecordDefinition.isSpecialType(
					462140083 * client.gameState, -342428658) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ra.aiv(").append(')').toString());
		}
	}

	static final void dispatchMode4(EntityState entity, ScriptContext context, ScriptState state, int unused) {
		try {
			// Only type 4 reaches the layout update.
			if (4 != entity.type * 1175734171)
				return;

			ObjectDefinitionLoader.updateWidgetLayout(entity, context, state, -1668866928);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ra.gx(").append(')').toString());
		}
	}
}
