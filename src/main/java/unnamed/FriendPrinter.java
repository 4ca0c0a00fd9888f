/*
 * Holds a plain record of public connection fields (label, type, host, port, path) alongside
 * unrelated static helpers. One helper places a Friend node in the client's shared friend list.
 * Another runs a widget script step. A third sorts a float array in descending order while moving
 * a parallel int array in step, so each index stays paired with its value.
 */
package unnamed;

public class FriendPrinter {

	public String label;

	public byte type;

	public String host;

	public int port;

	public String path;

	String hostName;

	static int selectedIndex;

	public static short[] keyTable;

	FriendPrinter() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ax.<init>(" + ')');
		}
	}

	static int allocateIndex(byte unused) {
		try {
			return (IndexCounter.value -= 1935104207) * -340176431 - 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ax.m(" + ')');
		}
	}

	/**
	 * Moves the node ahead of the first list entry whose name WidgetType.isCompatibleWorld accepts
	 * against its own, or appends it when none does; the existing entry is kept, not removed.
	 */
	static void insertOrReplace(Friend friend, int unused) {
		try {
			boolean replaced = false;
			// Unlinking first means a node already in the list is moved rather than linked in
			// twice, which would corrupt the first/next walk below.
			friend.unlink(-1964407405);

			for(Friend existing = (Friend) ClientState.friendList.first((short) -9154); null != existing; existing = (Friend) ClientState.friendList.next(1404555879)) {
				if (WidgetType.isCompatibleWorld(friend.getName(1882725934), existing.getName(1102669748), 758755552)) {
					// The loop stops right after inserting, because the list has just changed
					// under the first/next cursor.
					NodeUtils.insertBefore(friend, existing, -1490396612);
					replaced = true;
					break;
				}
			}

			if (!replaced) {
				ClientState.friendList.addAtTail(friend, -2098996451);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ax.t(" + ')');
		}
	}

	/** Places a row that has just got its first entry in the menu (insertOrReplace). */
	static void display(Friend friend, int unused) {
		insertOrReplace(friend, unused);
	}

	static final void runQueueAction(ScriptState stack, byte unused) {
		try {
			// The script state's useSecondary flag chooses which of its two widget references the
			// texture step applies to.
			WidgetRef component = stack.useSecondary ? stack.secondaryRef : stack.primaryRef;
			TextureStore.applyToComponent(component.entity, stack, (short) -8383);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ax.qf(" + ')');
		}
	}

	/**
	 * Quicksort over the inclusive range low..high using the middle element as pivot; the pivot is
	 * parked at high while partitioning, then swapped into its final slot. For values {1,3,2} on
	 * 0..2 the pivot 3 ends at slot 0, then 1..2 sorts to give {3,2,1}.
	 */
	public static void sortDescendingWithIndex(float[] values, int[] indices, int low, int high, int unused) {
		try {
			if (low < high) {
				int middle = (low + high) / 2;
				int store = low;
				float pivot = values[middle];
				values[middle] = values[high];
				values[high] = pivot;
				int pivotIndex = indices[middle];
				indices[middle] = indices[high];
				indices[high] = pivotIndex;

				// Only values strictly greater than the pivot move left of store, so values equal
				// to the pivot end up on its right.
				for(int i = low; i < high; ++i) {
					if (values[i] > pivot) {
						float value = values[i];
						values[i] = values[store];
						values[store] = value;
						int index = indices[i];
						indices[i] = indices[store];
						indices[store] = index;
						++store;
					}
				}

				values[high] = values[store];
				values[store] = pivot;
				indices[high] = indices[store];
				indices[store] = pivotIndex;
				// Recursion depth grows with the range length when the pivot is repeatedly an
				// extreme value.
				sortDescendingWithIndex(values, indices, low, store + -1, 266122892);
				sortDescendingWithIndex(values, indices, store + 1, high, 1718955704);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ax.o(" + ')');
		}
	}

}
