/*
 * Keeps one setting in the inherited field value in encoded form: writers multiply by -2056330767
 * and readers by -1495011567, and since the two are inverses modulo 2^32 a number reads back
 * exactly as written. updateState and the three clampStateOn methods first zero the value when
 * friendStateCopy.isEnabledFlag holds and DrawMode.isOddMode of friendStateCopy's value is false.
 * They then send any decoded value outside 0 to 2 to getDefaultValue. The mode methods give 3 when
 * isOddMode is false and 1 otherwise, and isEnabled, isActive and isAllowed return that same test
 * as a boolean.
 */
package unnamed;

/**
 * Setting ranging from 0 to 2. It is reset to 0 while the mode setting is
 * supported but its stored value is not an odd mode.
 */
public class ClampedSlot extends StateBase {

    public static final int MIN_STATE = 0;
    static final int MAX_STATE = 2;

    public void clampStateOnLoad() {
        // Zeroing runs before the range check, so a zeroed value always passes it; 0 needs no
        // encoding because 0 times any multiplier is 0.
        if (state.friendStateCopy.isEnabledFlag((byte) -64) && !DrawMode.isOddMode(state.friendStateCopy.getValue(2122080557), (byte) 14)) {
            value = 0;
        }
        // Both bounds are tested on the decoded number: a raw field of -2056330767 decodes to 1
        // and is kept, while one that decodes to 5 fails.
        if ((-1495011567 * value < 0) || (-1495011567 * value > 2)) {
            // getDefaultValue returns 0 here, so every out-of-range value ends as 0.
            value = getDefaultValue((byte) 14) * -2056330767;
        }
    }

    @Override
    public int getModeForIndex(int index) {
        if (!DrawMode.isOddMode(state.friendStateCopy.getValue(1552132374), (byte) 14)) {
            return 3;
        }
        return 1;
    }

    /**
     * Same two steps as clampStateOnLoad; index is unused, and any RuntimeException is rethrown
     * through ExceptionWrapper.wrapException with a tag string.
     */
    public void updateState(final int index) {
        try {
            if (state.friendStateCopy.isEnabledFlag((byte) 16) && !DrawMode.isOddMode(state.friendStateCopy.getValue(1613839131), (byte) 14)) {
                value = 0;
            }
            if ((-1495011567 * value < 0) || (-1495011567 * value > 2)) {
                value = getDefaultValue((byte) 14) * -2056330767;
            }
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ail.j(" + ')');
        }
    }

    @Override
    int getDefaultValue(final byte flags) {
        try {
            return 0;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ail.m(" + ')');
        }
    }

    public int getStoredValue(final int index) {
        try {
            return value * -1495011567;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ail.p(" + ')');
        }
    }

    public boolean isEnabled() {
        if (!DrawMode.isOddMode(state.friendStateCopy.getValue(2128029649), (byte) 14)) {
            return false;
        }
        return true;
    }

    /**
     * There is no range check on write, so a value outside 0 to 2 stays until one of the clamp
     * methods runs; flags is ignored.
     */
    @Override
    public void setStoredValue(final int value, final byte flags) {
        try {
            this.value = value * -2056330767;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ail.k(" + ')');
        }
    }

    public ClampedSlot(final GameState state) {
        super(state);
    }

    @Override
    int getMaxValue() {
        return 0;
    }

    /**
     * Like getMaxValue this returns 0; the clamp methods compare with the literals 0 and 2 and
     * call neither method.
     */
    @Override
    int getMinValue() {
        return 0;
    }

    public ClampedSlot(final int index, final GameState state) {
        super(index, state);
    }

    /**
     * Both arguments are ignored; the answer depends only on the isOddMode test.
     */
    @Override
    public int resolveMode(final int mode, final int flags) {
        try {
            if (!DrawMode.isOddMode(state.friendStateCopy.getValue(1871284337), (byte) 14)) {
                return 3;
            }
            return 1;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ail.f(" + ')');
        }
    }

    public boolean isAllowed(final short type) {
        try {
            if (!DrawMode.isOddMode(state.friendStateCopy.getValue(1573217352), (byte) 14)) {
                return false;
            }
            return true;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ail.i(" + ')');
        }
    }

    @Override
    public void setRawValue(final int value) {
        this.value = value * -2056330767;
    }

    public void clampStateOnStart() {
        if (state.friendStateCopy.isEnabledFlag((byte) 35) && !DrawMode.isOddMode(state.friendStateCopy.getValue(1852918594), (byte) 14)) {
            value = 0;
        }
        if ((-1495011567 * value < 0) || (-1495011567 * value > 2)) {
            value = getDefaultValue((byte) 14) * -2056330767;
        }
    }

    /**
     * Stores index as the decoded value, so getCurrentValue afterwards returns index.
     */
    @Override
    public void setRawIndex(final int index) {
        value = index * -2056330767;
    }

    public void clampStateOnTick() {
        if (state.friendStateCopy.isEnabledFlag((byte) -36) && !DrawMode.isOddMode(state.friendStateCopy.getValue(1696478005), (byte) 14)) {
            value = 0;
        }
        if ((-1495011567 * value < 0) || (-1495011567 * value > 2)) {
            value = getDefaultValue((byte) 14) * -2056330767;
        }
    }

    @Override
    public int getModeForCount(final int count) {
        if (!DrawMode.isOddMode(state.friendStateCopy.getValue(2141173252), (byte) 14)) {
            return 3;
        }
        return 1;
    }

    public boolean isActive() {
        if (!DrawMode.isOddMode(state.friendStateCopy.getValue(1796223242), (byte) 14)) {
            return false;
        }
        return true;
    }

    public int getCurrentValue() {
        return value * -1495011567;
    }

}
