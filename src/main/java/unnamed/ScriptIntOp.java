/*
 * Holds a single int value, stored multiplied by one constant and read back multiplied by another,
 * along with the script operation executePow. Each value-computing StateBase hook it overrides
 * (step, merge, default, adjustLow and adjustHigh) returns MODE_ON. normalizeValue relies on this
 * to force any value other than 0 or 1 to MODE_ON.
 */
package unnamed;

public class ScriptIntOp extends StateBase {
    public static final int MODE_OFF = 0;
    public static final int MODE_ON = 1;

    public int getValue() {
        return -1495011567 * this.value;
    }

    @Override
    int getKind() {
        return 1;
    }

    public ScriptIntOp(int defaultValue, GameState gameState) {
        super(defaultValue, gameState);
    }

    @Override
    int computeStep(byte b) {
        return MODE_ON;
    }

    @Override
    int mergeValue(int current, int incoming) {
        return MODE_ON;
    }

    @Override
    void setStateValue(int v, byte flag) {
        this.value = v * -2056330767;
    }

    public int getValueAt(int offset) {
        return this.value * -1495011567;
    }

    public void normalizeValue() {
        // A value of 5 becomes MODE_ON (1), while 0 and 1 are left unchanged.
        if (MODE_ON != -1495011567 * this.value && 0 != -1495011567 * this.value) {
            this.value = this.computeStep((byte) 14) * -2056330767;
        }
    }

    @Override
    int getDefault() {
        return MODE_ON;
    }

    public ScriptIntOp(GameState gameState) {
        super(gameState);
    }

    @Override
    int adjustLow(int current) {
        return MODE_ON;
    }

    @Override
    int adjustHigh(int current) {
        return MODE_ON;
    }

    @Override
    void setLow(int v) {
        this.value = v * -2056330767;
    }

    @Override
    void setHigh(int v) {
        this.value = v * -2056330767;
    }

    public int getCurrentValue() {
        return this.value * -1495011567;
    }

    public void normalizeValueChecked(int limit) {
        if (MODE_ON != -1495011567 * this.value && 0 != -1495011567 * this.value) {
            this.value = this.computeStep((byte) 14) * -2056330767;
        }
    }

    public int getLatestValue() {
        return this.value * -1495011567;
    }

    // Pops base and exponent, pushes base^exp (0 when the base is 0).
    static final void executePow(ScriptState s, short modifiers) {
        s.intStackSize -= -1458408678;
        // After the two slots are dropped, the index points at the base, which was pushed before
        // the exponent that sits above it.
        int base = s.intStack[s.intStackSize * -1503809211];
        int exp = s.intStack[s.intStackSize * -1503809211 + 1];
        // A zero base pushes 0 without calling Math.pow, even for exponent 0, where Math.pow would
        // give 1. Other results are cast from double, so base 2 with exponent -1 gives 0.5 and
        // pushes 0, and base 2 with exponent 40 saturates to 2147483647.
        if (base == 0)
            s.intStack[(s.intStackSize += 1418279309) * -1503809211 - 1] = 0;
        else
            s.intStack[(s.intStackSize += 1418279309) * -1503809211 - 1] = (int) Math.pow(base, exp);
    }
}
