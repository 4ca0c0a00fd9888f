/*
 * Defines nine fixed Category2 instances, ZERO to EIGHT, each keeping its index multiplied by a
 * constant in id. It also holds two static script ops and a lookup that maps an id to a FlagMode.
 */
package unnamed;

public class Category2 {
	public static final Category2 ZERO = new Category2(0);
	public static final Category2 ONE;
	public static final Category2 TWO;
	public static final Category2 THREE;
	public static final Category2 FOUR;

	static final Category2 FIVE;

	static final Category2 SIX;

	static final Category2 SEVEN;

	static final Category2 EIGHT;

	public final int id;

	public static JobQueue cache;

	/**
	 * Only entity is used, and its handlers are cleared; scriptData and state are not read.
	 */
	static final void invokeOp(EntityState entity, ScriptContext scriptData, ScriptState state, byte dummy) {
		try {
			entity.clearHandlers((byte) 2);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ni.ld(" + ')');
		}
	}

	static final void moveToLocal(ScriptState state, int unused) {
		try {
			// Pops a long and stores it in longLocals at the slot named by the operand at the
			// current program counter.
			state.longLocals[state.intOperands[state.programCounter * -1351014445]] = state.longStack[(state.longStackSize -= -1618788217) * -1740536521];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ni.az(" + ')');
		}
	}

	/**
	 * Tests none, one and two in that order against their scaled ids, and an id matching none of
	 * them gives null. The result is a FlagMode, not a Category2.
	 */
	public static FlagMode fromId(int id, int unused) {
		try {
			if (id == -1084116367 * FlagMode.none.id) {
				return FlagMode.none;
			} else if (-1084116367 * FlagMode.one.id == id) {
				return FlagMode.one;
			} else {
				return -1084116367 * FlagMode.two.id == id ? FlagMode.two : null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ni.m(" + ')');
		}
	}

	static {
		ONE = new Category2(1);
		TWO = new Category2(2);
		THREE = new Category2(3);
		FOUR = new Category2(4);
		FIVE = new Category2(5);
		SIX = new Category2(6);
		SEVEN = new Category2(7);
		EIGHT = new Category2(8);
	}

	Category2(int index) {
		try {
			id = index * 431020279;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ni.<init>(" + ')');
		}
	}
}
