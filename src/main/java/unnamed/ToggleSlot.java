/*
 * Keeps a 0 to 2 setting in the inherited value field, encoded with the same multiplier pair as
 * its sibling slots and defaulting to 2; the mode methods return 1 unconditionally. The clamp
 * methods first map 2 to 1 when state.statState.currentState reads 2, then restore the default for
 * anything outside 0 to 2. Two static helpers work on a ScriptState int stack whose size is itself
 * stored encoded. Subtracting 1418279309 from it pops one entry, and multiplying by -1503809211
 * yields the real size, because those numbers are inverses modulo 2^32.
 */
package unnamed;

/**
 * Setting ranging from 0 to 2. A value of 2 becomes 1 while the toggle
 * setting reads 2.
 */
public class ToggleSlot extends StateBase {

    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_PENDING = 2;

    @Override
    int getModeForIndex(final int index) {
        return 1;
    }

    public int getStoredValue() {
        return -1495011567 * value;
    }

    public ToggleSlot(final int index, final GameState state) {
        super(index, state);
    }

    @Override
    int getDefaultValue(final byte flags) {
        try {
            return 2;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aim.m(" + ')');
        }
    }

    @Override
    int resolveMode(final int mode, final int flags) {
        try {
            return 1;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aim.f(" + ')');
        }
    }

    @Override
    void setStoredValue(final int value, final byte flags) {
        try {
            this.value = value * -2056330767;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aim.k(" + ')');
        }
    }

    @Override
    int getModeForCount(final int count) {
        return 1;
    }

    @Override
    int getMaxValue() {
        return 2;
    }

    @Override
    int getMinValue() {
        return 2;
    }

    public void updateState(final int index) {
        try {
            // Order matters: with the stat reading 2, a decoded 2 becomes 1, but a decoded 5
            // passes the first step and is then reset to the default 2, so a 2 can still result.
            if (state.statState.currentState((short) 8192) == 2 && -1495011567 * value == 2) {
                // -2056330767 is 1 encoded.
                value = -2056330767;
            }
            if ((-1495011567 * value < 0) || (-1495011567 * value > 2)) {
                value = getDefaultValue((byte) 14) * -2056330767;
            }
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aim.j(" + ')');
        }
    }

    public ToggleSlot(final GameState state) {
        super(state);
    }

    @Override
    void setRawValue(final int value) {
        this.value = value * -2056330767;
    }

    @Override
    void setRawIndex(final int index) {
        value = index * -2056330767;
    }

    public void clampStateOnLoad() {
        if (state.statState.currentState((short) 8192) == 2 && -1495011567 * value == 2) {
            value = -2056330767;
        }
        if ((-1495011567 * value < 0) || (-1495011567 * value > 2)) {
            value = getDefaultValue((byte) 14) * -2056330767;
        }
    }

    public void clampStateOnStart() {
        if (state.statState.currentState((short) 8192) == 2 && -1495011567 * value == 2) {
            value = -2056330767;
        }
        if ((-1495011567 * value < 0) || (-1495011567 * value > 2)) {
            value = getDefaultValue((byte) 14) * -2056330767;
        }
    }

    public int getValueFor(final int index) {
        try {
            return -1495011567 * value;
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aim.i(" + ')');
        }
    }

    public int getCurrentValue() {
        return -1495011567 * value;
    }

    static final void runEntryScript(final ScriptState script, final byte flags) {
        try {
            // Pops one int: the size drops by one first, and the read uses the new size as the
            // index of the popped entry.
            int id = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];
            // The high 16 bits of the id select the entry in ParamTypes.groups. For example, id
            // 0x30005 picks index 3.
            Actor2.execute(ParamUtil.lookupEntry(id, 2132449898), ParamTypes.groups[id >> 16], script, 1287425045);
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aim.ke(" + ')');
        }
    }

    static final void pushItemCount(final ScriptState script, final byte flags) {
        try {
            // -1458408678 is twice 1418279309 wrapped to 32 bits, so this pops two entries:
            // typeIndex from the lower slot and slotIndex from the one above.
            script.intStackSize -= -1458408678;
            int typeIndex = script.intStack[script.intStackSize * -1503809211];
            int slotIndex = script.intStack[script.intStackSize * -1503809211 + 1];
            if (ParamTypes.types[typeIndex] == null) {
                // The push goes to new size minus 1, which is the slot typeIndex came from, so the
                // stack ends one entry shorter than before the call; an unset type pushes 0.
                script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = 0;
            } else {
                // Out-of-range indexes for types or slots throw, and the exception is rewrapped in
                // the catch block.
                script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = ParamTypes.types[typeIndex].slots[slotIndex].amount * -411505645;
            }
        } catch (final RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aim.aqr(" + ')');
        }
    }

}
