/*
 * A setting whose default and both bounds are 1, and whose clampPosition resets read values
 * outside 0..3 to 1. Its costs are 3 unless DrawMode.isOddMode accepts the party state's value.
 * Two static script handlers also live here. sendPackedInt packs two stack values into one int for
 * SceneBuilder.handleObjectAction. sendEncodedBytes narrows two stack values into single-byte
 * arrays and passes them with a looked-up entry to PacketWriter.runOpcodeHandler.
 */
package unnamed;

public class StepState extends StateBase {

    static final int STATE_NONE = 0;
    static final int STATE_ALLOWED = 1;
    static final int STATE_BLOCKED = 3;

    @Override
    int getMaxValue(byte dummy) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aiy.m(" + ')');
        }
    }

    @Override
    int getStepCost(int value, int dummy) {
        try {
            int playerState = state.partyState.getValueAt(1673564208);
            // The cost is 1 if isOddMode returns true for the current party value, and 3
            // otherwise. The value argument is not consulted.
            return !DrawMode.isOddMode(playerState, (byte) 14) ? 3 : 1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aiy.f(" + ')');
        }
    }

    @Override
    int getTurnCost(int value) {
        // The local named state shadows the field, so this.state is needed to reach the game
        // state.
        int state = this.state.partyState.getValueAt(1566739745);
        return !DrawMode.isOddMode(state, (byte) 14) ? 3 : 1;
    }

    @Override
    int getRouteCost(int value) {
        int state = this.state.partyState.getValueAt(1651140128);
        return !DrawMode.isOddMode(state, (byte) 14) ? 3 : 1;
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
            throw ExceptionWrapper.wrapException(e, "aiy.k(" + ')');
        }
    }

    @Override
    void setLimit(int newPos) {
        this.value = -2056330767 * newPos;
    }


    public int getPosition() {
        return -1495011567 * this.value;
    }

    @Override
    int getUpperBound() {
        return 1;
    }

    @Override
    int getLowerBound() {
        return 1;
    }

    public void clampPosition(int dummy) {
        try {
            // The range 0..3 covers STATE_BLOCKED. For example, 2 is kept and 4 resets to 1.
            if (-1495011567 * this.value < 0 || -1495011567 * this.value > 3) {
                this.value = this.getMaxValue((byte) 14) * -2056330767;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aiy.j(" + ')');
        }
    }

    public int getOffset(int dummy) {
        try {
            return -1495011567 * this.value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aiy.i(" + ')');
        }
    }

    static final void sendPackedInt(ScriptState state, int dummy) {
        try {
            // After one subtraction from intStackSize, the three inputs are read from consecutive
            // slots: base, base+1 and base+2 of the scaled size.
            state.intStackSize -= -40129369;
            // High 16 bits from the first stack value, low bits from the second.
            int packed = state.intStack[-1503809211 * state.intStackSize] << 16 | state.intStack[1 + -1503809211 * state.intStackSize];
            int value = state.intStack[2 + state.intStackSize * -1503809211];
            // Example: stack values 3 and 5 pack to (3 << 16) | 5 = 196613. That value is sent
            // with action 6, the third stack value and an empty string.
            SceneBuilder.handleObjectAction(6, packed, value, "", 1829597936);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aiy.arh(" + ')');
        }
    }

    public StepState(int value, GameState gameState) {
        super(value, gameState);
    }

    static final void sendEncodedBytes(ScriptState state, int dummy) {
        try {
            state.intStackSize -= -40129369;
            // Each cast keeps only the low 8 bits, so 300 becomes 44 and 255 becomes -1.
            byte first = (byte) state.intStack[state.intStackSize * -1503809211];
            byte second = (byte) state.intStack[-1503809211 * state.intStackSize + 1];
            int key = state.intStack[2 + -1503809211 * state.intStackSize];
            EntityState definition = ParamUtil.lookupEntry(key, -1331823095);
            // Each byte goes into its own one-element array, built fresh on every call.
            PacketWriter.runOpcodeHandler(definition, new byte[]{first}, new byte[]{second}, state, -236310134);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aiy.km(" + ')');
        }
    }

    public StepState(GameState gameState) {
        super(gameState);
    }
}
