/*
 * Immutable four-int value for plane, tileX, tileY and height, whose fields hold each constructor
 * argument multiplied by a fixed constant, plus three methods that return a copy differing only in
 * tileX. The copies pass each stored field, multiplied by a second constant, back through the
 * constructor along with the new tileX. The class also carries script-stack operations that push
 * onto intStack or take from objectStack.
 */
package unnamed;

public class TileCoord {
    public final int plane;

    public final int tileX;

    final int tileY;

    public final int height;

    /**
     * copyWithTileX, withTileX and withTileXCopy build the same copy; only copyWithTileX wraps
     * exceptions, and its int argument is not read.
     */
    TileCoord copyWithTileX(int newTileX, int i) {
        try {
            return new TileCoord(plane * -1917964041, newTileX, 1267349353 * tileY, height * 215842611);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "dm.m(" + ')');
        }
    }

    TileCoord withTileX(int newTileX) {
        return new TileCoord(plane * -1917964041, newTileX, 1267349353 * tileY, height * 215842611);
    }

    TileCoord withTileXCopy(int newTileX) {
        return new TileCoord(plane * -1917964041, newTileX, 1267349353 * tileY, height * 215842611);
    }

    /**
     * Fields keep the product, not the argument, so code that reads them must multiply again as
     * the copy methods do.
     */
    TileCoord(int plane, int tileX, int tileY, int height) {
        try {
            this.plane = plane * 136024263;
            this.tileX = 1696744805 * tileX;
            this.tileY = tileY * 998623449;
            this.height = height * -905014277;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "dm.<init>(" + ')');
        }
    }

    /**
     * Takes a string from the object stack and passes it to GraphicsBackend.addFriend, pushing
     * nothing. A non-String in that slot makes the cast throw, rethrown wrapped.
     */
    static final void opPrintString(ScriptState state, byte b) {
        try {
            String text = (String) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
            GraphicsBackend.addFriend(text, -1099966403);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "dm.xc(" + ')');
        }
    }

    /**
     * Pushes -1 when there is no table or the counter has reached sharedCounter. Otherwise the
     * counter is incremented and the entry it named is pushed unsigned. Example: a stored -1
     * pushes 65535.
     */
    static final void opReadShortStack(ScriptState state, byte b) {
        try {
            if (ScriptOps4.shortTable == null || -2013028999 * SystemInfo.counter >= SurfaceCache.sharedCounter * -587605173) {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
            } else {
                // The counter changes only on this path, so the -1 path leaves it as it was; both
                // paths push exactly one value.
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ScriptOps4.shortTable[-2013028999 * (SystemInfo.counter -= 1425457975) - 1] & 0xFFFF;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "dm.afi(" + ')');
        }
    }

    /**
     * The object operand and the int operand are read at the same program counter index, so the
     * two arrays must line up. If the chosen bindings return null for the handler, readValue
     * throws and the error is rethrown wrapped.
     */
    static final void opGetComponentValue(ScriptState state, byte b) {
        try {
            BitFieldSet fieldSet = (BitFieldSet) state.script.objectValues[-1351014445 * state.programCounter];
            // A zero scope reads from the local values, anything else from the global ones
            ValueAccessor accessor = (ValueAccessor) (0 == state.intOperands[-1351014445 * state.programCounter] ? state.bindings.get(fieldSet.target.handler) : state.secondaryBindings.get(fieldSet.target.handler));
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = accessor.readValue(fieldSet, (short)4030);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "dm.ah(" + ')');
        }
    }

    /**
     * Pushes the value of ObjectDefinition.options.weatherState without reading the stack.
     */
    static final void opGetLevelCount(ScriptState state, byte b) {
        try {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.weatherState.getValue((byte) -47);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "dm.apt(" + ')');
        }
    }
}
