package unnamed;

/**
 * Holds the sort behind SortOrder.sortByKeys: ids ordered by ascending key, in the manner of
 * Helpers.sortByKeys (middle element as pivot).
 */
public class AccountAppealTask {

    /**
     * Sorts ids[low..high] by keys; keys and secondaryKeys move with their ids, so each triple
     * stays together.
     */
    static void sortByDistance(int[] ids, float[] keys, float[] secondaryKeys, int low, int high, byte guard) {
        try {
            if (low < high) {
                int mid = (low + high) / 2;
                int pivotIndex = low;
                float pivotKey = keys[mid];
                keys[mid] = keys[high];
                keys[high] = pivotKey;
                int pivotId = ids[mid];
                ids[mid] = ids[high];
                ids[high] = pivotId;
                float pivotSecondary = secondaryKeys[mid];
                secondaryKeys[mid] = secondaryKeys[high];
                secondaryKeys[high] = pivotSecondary;

                for (int index = low; index < high; index++) {
                    if (keys[index] < pivotKey) {
                        float tmpKey = keys[index];
                        keys[index] = keys[pivotIndex];
                        keys[pivotIndex] = tmpKey;
                        int tmpId = ids[index];
                        ids[index] = ids[pivotIndex];
                        ids[pivotIndex] = tmpId;
                        float tmpSecondary = secondaryKeys[index];
                        secondaryKeys[index] = secondaryKeys[pivotIndex];
                        secondaryKeys[pivotIndex++] = tmpSecondary;
                    }
                }

                keys[high] = keys[pivotIndex];
                keys[pivotIndex] = pivotKey;
                ids[high] = ids[pivotIndex];
                ids[pivotIndex] = pivotId;
                secondaryKeys[high] = secondaryKeys[pivotIndex];
                secondaryKeys[pivotIndex] = pivotSecondary;

                sortByDistance(ids, keys, secondaryKeys, low, pivotIndex - 1, (byte) 43);
                sortByDistance(ids, keys, secondaryKeys, pivotIndex + 1, high, (byte) 43);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "AccountAppealTask.sortByDistance(" + ')');
        }
    }

    /**
     * The second step of the account-appeal login the script op VarValueReader.lookupStringInto
     * makes, after LinkedListIterator.postLoginRequest gave a handle: the code holds no body for it
     * (no request, no reply format), so it throws as an op without a body does.
     */
    static int login(long handle, String name, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "AccountAppealTask.login(" + ')');
        }
    }
}
