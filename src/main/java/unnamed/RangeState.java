/*
 * A setting held in 0..255 whose default and both bounds are 127, and whose costs are all 1.
 * Positions are stored with factor -2056330767 and read with -1495011567. clampPosition returns
 * any read value outside 0..255 to 127.
 */
package unnamed;

public class RangeState extends StateBase {

    /**
     * These constants match the literal limits that clampPosition checks, but the check uses the
     * literals. Changing the constants alone does not move it.
     */
    static final int MIN_VALUE = 0;
    static final int MAX_VALUE = 255;

    @Override
    int getUpperBound() {
        return 127;
    }

    @Override
    int getLowerBound() {
        return 127;
    }

    @Override
    void setPosition(int newPos) {
        this.value = -2056330767 * newPos;
    }

    @Override
    void setValueAt(int newPos, byte dummy) {
        try {
            this.value = -2056330767 * newPos;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajc.k(" + ')');
        }
    }

    @Override
    void setLimit(int newPos) {
        this.value = -2056330767 * newPos;
    }

    @Override
    int getStepCost(int value, int dummy) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajc.f(" + ')');
        }
    }

    @Override
    int getTurnCost(int value) {
        return 1;
    }

    @Override
    int getRouteCost(int value) {
        return 1;
    }

    @Override
    int getMaxValue(byte dummy) {
        try {
            return 127;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajc.m(" + ')');
        }
    }

    public int getCurrentPosition() {
        return -1495011567 * this.value;
    }

    public void clampPosition(int dummy) {
        try {
            // Example: a read value of 300 or -1 resets to 127. The values 255 and 0 are kept,
            // even though the bound methods report 127 for both ends.
            if (-1495011567 * this.value < 0 || -1495011567 * this.value > 255) {
                this.value = this.getMaxValue((byte) 14) * -2056330767;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajc.j(" + ')');
        }
    }

    public int getOffset() {
        return -1495011567 * this.value;
    }

    public RangeState(GameState state) {
        super(state);
    }

    public RangeState(int value, GameState state) {
        super(value, state);
    }

    public int getPosition(byte dummy) {
        try {
            return -1495011567 * this.value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ajc.i(" + ')');
        }
    }

    // Callers read the volume under these names too; each is getPosition.

    public int intValue(byte dummy) {
        return getPosition(dummy);
    }

    public int readLevel(byte dummy) {
        return getPosition(dummy);
    }

    public int read(byte dummy) {
        return getPosition(dummy);
    }

    public int current(byte dummy) {
        return getPosition(dummy);
    }

    public int i(byte dummy) {
        return getPosition(dummy);
    }

    /**
     * The int argument is narrowed to byte to fit getPosition's signature, so this alias reaches
     * the same read as the others.
     */
    public int isEnabled(int dummy) {
        return getPosition((byte) dummy);
    }
}
