/*
 * A setting with named levels 0 to 4. Its default and both bounds are 4 when the world state
 * reports a size above 1, and 2 otherwise. Writes store the position multiplied by -2056330767,
 * and reads multiply by -1495011567. Every cost is 1. clampPosition and normalizePosition reset a
 * read value outside 0..4 to the default.
 */
package unnamed;

public class LevelState extends StateBase {

    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;
    public static final int LEVEL_FOUR = 4;

    public LevelState(GameState state) {
        super(state);
    }

    public LevelState(int value, GameState state) {
        super(value, state);
    }

    @Override
    void setValueAt(int newPos, byte dummy) {
        try {
            this.value = -2056330767 * newPos;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aiz.k(" + ')');
        }
    }

    public int getPosition() {
        return this.value * -1495011567;
    }


    public int getCurrentPosition() {
        return value * -1495011567;
    }

    @Override
    int getMaxValue(byte dummy) {
        try {
            // The world state is queried on each call, so the default follows its current size. A
            // size of 3 gives 4, and a size of 1 or 0 gives 2.
            return state.getWorldStateAt(-2104790997).getSize(166558697) > 1 ? 4 : 2;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aiz.m(" + ')');
        }
    }

    @Override
    int getUpperBound() {
        return state.getWorldStateAt(-2104790997).getSize(1223181770) > 1 ? 4 : 2;
    }

    @Override
    int getLowerBound() {
        return state.getWorldStateAt(-2104790997).getSize(380824028) > 1 ? 4 : 2;
    }

    @Override
    void setPosition(int newPos) {
        this.value = -2056330767 * newPos;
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
            throw ExceptionWrapper.wrapException(e, "aiz.f(" + ')');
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

    public void clampPosition(int dummy) {
        try {
            // The test is on the read form of the value. A stored level that reads as 5 resets to
            // 4 or 2, depending on world size. Levels 0 to 4 are kept even when they are above the
            // current default.
            if (this.value * -1495011567 < 0 || -1495011567 * this.value > 4) {
                this.value = this.getMaxValue((byte) 14) * -2056330767;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aiz.j(" + ')');
        }
    }

    public void normalizePosition() {
        // This is the same check as clampPosition, without the wrapping handler.
        if (this.value * -1495011567 < 0 || -1495011567 * this.value > 4) {
            this.value = this.getMaxValue((byte) 14) * -2056330767;
        }
    }

    public int getOffset(short dummy) {
        try {
            return this.value * -1495011567;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aiz.i(" + ')');
        }
    }
}
