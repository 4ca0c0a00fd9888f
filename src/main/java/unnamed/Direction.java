/*
 * Fixed set of direction constants, each carrying an integer code exposed through the IntSource
 * getters; the codes are -3, -2 and 2 through 8.
 */
package unnamed;

public class Direction implements IntSource {

    public static final Direction UNKNOWN;
    static final Direction NORTH_EAST;
    public static final Direction NONE;
    static final Direction SOUTH_EAST;
    public static final Direction EAST;
    static final Direction NORTH;
    static final Direction WEST;
    static final Direction SOUTH;
    static final Direction NORTH_WEST;
    final int value;

    /**
     * getValue, getFlag and getCode return the same expression; getFlag only adds exception
     * wrapping and ignores its argument.
     */
    @Override
    public int getValue() {
        return this.value * 585809715;
    }

    @Override
    public int getFlag(byte dummy) {
        try {
            return this.value * 585809715;
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wl.f(" + ')');
        }
    }

    Direction(int i) {
        try {
            // The code is stored scaled and read back through 585809715 in every getter.
            this.value = -322743301 * i;
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wl.<init>(" + ')');
        }
    }

    @Override
    public int getCode() {
        return this.value * 585809715;
    }

    public static Direction[] values() {
        // Returns a fresh array each call, in this order rather than declaration or code order.
        return new Direction[]{NORTH, NONE, NORTH_EAST, SOUTH, NORTH_WEST, WEST, EAST, SOUTH_EAST, UNKNOWN};
    }

    static final void pushTargetValue(ScriptState state, int ignored) {
        try {
            // Pushes the groupId of the current loc, or -1 when there is none.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = SceneRenderer2.currentLoc != null ? -1728279 * SceneRenderer2.currentLoc.groupId : -1;
        } catch (RuntimeException re) {
            throw ExceptionWrapper.wrapException(re, "wl.ahd(" + ')');
        }
    }

    static {
        UNKNOWN = new Direction(-2);
        NONE = new Direction(-3);
        WEST = new Direction(2);
        EAST = new Direction(3);
        NORTH = new Direction(4);
        NORTH_WEST = new Direction(5);
        SOUTH = new Direction(6);
        SOUTH_EAST = new Direction(7);
        NORTH_EAST = new Direction(8);
    }
}
