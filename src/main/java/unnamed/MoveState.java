/*
 * A setting whose default and both bounds are ConfigHolder.minBound, read with factor 904631159.
 * Its costs and availability checks follow a status value taken from the world state through
 * getWorldStateAt. A cost is 3 when the status is under 245, or when the candidate equals midBound
 * and the status is under 500; otherwise it is 1. clampPosition applies the same thresholds to the
 * stored position and then range-checks it against minBound..maxBound. lookupType maps a scaled id
 * to a CharUtil2 constant, and many aliases return the position or the availability test.
 */
package unnamed;

/**
 * State whose bounds come from ConfigHolder and whose costs depend on the host machine's memory limit;
 * 245 and 500 are the thresholds used throughout.
 */
public class MoveState extends StateBase {

    @Override
    int getUpperBound() {
        return 904631159 * ConfigHolder.minBound.value;
    }

    @Override
    int getMaxValue(byte dummy) {
        try {
            return 904631159 * ConfigHolder.minBound.value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aix.m(" + ')');
        }
    }

    @Override
    int getLowerBound() {
        return 904631159 * ConfigHolder.minBound.value;
    }

    @Override
    public int getStepCost(int value, int dummy) {
        try {
            // Example: a status of 300 with a value equal to the read midBound costs 3. A status
            // of 300 with any other value costs 1. A status of 200 costs 3 for every value.
            int status = state.getWorldStateAt(-2104790997).getValue(-897193675);
            return (status < 245 || 904631159 * ConfigHolder.midBound.value == value && status < 500) ? 3 : 1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aix.f(" + ')');
        }
    }

    @Override
    public int getTurnCost(int value) {
        int status = state.getWorldStateAt(-2104790997).getValue(-1566360228);
        return (status < 245 || 904631159 * ConfigHolder.midBound.value == value && status < 500) ? 3 : 1;
    }

    @Override
    public int getRouteCost(int value) {
        int status = state.getWorldStateAt(-2104790997).getValue(125681419);
        return (status < 245 || 904631159 * ConfigHolder.midBound.value == value && status < 500) ? 3 : 1;
    }

    /**
     * value is always stored multiplied by -2056330767 and read multiplied by -1495011567; every
     * writer and reader must keep this pair.
     */
    @Override
    void setPosition(int newPos) {
        this.value = -2056330767 * newPos;
    }

    @Override
    void setValueAt(int newPos, byte dummy) {
        try {
            this.value = -2056330767 * newPos;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aix.k(" + ')');
        }
    }

    @Override
    void setLimit(int newPos) {
        this.value = -2056330767 * newPos;
    }

    public void clampPosition(byte dummy) {
        try {
            // The balance is read once, so all three checks below see the same world value.
            int balance = state.getWorldStateAt(-2104790997).getValue(1631259993);
            if (balance < 245) {
                // Under 245 the position becomes minBound. It is stored straight from minBound's
                // raw field with factor -8164857, not through setPosition.
                this.value = -8164857 * ConfigHolder.minBound.value;
            }

            // This check runs after the first one, so a position just set to minBound can move
            // again here if it reads as midBound and the balance is under 500.
            if (-1495011567 * this.value == 904631159 * ConfigHolder.midBound.value && balance < 500) {
                this.value = -8164857 * ConfigHolder.altBound.value;
            }

            // Out-of-range values fall back to the default.
            if (-1495011567 * this.value < 904631159 * ConfigHolder.minBound.value || -1495011567 * this.value > 904631159 * ConfigHolder.maxBound.value) {
                // getMaxValue yields minBound, so the fallback is the same value the low-balance
                // step uses.
                this.value = this.getMaxValue((byte) 14) * -2056330767;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aix.j(" + ')');
        }
    }

    /**
     * Compares typeId with each constant's scaled id, from ONE to SIX and then ZERO. The first match wins,
     * and an unknown id returns null, which callers must handle.
     */
    public static CharUtil2 lookupType(int typeId, int dummy) {
        try {
            if (typeId == 667995145 * CharUtil2.ONE.id) {
                return CharUtil2.ONE;
            } else if (typeId == CharUtil2.TWO.id * 667995145) {
                return CharUtil2.TWO;
            } else if (typeId == 667995145 * CharUtil2.THREE.id) {
                return CharUtil2.THREE;
            } else if (667995145 * CharUtil2.FOUR.id == typeId) {
                return CharUtil2.FOUR;
            } else if (CharUtil2.FIVE.id * 667995145 == typeId) {
                return CharUtil2.FIVE;
            } else if (CharUtil2.SIX.id * 667995145 == typeId) {
                return CharUtil2.SIX;
            } else {
                // ZERO is tried last, so if its scaled id equals that of an earlier constant, the
                // earlier constant is returned.
                return 667995145 * CharUtil2.ZERO.id == typeId ? CharUtil2.ZERO : null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aix.m(" + ')');
        }
    }

    public int getOffset() {
        return -1495011567 * this.value;
    }

    public int getPosition(int dummy) {
        try {
            return -1495011567 * this.value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aix.p(" + ')');
        }
    }

    /**
     * isEnabled, isAvailable, isIdle, hasFreeSlot, isLocked and isVisible all give the same
     * answer: the world status is at least 245. That is the point where the low-status cost of 3
     * stops applying to every value.
     */
    public boolean isEnabled() {
        return state.getWorldStateAt(-2104790997).getValue(-1486070822) >= 245;
    }

    public boolean isAvailable(int dummy) {
        try {

            return state.getWorldStateAt(-2104790997).getValue(-1330671562) >= 245;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aix.i(" + ')');
        }
    }

    public boolean isIdle() {
        return state.getWorldStateAt(-2104790997).getValue(-1022908464) >= 245;
    }

    public boolean hasFreeSlot() {
        return state.getWorldStateAt(-2104790997).getValue(-1204448055) >= 245;
    }

    public MoveState(GameState state) {
        super(state);
    }

    public boolean isLocked() {
        return state.getWorldStateAt(-2104790997).getValue(759141624) >= 245;
    }

    public MoveState(int value, GameState state) {
        super(value, state);
    }

    public boolean isVisible() {
        return state.getWorldStateAt(-2104790997).getValue(1991326473) >= 245;
    }

    // Callers read the position under these names too; each is getPosition.

    public int isEnabled(int dummy) {
        // This overload shares a name with the boolean isEnabled(), but it returns the position,
        // not the status test.
        return getPosition(dummy);
    }

    public int i(byte dummy) {
        return getPosition(dummy);
    }

    public int getMode(int dummy) {
        return getPosition(dummy);
    }

    public int getId(byte dummy) {
        return getPosition(dummy);
    }

    public int getIndex(int dummy) {
        return getPosition(dummy);
    }

    public int getPlayerFlag(short dummy) {
        return getPosition(dummy);
    }

    public int readValue(byte dummy) {
        return getPosition(dummy);
    }

    public int getTime(int dummy) {
        return getPosition(dummy);
    }

    public int current(int dummy) {
        return getPosition(dummy);
    }

    public int currentValue(byte dummy) {
        return getPosition(dummy);
    }

    /** isAvailable under the name the script op reads it by. */
    public boolean isReady(int dummy) {
        return isAvailable(dummy);
    }

    /** getPosition under the name EntityState2.pushRuntimeValue reads it by (ScriptOps11's lookup reads the same setting). */
    public int resolveHistoryValue(int dummy) {
        return getPosition(dummy);
    }
}
