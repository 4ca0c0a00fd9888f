/*
 * Keeps a 0/1 setting in the inherited value field, encoded like its sibling slots: multiply by
 * -2056330767 to store and by -1495011567 to read. Whenever state.getOwnerAt differs from
 * ConnectionConfig.standardMode, updateState and clampStateOnStart force the value to 1 and the
 * mode methods return 3. Otherwise the mode for option 0 is 2 if the emote or mail state reads 1
 * or the mining state is positive, and it is 1 in every other case. A static helper also turns a
 * library name into a platform file name based on SystemInfo.osName.
 */
package unnamed;

/**
 * Setting that is either 0 or 1. It is set to 1 while the current mode is
 * not the standard mode.
 */
public class FlagSlot extends StateBase {

    public static final int STATE_OFF_FLAG = 0;
    public static final int STATE_ON_FLAG = 1;

    @Override
    public int getModeForCount(final int count) {
        if (state.getOwnerAt((short) -31333) != ConnectionConfig.standardMode) {
            return 3;
        }
        // Example: count 0 with emote 0, mail 0 and mining 3 gives 2; count 0 with all three at 0
        // gives 1; any nonzero count gives 1.
        return STATE_OFF_FLAG != count ? STATE_ON_FLAG : (state.emoteState.getValue(-1561732512) == STATE_ON_FLAG ? 2
                : (state.mailState.getValueFor(-2142507115) == STATE_ON_FLAG ? 2 : (state.miningState.currentState(188559039) > 0 ? 2 : STATE_ON_FLAG)));
    }

    /**
     * Changes nothing despite its name: it only reports whether the owner equals standardMode.
     */
    public boolean clampStateOnLoad() {
        if (state.getOwnerAt((short) -7796) != ConnectionConfig.standardMode) {
            return false;
        }
        return true;
    }

    public void updateState(final int index) {
        try {
            if (state.getOwnerAt((short) -13363) != ConnectionConfig.standardMode) {
                // -2056330767 is 1 encoded (1 times the store multiplier), so this sets the
                // decoded value to 1.
                value = -2056330767;
            }
            // Only decoded 0 and 1 survive; a decoded 2, for instance, becomes getDefaultValue,
            // which is 1.
            if (STATE_OFF_FLAG != -1495011567 * value && STATE_ON_FLAG != -1495011567 * value) {
                value = getDefaultValue((byte) 14) * -2056330767;
            }
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aiq.j(" + ')');
        }
    }

    @Override
    int getDefaultValue(final byte flags) {
        try {
            return STATE_ON_FLAG;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aiq.m(" + ')');
        }
    }

    public boolean isAllowed(final byte count) {
        try {
            if (state.getOwnerAt((short) -20968) != ConnectionConfig.standardMode) {
                return false;
            }
            return true;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aiq.i(" + ')');
        }
    }

    @Override
    public int resolveMode(final int mode, final int flags) {
        try {
            // Same decision as getModeForCount, with mode in the role of count; flags is ignored.
            return state.getOwnerAt((short) -23679) != ConnectionConfig.standardMode ? 3 : STATE_OFF_FLAG == mode ? (state.emoteState.getValue(
                    -1561732512) == 1 ? 2
                            : (state.mailState.getValueFor(-1822934572) == 1 ? 2
                                    : (state.miningState.currentState(188559039) > 0 ? 2 : 1)))
                    : 1;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aiq.f(" + ')');
        }
    }

    public FlagSlot(final int index, final GameState state) {
        super(index, state);
    }

    public int getStoredValue(final byte flags) {
        try {
            return -1495011567 * value;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aiq.p(" + ')');
        }
    }

    @Override
    int getMaxValue() {
        return STATE_ON_FLAG;
    }

    @Override
    void setStoredValue(final int value, final byte flags) {
        try {
            this.value = value * -2056330767;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aiq.k(" + ')');
        }
    }

    public FlagSlot(final GameState state) {
        super(state);
    }

    @Override
    public int getModeForIndex(int index) {
        if (state.getOwnerAt((short) -737) != ConnectionConfig.standardMode) {
            return 3;
        }
        return STATE_OFF_FLAG == index ? (state.emoteState.getValue(-1561732512) == 1 ? 2
                : (state.mailState.getValueFor(-1838022734) == 1 ? 2 : (state.miningState.currentState(188559039) > 0 ? 2 : STATE_ON_FLAG)))
                : STATE_ON_FLAG;
    }

    @Override
    void setRawValue(final int value) {
        this.value = value * -2056330767;
    }

    @Override
    void setRawIndex(final int index) {
        value = index * -2056330767;
    }

    /**
     * Same steps as updateState: force the value to 1 outside standard mode, then restore the
     * default if it is neither 0 nor 1.
     */
    public void clampStateOnStart() {
        if (state.getOwnerAt((short) -5313) != ConnectionConfig.standardMode) {
            value = -2056330767;
        }
        if (STATE_OFF_FLAG != -1495011567 * value && STATE_ON_FLAG != -1495011567 * value) {
            value = getDefaultValue((byte) 14) * -2056330767;
        }
    }

    /**
     * Returns 1, the same as getMaxValue; the clamp code tests 0 and 1 directly.
     */
    @Override
    int getMinValue() {
        return STATE_ON_FLAG;
    }

    public int getCurrentValue() {
        return -1495011567 * value;
    }

    /**
     * Checks the prefixes in the order win, linux, mac with case-sensitive startsWith, so only a
     * lowercase osName matches. For the name sound this gives sound.dll, libsound.so or
     * libsound.dylib, and null for any other system; flags is ignored.
     */
    static String getNativeLibraryName(String name, int flags) {
        try {
            if (SystemInfo.osName.startsWith("win")) {
                return name + ".dll";
            } else if (SystemInfo.osName.startsWith("linux")) {
                return "lib" + name + ".so";
            } else {
                return SystemInfo.osName.startsWith("mac") ? "lib" + name + ".dylib" : null;
            }
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aiq.r(" + ')');
        }
    }

}
