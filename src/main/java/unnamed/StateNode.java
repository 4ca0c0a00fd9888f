/*
 * Keeps an int key and flags, looks up an ObjectDefinition3 for the key through
 * VelocityCalculator.loadDefinition, and makes child nodes with the same key but new flags. It
 * also hosts two script operations on ScriptState stacks.
 */
package unnamed;

public class StateNode {
	public ObjectDefinition3 lookupKey(int unused) {
		try {
			// Performs the same lookup as getCached, with runtime failures wrapped.
			return VelocityCalculator.loadDefinition(this.key * -1803557211, -880728785);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cz.m(" + ')');
		}
	}

	StateNode spawnChild(int childFlags, int unused) {
		try {
			// -812805843 times -1803557211 is 1 modulo 2^32, so this reads back the key given to
			// the constructor. The child therefore shares the parent's key and takes only the new
			// flags.
			return new StateNode(this.key * -1803557211, childFlags);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cz.f(" + ')');
		}
	}

	StateNode spawnChildAt(int childFlags) {
		return new StateNode(this.key * -1803557211, childFlags);
	}

	StateNode spawnChildWith(int childFlags) {
		return new StateNode(this.key * -1803557211, childFlags);
	}

	StateNode(int key, int flags) {
		try {
			this.key = -812805843 * key;
			this.flags = -1743739837 * flags;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cz.<init>(" + ')');
		}
	}

	public ObjectDefinition3 getCached() {
		return VelocityCalculator.loadDefinition(this.key * -1803557211, -241425089);
	}

	public final int key;
	public int left;
	public int count;
	public StateNode parent;
	public Matrix4 handle;
	public int depth;
	public final int flags;

	static void opGetItemCount(ScriptState state, int unused) {
		try {
			// Replaces the top int in place with a value derived from the looked-up entry's cost,
			// leaving the stack size unchanged.
			state.intStack[-1503809211 * state.intStackSize - 1] = WidgetRegistry.descriptorTable.get(state.intStack[-1503809211 * state.intStackSize - 1], -2057697574).cost * 984071283;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cz.d(" + ')');
		}
	}

	static final void opIntToString(ScriptState state, byte unused) {
		try {
			int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			// 1990730347 times -1254652483 is -1 modulo 2^32, so subtracting from the stored size
			// raises the object count by one and this pushes the string.
			state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = Integer.toString(value);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "cz.abs(" + ')');
		}
	}
}
