package unnamed;

/**
 * Sorting helper for the script int arrays.
 */
public final class ArrayUtil {

	ArrayUtil() {
	}

	/**
	 * Sorts keys ascending over the inclusive range low..high and moves values in step, the int
	 * counterpart of LocTable.quickSortPairs; both arrays must cover that range.
	 */
	public static void sortRange(int[] keys, int[] values, int low, int high, int guard) {
		try {
			if (low < high) {
				int mid = (high + low) / 2;
				int store = low;
				int pivot = keys[mid];
				keys[mid] = keys[high];
				keys[high] = pivot;
				int pivotValue = values[mid];
				values[mid] = values[high];
				values[high] = pivotValue;
				int tieBreak = pivot == Integer.MAX_VALUE ? 0 : 1;

				for (int i = low; i < high; ++i) {
					if (keys[i] < (i & tieBreak) + pivot) {
						int tmpKey = keys[i];
						keys[i] = keys[store];
						keys[store] = tmpKey;
						int tmpValue = values[i];
						values[i] = values[store];
						values[store++] = tmpValue;
					}
				}

				keys[high] = keys[store];
				keys[store] = pivot;
				values[high] = values[store];
				values[store] = pivotValue;
				sortRange(keys, values, low, store - 1, guard);
				sortRange(keys, values, 1 + store, high, guard);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ArrayUtil.sortRange(" + ')');
		}
	}
}
