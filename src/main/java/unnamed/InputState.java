/*
 * Defines the abstract input state queried for mouse position, button states, tiles and attachment
 * to an AWT component, and forComponent returns MouseInputHandler as the implementation. The
 * concrete instance methods only forward to abstract queries, so a subclass answers all of them by
 * implementing the abstract set. The script statics take a ScriptState and move intStackSize to
 * read arguments and push results. Each of them wraps any RuntimeException with a tag naming the
 * method. One further static packs a name into a base-37 long, and the lastArgument field is read
 * by ScoreComparator2.addMenuEntries.
 */
package unnamed;

import java.awt.Component;

public abstract class InputState {
    /** Id of the param the selected spell or item targets, or -1 (kept multiplied by a constant). */
    static int lastArgument = 787631691;
    /**
     * Forwards i to ScriptStateHost.clearFlags. clearFlags and the three setFlags methods below do
     * the same, so these methods differ only in the second constant they pass.
     */
    public static void resetFlags(int i) {
        ScriptStateHost.clearFlags(i, 1989312955);
    }

    /**
     * The call the world view makes before it draws (CircularList.renderWorld). Every static of
     * this class that takes one int-sized argument does the same (resetFlags, clearFlags and the
     * setFlags methods), so this is that step too.
     */
    public static void flush(byte guard) {
        // The byte widens to int, so flush reaches ScriptStateHost.clearFlags with the same
        // constant as resetFlags.
        resetFlags(guard);
    }

    public abstract void setHeld(byte b);

    public abstract boolean isHeldAlt(byte b);

    /**
     * Package-private, so only classes in this package can subclass InputState. The try block is
     * empty, so nothing here can throw.
     */
    InputState() {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qj.<init>(" + ')');
        }
    }

    public abstract boolean isHeldCheck(int i);

