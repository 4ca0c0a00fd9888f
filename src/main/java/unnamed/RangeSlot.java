/*
 * Keeps a setting in the inherited value field, encoded with the same multiplier pair as its
 * sibling slots, with a valid decoded range of 1 to 3. updateState and the three clampStateOn
 * methods all run the same check and replace an out-of-range value with getDefaultValue.
 * getDefaultValue, getMinValue and getMaxValue each ask state.getWorldStateAt(...).isExtended and
 * return 3 if it holds, else 2. The mode methods return 1 unconditionally.
 */
package unnamed;

/**
 * Setting ranging from 1 to 3. Its default and limits are 3 when the
 * extended capability is available, else 2.
 */
public class RangeSlot extends StateBase {

    public static final int STATE_TWO = 1;
    public static final int STATE_THREE = 2;
    public static final int STATE_FOUR = 3;

    @Override
    void setRawIndex(final int index) {
        value = -2056330767 * index;
    }

    public RangeSlot(final int index, final GameState state) {
        super(index, state);
    }

    public void updateState(final int index) {
        try {
            // Decoded values 1, 2 and 3 pass unchanged whatever isExtended says; a decoded 0
            // becomes 3 with the extended capability and 2 without it. index is unused.
            if ((-1495011567 * value < 1) || (-1495011567 * value > 3)) {
                value = getDefaultValue((byte) 14) * -2056330767;
            }
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aip.j(" + ')');
        }
    }

    /**
     * Like getValueFor, getSavedValue, getCurrentValue, getSelectedValue and getActiveValue, this
     * decodes the same field.
     */
    public int getStoredValue() {
        return -1495011567 * value;
    }

    /**
     * Returns 1 for every mode; the world state is not consulted.
     */
    @Override
    int resolveMode(final int mode, final int flags) {
        try {
            return 1;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aip.f(" + ')');
        }
    }

    @Override
    void setStoredValue(final int value, final byte flags) {
        try {
            this.value = -2056330767 * value;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aip.k(" + ')');
        }
    }

    public int getValueFor(final int index) {
        try {
            return -1495011567 * value;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aip.i(" + ')');
        }
    }

    @Override
    int getMaxValue() {
        // Min and max give the same number; the clamp methods test the literals 1 and 3 and call
        // neither.
        return state.getWorldStateAt(-2104790997).isExtended((byte) -111) ? STATE_FOUR : STATE_THREE;
    }

    @Override
    int getMinValue() {
        return state.getWorldStateAt(-2104790997).isExtended((byte) -122) ? STATE_FOUR : STATE_THREE;
    }

    @Override
    int getModeForCount(final int count) {
        return 1;
    }

    public RangeSlot(final GameState state) {
        super(state);
    }

    @Override
    void setRawValue(final int value) {
        this.value = -2056330767 * value;
    }

    public void clampStateOnLoad() {
        if ((-1495011567 * value < 1) || (-1495011567 * value > 3)) {
            value = getDefaultValue((byte) 14) * -2056330767;
        }
    }

    @Override
    int getDefaultValue(final byte flags) {
        try {
            // The default is read at clamp time, so the same bad value can be restored as 3 or as
            // 2 depending on the world state at that moment.
            return state.getWorldStateAt(-2104790997).isExtended((byte) -121) ? STATE_FOUR : STATE_THREE;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aip.m(" + ')');
        }
    }

    public int getSavedValue() {
        return -1495011567 * value;
    }

    public void clampStateOnTick() {
        if ((-1495011567 * value < 1) || (-1495011567 * value > 3)) {
            value = getDefaultValue((byte) 14) * -2056330767;
        }
    }

    public int getCurrentValue() {
        return -1495011567 * value;
    }

    public int getSelectedValue() {
        return -1495011567 * value;
    }

    @Override
    int getModeForIndex(int index) {
        return 1;
    }

    public int getActiveValue() {
        return -1495011567 * value;
    }

    public void clampStateOnStart() {
        if ((-1495011567 * value < 1) || (-1495011567 * value > 3)) {
            value = getDefaultValue((byte) 14) * -2056330767;
        }
    }

}
