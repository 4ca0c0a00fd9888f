/*
 * Holds an entry's index, level, label, width and count. Each number is read through getters that
 * multiply the stored field by a fixed constant for that field, and several getters return the
 * same value under different names. The class also hosts three script operations on a ScriptState.
 */
package unnamed;

public class SpriteInfo {

	/**
	 * The numeric fields store scaled values; read them through the getters, which apply the
	 * matching constant.
	 */
	int index;
	int level;
	String label;
	int width;
	int count;

	/**
	 * getIndex, getIndexAt and getIndexValue all return the same product; getIndexAt ignores its
	 * argument.
	 */
	public int getIndex() {
		return 1927066101 * index;
	}

	/**
	 * getCount, getCountAt, getCountValue and getCountRaw likewise all return the same value.
	 */
	public int getCount() {
		return 1001731273 * count;
	}

	public int getIndexAt(int i) {
		try {
			return 1927066101 * index;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("pc.f(").append(')').toString());
		}
	}

	public int getWidth(byte i) {
		try {
			return width * -1491144763;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("pc.d(").append(')').toString());
		}
	}

	public int getLevel(byte b) {
		try {
			return -1471285747 * level;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("pc.k(").append(')').toString());
		}
	}

	public int getCountAt(int i) {
		try {
			return 1001731273 * count;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("pc.x(").append(')').toString());
		}
	}

	public String getLabel() {
		return label;
	}

	/**
	 * getLevel, getLevelValue and getLevelCopy return the same level, and all three label getters
	 * return the same reference.
	 */
	public int getLevelValue() {
		return level * -1471285747;
	}

	public int getIndexValue() {
		return index * 1927066101;
	}

	public int getCountValue() {
		return count * 1001731273;
	}

	public int getLevelCopy() {
		return level * -1471285747;
	}

	public String getLabelCopy() {
		return label;
	}

	public String getLabelAt(byte i) {
		try {
			return label;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("pc.m(").append(')').toString());
		}
	}

	public int getCountRaw() {
		return count * 1001731273;
	}

	SpriteInfo() {
		try {
			/* empty */
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("pc.<init>(").append(')').toString());
		}
	}

	static final void dispatchScript(ScriptState state, int i) {
		try {
			// Uses the secondary widget reference when useSecondary is set, else the primary, and
			// passes its entity and context with the state to applyTextInput. A null chosen
			// reference throws here and is rethrown wrapped.
			WidgetRef componentref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			InputHandler.applyTextInput(componentref.entity, componentref.context, state, (byte) 9);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("pc.mm(").append(')').toString());
		}
	}

	static final void pushCount(ScriptState state, int i) {
		try {
			// Pushes the scaled activeCount without popping, so the stack grows by one.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = FontKeys.activeCount * -1185763891;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("pc.yx(").append(')').toString());
		}
	}

	static final void pushDefault(ScriptState state, int i) {
		try {
			// Pushes the scaled reconnectDelay, also growing the stack by one.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1282869337 * client.reconnectDelay;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, (new StringBuilder()).append("pc.vz(").append(')').toString());
		}
	}
}
