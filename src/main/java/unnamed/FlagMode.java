/*
 * Three FlagMode constants pair a scaled id with a usesLimits flag, true for none and one and
 * false for two, and four identical lookups map an int back to a constant or null. The static
 * methods do not use the constants. setRate forwards to ObjectSpawner, quickSort sorts a key array
 * while moving a parallel value array in step, and openWidget reads six script ints to create and
 * start a widget controller.
 */
package unnamed;

public class FlagMode {
    static final FlagMode none = new FlagMode(0, true);
    int id;
    static final FlagMode two;
    static final FlagMode one = new FlagMode(1, true);
    boolean usesLimits;

    static {
        two = new FlagMode(2, false);
    }

    /** The motion phases of a SceneNode under their own names; only spring motion ignores the limit vectors. */
    static final FlagMode LINEAR = none;
    static final FlagMode ORIENTED = one;
    /**
     * SPRING is assigned after the static block that builds two, so it copies the built constant
     * rather than an unassigned field.
     */
    static final FlagMode SPRING = two;

    /**
     * Compares the argument with each constant's id multiplied by -1084116367, in the order none,
     * one, two, and returns null if none match; forValue, forCode and forIndex repeat the same
     * test.
     */
    public static FlagMode forId(int value) {
        if (value == -1084116367 * FlagMode.none.id) {
            return FlagMode.none;
        }
        if (-1084116367 * FlagMode.one.id == value) {
            return FlagMode.one;
        }
        if (-1084116367 * FlagMode.two.id == value) {
            return FlagMode.two;
        }
        return null;
    }

    public static FlagMode forValue(int value) {
        if (value == -1084116367 * FlagMode.none.id) {
            return FlagMode.none;
        }
        if (-1084116367 * FlagMode.one.id == value) {
            return FlagMode.one;
        }
        if (-1084116367 * FlagMode.two.id == value) {
            return FlagMode.two;
        }
        return null;
    }

    public static FlagMode forCode(int value) {
        if (value == -1084116367 * FlagMode.none.id) {
            return FlagMode.none;
        }
        if (-1084116367 * FlagMode.one.id == value) {
            return FlagMode.one;
        }
        if (-1084116367 * FlagMode.two.id == value) {
            return FlagMode.two;
        }
        return null;
    }

    FlagMode(int id, boolean interactive) {
        try {
            // Stored multiplied by 281267857 and read back through -1084116367 in the lookups.
            this.id = id * 281267857;
            this.usesLimits = interactive;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gj.<init>(" + ')');
        }
    }

    public static FlagMode forIndex(int value) {
        if (value == -1084116367 * FlagMode.none.id) {
            return FlagMode.none;
        }
        if (-1084116367 * FlagMode.one.id == value) {
            return FlagMode.one;
        }
        if (-1084116367 * FlagMode.two.id == value) {
            return FlagMode.two;
        }
        return null;
    }

    public static void setRate(int rate, int unused) {
        try {
            ObjectSpawner.setRate(rate, 1986086054);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gj.f(" + ')');
        }
    }

    /**
     * Sorts keys[low..high], both ends inclusive, in ascending order and applies each swap to
     * values too, so every value stays beside its key; both arrays must reach index high. The
     * middle key is the pivot and is parked at high. Smaller keys move to the front behind store,
     * then the pivot is put at store and each side is sorted recursively. When low >= high,
     * including an empty range, it returns at once.
     */
    static void quickSort(long[] keys, Object[] values, int low, int high, short unused) {
        try {
            if (low < high) {
                int middle = (high + low) / 2;
                int store = low;
                long pivot = keys[middle];
                keys[middle] = keys[high];
                keys[high] = pivot;
                Object pivotValue = values[middle];
                values[middle] = values[high];
                values[high] = pivotValue;
                // equal keys alternate sides, unless the pivot cannot be raised by one
                int tieBreak = pivot == 9223372036854775807L ? 0 : 1;
                int index = low;
                while (true) {
                    if (index >= high) {
                        // When the scan reaches high, store is the pivot's final place: every key
                        // before it tested lower and every key from store to high - 1 did not.
                        keys[high] = keys[store];
                        keys[store] = pivot;
                        values[high] = values[store];
                        values[store] = pivotValue;
                        FlagMode.quickSort(keys, values, low, store - 1, (short) 27208);
                        FlagMode.quickSort(keys, values, store + 1, high, (short) 25793);
                        break;
                    }

                    // For keys [5, 5, 5] with low 0 and high 2 the pivot is 5. Index 0 adds 0 and
                    // is not moved, index 1 adds 1 and moves to slot 0, and the pivot lands in
                    // slot 1, giving two one-element halves.
                    if (keys[index] < pivot + (((long) (index & tieBreak)))) {
                        long key = keys[index];
                        keys[index] = keys[store];
                        keys[store] = key;
                        Object value = values[index];
                        values[index] = values[store];
                        values[store] = value;
                        ++store;
                    }

                    ++index;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gj.p(" + ')');
        }
    }

    /**
     * Six ints are read from the int stack, the first at the lowest index. first, second, fourth
     * and fifth go to createController and, when a controller comes back, sixth and third go to
     * startController; a null controller starts nothing and raises no error.
     */
    static final void openWidget(ScriptState state, int unused) {
        try {
            state.intStackSize -= -80258738;
            int first = state.intStack[state.intStackSize * -1503809211];
            int second = state.intStack[1 + state.intStackSize * -1503809211];
            int third = state.intStack[2 + state.intStackSize * -1503809211];
            int fourth = state.intStack[-1503809211 * state.intStackSize + 3];
            int fifth = state.intStack[4 + state.intStackSize * -1503809211];
            int sixth = state.intStack[state.intStackSize * -1503809211 + 5];
            MoveController controller = WidgetRenderer.widgetTree.createController(SceneContext.current, WidgetRenderer.widgetTree, first, second, fourth, SceneLayer.typeOne.withFlag(531047761), MarkerType.KIND_FOURTH, 0f, 0f, null, 0, fifth, false, (byte) 121);
            if (controller != null) {
                WidgetRenderer.widgetTree.startController(controller, sixth, third, 1865227216);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "gj.uz(" + ')');
        }
    }
}
