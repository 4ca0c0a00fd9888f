/*
 * Keeps a 0 to 2 setting in the inherited value field, encoded with the same multiplier pair as
 * its sibling slots, with 2 as the default and as both getMinValue and getMaxValue. Every
 * condition here reads state.mailState.getValueFor. When it returns 0, updateState zeroes the
 * value, the mode methods return 3 and isAllowed returns false; otherwise the modes are 1.
 * updateState is the only method in this class that corrects the value.
 */
package unnamed;

/**
 * Setting ranging from 0 to 2. It is reset to 0 while the switch setting
 * is 0.
 */
public class ThreeStateSlot extends StateBase {

    public static final int STATE_A = 0;
    public static final int STATE_B = 1;
    public static final int STATE_C = 2;

    @Override
    int getMinValue() {
        return 2;
    }

    public ThreeStateSlot(final int index, final GameState state) {
        super(index, state);
    }

    public void updateState(final int index) {
        try {
            // The reset runs before the range check, so with the mail value at 0 even a decoded 7
            // ends as 0, not as the default 2.
            if (state.mailState.getValueFor(-2049145010) == 0) {
                value = 0;
            }
            // With the mail value nonzero, a decoded 5 or -1 becomes getDefaultValue, which is 2.
            if ((-1495011567 * value < 0) || (-1495011567 * value > 2)) {
                value = getDefaultValue((byte) 14) * -2056330767;
            }
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aio.j(" + ')');
        }
    }

    @Override
    public int resolveMode(final int mode, final int flags) {
        try {
            if (state.mailState.getValueFor(-2147382348) == 0) {
                return 3;
            }
            return 1;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aio.f(" + ')');
        }
    }

    public boolean isAllowed(final int count) {
        try {
            if (state.mailState.getValueFor(-1832910214) == 0) {
                return false;
            }
            return true;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aio.i(" + ')');
        }
    }

    @Override
    public int getModeForIndex(int index) {
        if (state.mailState.getValueFor(-2038331606) == 0) {
            return 3;
        }
        return 1;
    }

    /**
     * Stores without a range check; flags is ignored.
     */
    @Override
    void setStoredValue(final int value, final byte flags) {
        try {
            this.value = -2056330767 * value;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aio.k(" + ')');
        }
    }

    /**
     * The parameter shadows the field; the result comes from this.value and ignores the argument.
     */
    public int getStoredValue(final int value) {
        try {
            return -1495011567 * this.value;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aio.p(" + ')');
        }
    }

    public int getCurrentValue() {
        return -1495011567 * value;
    }

    @Override
    int getDefaultValue(final byte flags) {
        try {
            return 2;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aio.m(" + ')');
        }
    }

    @Override
    public int getModeForCount(final int count) {
        if (state.mailState.getValueFor(-1964917242) == 0) {
            return 3;
        }
        return 1;
    }

    public ThreeStateSlot(final GameState state) {
        super(state);
    }

    @Override
    void setRawValue(final int value) {
        this.value = -2056330767 * value;
    }

    /**
     * Stores index as the decoded value.
     */
    @Override
    void setRawIndex(final int index) {
        value = -2056330767 * index;
    }

    public int getSelectedValue() {
        return -1495011567 * value;
    }

    @Override
    int getMaxValue() {
        return 2;
    }

    public int getActiveValue() {
        return -1495011567 * value;
    }

}