    /**
     * Ors three abstract checks from left to right and stops at the first true, so later checks
     * are not called once one holds. i is not read, and a RuntimeException from a subclass check
     * comes back wrapped as qj.n.
     */
    public boolean isActiveAny(int i) {
        try {
            return this.isHeldAlt((byte)106)
                    || this.isPressedCheck(-1208123286)
                    || this.isHeldCheck(-2001704673);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qj.n(" + ')');
        }
    }

    public abstract boolean isPendingFlag();

    public abstract int getButtonMask(byte b);

    public abstract void setReleased(byte b);

    public abstract int getPositionX(int i);

    /**
     * Each call creates a new MouseInputHandler for component, and both arguments pass through
     * unchanged.
     */
    public static InputState forComponent(Component component, boolean pauseOnFocusLoss) {
        return new MouseInputHandler(component, pauseOnFocusLoss);
    }

    public static void clearFlags(int i) {
        ScriptStateHost.clearFlags(i, 1894286094);
    }

    public static void setFlagsPrimary(int i) {
        ScriptStateHost.clearFlags(i, 1996144729);
    }

    public static void setFlagsSecondary(int i) {
        ScriptStateHost.clearFlags(i, 1934396129);
    }

    public abstract boolean isPressedAlt();

    public abstract boolean isPressedNow();

    public abstract void reset();

    public abstract Tile getTileAt(byte b);

    public abstract void resetState();

    public abstract boolean isReadyFlag();

    public abstract boolean isLockedFlag();

    public abstract boolean isPressedCheck(int i);

    public abstract boolean isPressed();

    public abstract boolean isActiveFlag();

    public static void setFlagsTertiary(int i) {
        ScriptStateHost.clearFlags(i, 1893064704);
    }

    public abstract boolean isPendingAlt();

    public abstract boolean isDoneFlag();

    public abstract int getX();

    public abstract int getY();

    public abstract int getZ();

    public abstract int getW();

    public abstract Tile getTileB();

    abstract void unbindAll();

    public abstract Tile getTileC();

    public abstract void clearTiles();

    public abstract void clearTilesAlt();

    public abstract int getCount();

    public abstract boolean isHeld();

    public abstract boolean isReleased();

    /**
     * Resolves an entry for the varbit through ParamUtil.lookupEntry and passes it, the selected
     * group and the state to FileStore.execute.
     */
    static final void pushDefaultValue(ScriptState state, int i) {
        try {
            // intStackSize is lowered before the read, so the argument is the slot at the new
            // size. A negative varbit keeps its sign through >> 16, so the group index is negative
            // and the array access throws, which comes back wrapped as qj.de.
            int varbit = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            // The high 16 bits select the table entry
            FileStore.execute(ParamUtil.lookupEntry(varbit, -1859654112), ParamTypes.groups[varbit >> 16], state, -1503809211);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qj.de(" + ')');
        }
    }

    /**
     * The int argument is scaled by 60000 in long arithmetic, so large values do not overflow int;
     * for example 1440 becomes 86,400,000. The value is formatted in the current language variant
     * and " UTC" is appended.
     */
    static final void pushUtcTime(ScriptState state, byte b) {
        try {
            state.objectStack[
                    (state.objectStackSize -= 1990730347) * -1254652483 - 1
                    ] = Alignment2.formatTimestamp(
                    60000L * (long)state.intStack[(state.intStackSize -= 1418279309) * -1503809211],
                    LoginState2.language.getVariant((byte)-69),
                    true,
                    -1114727794
            )
                    + " UTC";
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qj.acf(" + ')');
        }
    }

    /**
     * Folds letters and digits into a base-37 number. A to Z and a to z both give 1 to 26, so case
     * is ignored, digits give 27 to 36, and every other character gives 0. For "ab" the hash goes
     * 1, then 1*37+2 = 39. i is not read.
     */
    static long hashName(CharSequence str, int i) {
        try {
            long hash = 0L;

            int length = str.length();
            for (int index = 0; index < length; ++index) {
                hash *= 37L;
                char c = str.charAt(index);
                if (c >= 65 && c <= 90) {
                    hash += (long)(1 + c) - 65L;
                } else if (c >= 97 && c <= 122) {
                    hash += (long)(1 + c) - 97L;
                } else if (c >= 48 && c <= 57) {
                    hash += (long)(27 + c) - 48L;
                }

                // The limit is checked after the character is added, so the character that reaches
                // it still counts and only later characters are dropped.
                if (hash >= 177917621779460413L) {
                    break;
                }
            }

            // Removes trailing zero digits, so trailing non-alphanumeric characters vanish: "a!"
            // gives 37, which is divided back to 1, the same as "a". Leading ones are zeros too,
            // so "!a" is also 1, and an empty string returns 0 because the loop stops at zero.
            while(hash % 37L == 0L && 0L != hash) {
                hash /= 37L;
            }

            return hash;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qj.m(" + ')');
        }
    }

    static final void pushPlayerStats(ScriptState state, int i) {
        try {
            int cacheIndex = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            ModelGroup group = SceneRenderer2.getLoc(cacheIndex);
            // Four pushes happen in either branch. When getLoc returns null they are zeros;
            // otherwise they are maxPriority, minHeight, maxExtent and minExtent in that order,
            // each multiplied out of its stored form.
            if (group == null) {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
            } else {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] =
                        856049485 * group.maxPriority;
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] =
                        -61463781 * group.minHeight;
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] =
                        1682808453 * group.maxExtent;
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] =
                        -521488865 * group.minExtent;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qj.agv(" + ')');
        }
    }

    // The published mouse state: position and buttons as of the last swap, queued button events,
    // and attaching to or detaching from the component. The variants answer alike.
    public abstract int getPublishedX();

    public abstract int getPublishedXAlt();

    public abstract int getPublishedXB();

    public abstract int getPublishedXAt(int guard);

    public abstract int getPublishedYAlt();

    public abstract int getPublishedYB();

    public abstract int getPublishedYAt(byte guard);

    public abstract boolean isPrimaryHeld(byte guard);

    public abstract boolean isPrimaryHeldB();

    public abstract boolean isPrimaryHeldC();

    public abstract boolean isPrimaryHeldD();

    public abstract boolean isSecondaryHeld();

    public abstract boolean isSecondaryHeldB();

    public abstract boolean isSecondaryHeldC();

    public abstract boolean isSecondaryHeldD();

    public abstract boolean isSecondaryHeldAt(int guard);

    public abstract boolean isTertiaryHeld();

    public abstract boolean isTertiaryHeldB();

    public abstract boolean isTertiaryHeldC();

    public abstract boolean isTertiaryHeldD();

    public abstract boolean isTertiaryHeldAt(int guard);

    public abstract Tile getActiveTile();

    public abstract Tile getActiveTileAlt();

    public abstract Tile getActiveTileB(byte guard);

    public abstract void detach();

    public abstract void detachAlt();

    public abstract void release(byte guard);

    public abstract void swapBuffers(byte guard);

    public abstract void swapBuffersAlt();

    public abstract void swapBuffersNow();

    public abstract void swapBuffersLater();

    /** Mouse x as of the last swap. */
    public int getX(int guard) {
        return getPublishedXAt(guard);
    }

    /** Mouse y as of the last swap. */
    public int getY(byte guard) {
        return getPublishedYAt(guard);
    }

    /**
     * Gives the same result as getY(byte): the published y from getPublishedYAt.
     */
    public int getMouseY(byte guard) {
        return getPublishedYAt(guard);
    }

    /**
     * Also returns the published y, through getPublishedYAt.
     */
    public int getValue(byte guard) {
        return getPublishedYAt(guard);
    }

    /** True while any button is held. */
    public boolean isPressed(int guard) {
        return isActiveAny(guard);
    }

    /**
     * Gives the same answer as isPressed(int): the combined check of isActiveAny.
     */
    public boolean isSet(int guard) {
        return isActiveAny(guard);
    }

    /**
     * These three pass the guard unchanged to the matching abstract held query, and they differ
     * only in which button query they reach.
     */
    public boolean isPrimarySet(byte guard) {
        return isPrimaryHeld(guard);
    }

    public boolean isSecondarySet(int guard) {
        return isSecondaryHeldAt(guard);
    }

    public boolean isTertiarySet(int guard) {
        return isTertiaryHeldAt(guard);
    }
}
