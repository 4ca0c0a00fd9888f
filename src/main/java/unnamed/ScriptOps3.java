/*
 * Holds grid and mask constants, static script operations that push client values onto a
 * ScriptState's stacks, and an insert for doubly linked BaseResource nodes. The constructor always
 * throws, so only the static members are used. The int operations pop by subtracting 1418279309
 * from intStackSize and push by adding it, with each slot index found by multiplying the size by
 * -1503809211.
 */
package unnamed;

public class ScriptOps3 {
	public static final int CELL_SIZE = 32;
	public static final int SHIFT_TWO = 2;
	public static final int HALF_CELL = 16;
	public static final int MASK_10_BITS = 1023;
	public static final int MASK_13_BITS = 8191;
	public static final int[] MASKS_SMALL = new int[] { 3, 7, 15 };
	public static final int CHUNK_SIZE = 64;
	public static final int TILE_HALF = 16;
	public static final int MODE_NONE = 0;
	public static final int MODE_SET = 1;
	public static final int FLAG_CLEAR = 0;
	public static final int[] MASKS_LARGE = new int[] { 2047, 16383, 65535 };
	public static final int SHIFT_COUNT = 8;
	public static final int SHIFT_SMALL = 2;
	public static ModelSource cachedState;

	/**
	 * Always throws an Error, which the RuntimeException handler does not catch.
	 */
	ScriptOps3() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "dd.<init>(" + ')');
		}
	}

	/**
	 * Pushes the menu entry count, then the group count, which ends on top of the int stack.
	 */
	static final void pushClockValues(ScriptState state, int unused) {
		try {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -508810389 * ClientState.entryCount;
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ClientState.groupCount * 1045064177;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "dd.wa(" + ')');
		}
	}

	static final void pushScreenRate(ScriptState state, byte unused) {
		try {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.worldPositionSecondary * 2024882993;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "dd.aem(" + ')');
		}
	}

	static final void pushWidgetWidth(ScriptState state, byte unused) {
		try {
			int index = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			// When a root interface is open it takes index 0, and that index pushes the root
			// interface value itself rather than a width. Higher indexes shift down by one into
			// subInterfaces.
			if (-2038649781 * client.rootInterface != -1) {
				if (index == 0) {
					state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -2038649781 * client.rootInterface;
					return;
				}

				--index;
			}

			// Walks subInterfaces from its first node, advancing once per remaining index.
			// Example: with a root open, index 3 becomes 2, and the width of the third node is
			// pushed.
			WidgetBase widget = (WidgetBase) client.subInterfaces.getFirstNode((byte) -16);

			while (index-- > 0) {
				widget = (WidgetBase) client.subInterfaces.nextFromBuckets(-1862813875);
			}

			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = widget.width * -902148069;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "dd.aqz(" + ')');
		}
	}

	public static void insertBefore(BaseResource node, BaseResource target, int unused) {
		try {
			// A node that is already linked is unlinked first, so its old neighbours stay joined.
			// target must be linked, because its previous node is dereferenced below.
			if (null != node.previous) {
				node.unlink(-1673131112);
			}

			// Splices node between target.previous and target, then points both neighbours at it.
			node.previous = target.previous;
			node.next = target;
			((BaseResource) node.previous).next = node;
			((BaseResource) node.next).previous = node;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "dd.d(" + ')');
		}
	}

	static final void pushFormattedDate(ScriptState state, byte unused) {
		try {
			// Pops an int, passes it through PacketQueue.dayToMillis, formats the result with
			// StringHelper.formatDate in the current language's format, and pushes the resulting
			// string.
			state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = StringHelper.formatDate(PacketQueue.dayToMillis(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], (byte) -50), ScriptConstants.language.format((byte) -6), -1654555342);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "dd.abn(" + ')');
		}
	}

	static final void pushSlotValue(ScriptState state, int unused) {
		try {
			int slot = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			// Replaces the popped slot index with that slot's offsetY, so the int stack size is
			// unchanged.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.slots[slot].offsetY * 501885837;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "dd.aam(" + ')');
		}
	}
}
