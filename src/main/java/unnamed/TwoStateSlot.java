/*
 * Keeps a 0/1 setting in the inherited value field, encoded with the same multiplier pair as its
 * sibling slots, with a default of 0. updateState applies the friendStateCopy reset and then the
 * 0-to-1 range check. The mode methods return 3 when DrawMode.isOddMode on friendStateCopy's value
 * is false and 1 otherwise, and isEnabled and isAllowed return that same test. Two static helpers
 * read and write the ScriptState int stack, whose encoded size works as in the other script
 * helpers: subtracting 1418279309 pops one entry and adding it pushes one.
 */
package unnamed;

/**
 * On/off setting. It is reset to 0 while the mode setting is supported but
 * its stored value is not an odd mode.
 */
public class TwoStateSlot extends StateBase {

    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    @Override
    int getDefaultValue(final byte flags) {
        try {
            return STATE_OFF;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ain.m(" + ')');
        }
    }

    public void updateState(final int index) {
        try {
            // Resetting first means the range check that follows never overrides it, since 0 is in
            // range.
            if (state.friendStateCopy.isEnabledFlag((byte) -22) && !DrawMode.isOddMode(state.friendStateCopy.getValue(1563312594), (byte) 14)) {
                value = 0;
            }
            // A decoded 2 or -1 falls outside 0 to 1 and becomes getDefaultValue, which is 0.
            if ((-1495011567 * value < STATE_OFF) || (-1495011567 * value > STATE_ON)) {
                value = getDefaultValue((byte) 14) * -2056330767;
            }
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ain.j(" + ')');
        }
    }

    @Override
    public int getModeForIndex(int index) {
        if (!DrawMode.isOddMode(state.friendStateCopy.getValue(1916434797), (byte) 14)) {
            return 3;
        }
        return 1;
    }

    public boolean isEnabled() {
        if (!DrawMode.isOddMode(state.friendStateCopy.getValue(1595950316), (byte) 14)) {
            return false;
        }
        return true;
    }

    public boolean isAllowed(final byte mode) {
        try {
            if (!DrawMode.isOddMode(state.friendStateCopy.getValue(1580053629), (byte) 14)) {
                return false;
            }
            return true;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ain.i(" + ')');
        }
    }

    @Override
    public int resolveMode(final int mode, final int flags) {
        try {
            if (!DrawMode.isOddMode(state.friendStateCopy.getValue(1965453570), (byte) 14)) {
                return 3;
            }
            return 1;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ain.f(" + ')');
        }
    }

    @Override
    void setRawIndex(final int index) {
        value = index * -2056330767;
    }

    /**
     * Decodes the field; flags is ignored.
     */
    public int getStoredValue(final byte flags) {
        try {
            return value * -1495011567;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ain.p(" + ')');
        }
    }

    /**
     * Returns 0, as getMinValue does; the range check uses STATE_OFF and STATE_ON directly.
     */
    @Override
    int getMaxValue() {
        return STATE_OFF;
    }

    @Override
    int getMinValue() {
        return STATE_OFF;
    }

    @Override
    public int getModeForCount(final int count) {
        if (!DrawMode.isOddMode(state.friendStateCopy.getValue(1839338607), (byte) 14)) {
            return 3;
        }
        return 1;
    }

    public TwoStateSlot(final GameState state) {
        super(state);
    }

    @Override
    void setRawValue(final int value) {
        this.value = value * -2056330767;
    }

    /**
     * Only reports the isOddMode test and leaves the value untouched.
     */
    public boolean clampStateOnStart() {
        if (!DrawMode.isOddMode(state.friendStateCopy.getValue(2116334139), (byte) 14)) {
            return false;
        }
        return true;
    }

    public TwoStateSlot(final int index, final GameState state) {
        super(index, state);
    }

    /**
     * Stores without a range check, so a 2 written here stays until updateState runs.
     */
    @Override
    void setStoredValue(final int value, final byte flags) {
        try {
            this.value = value * -2056330767;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ain.k(" + ')');
        }
    }

    public int getCurrentValue() {
        return value * -1495011567;
    }

    static final void pushItemQuantity(final ScriptState script, final int flags) {
        try {
            // Pops the key, then pushes readSlotF's result into the same slot, so the stack size
            // ends unchanged.
            int key = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];
            script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = Defaults.slotTable.readSlotF(key, (short) 5511);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ain.uw(" + ')');
        }
    }

    static void pushItemCountStatic(final ScriptState script, final byte flags) {
        try {
            // Rewrites the top entry in place without moving the size: the top int selects a
            // descriptorTable entry, and that entry's level, scaled by 722494019, replaces it.
            script.intStack[-1503809211 * script.intStackSize - 1] = WidgetRegistry.descriptorTable.get(script.intStack[script.intStackSize * -1503809211 - 1],
                    -992016561).level * 722494019;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ain.k(" + ')');
        }
    }

}
