/*
 * Defines a fixed set of mode constants, each holding an index-derived code and a set of MiscUtil
 * flags, plus static helpers for script ops, sleeping and map input. The modes are built once in
 * the static initializer, and the localMode, liveMode, testMode and resizableMode aliases point at
 * two of them. Callers test a mode with the flag predicates or read its code through the IntSource
 * getters. The script helpers share ScriptState's int stack: they move intStackSize by fixed steps
 * and read or write the slots at the new size. Methods with a try block rethrow a RuntimeException
 * through ExceptionWrapper.wrapException with a tag naming the method.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class Base64Util implements IntSource
{

	/** Sleeps for the given milliseconds; an interrupt ends the sleep early. */
	static final void sleep(long millis) {
		DisplayMode.sleep(millis);
	}

    public static ResourceLoader3 sharedRequest;
    /** Sent as a string in the login blocks (LoginController, LoginFlow state 84); no launch parameter gives it here, so it is empty (null would fail the write). */
    static String sharedText = "";
    public static final Base64Util TYPE_0;
    public static final Base64Util TYPE_1;
    public static final Base64Util TYPE_2;
    public static final Base64Util TYPE_3;
    public static final Base64Util TYPE_4;
    public static final Base64Util TYPE_5;
    static final Base64Util TYPE_6;
    /**
     * Filled only by the three-argument constructor. TYPE_4 uses the two-argument one, so its set
     * stays empty and every flag test on it gives false. MiscUtil does not override equals or
     * hashCode, so membership is by instance identity.
     */
    final Set flags;
    static final Base64Util TYPE_8;
    static final Base64Util TYPE_9;
    public static final Base64Util TYPE_10;
    static final Base64Util TYPE_11;
    /**
     * Set once in each constructor to the index times a constant; getIndex, getSlot and getCode
     * all multiply it by one other constant.
     */
    final int ordinalValue;
    static Archive sharedCache;
    /** The mode in which world ports are not derived from the world id (as AreaRefreshOp.setRequestData tests it). */
    static final Base64Util localMode;
    /** The live build mode (as ThreadUtil.defaultMode and the console command gate test it). */
    static final Base64Util liveMode;
    /** The mode in which staff (rights 2 and up) may stay on the start world after login. Own choice: TYPE_4, the mode without flags. */
    static final Base64Util testMode;
    /** The mode the window-size checks (MonotonicClock, ResourceLoader) compare ClientSettings.windowMode with; own choice: the live mode. */
    static final Base64Util resizableMode;

    /**
     * Each call builds a new array, so a caller may change it without affecting anyone else. The
     * order is fixed but is not index order: TYPE_6 comes first and TYPE_10 last, eleven modes in
     * all.
     */
    public static Base64Util[] values() {
        return (new Base64Util[] {TYPE_6, TYPE_2, TYPE_5, TYPE_1, TYPE_11, TYPE_3, TYPE_4, TYPE_0, TYPE_9, TYPE_8, TYPE_10});
    }

    /**
     * hasFlag, hasFlagChecked, matches, hasAnyFlag and containsTag all give the same single-flag
     * membership result.
     */
    public boolean hasFlag(MiscUtil flag) {
        return flags.contains(flag);
    }

    /**
     * Two-argument form with no flags; in the static block only TYPE_4 is built this way.
     */
    Base64Util(String s, int i) {
        try {
            flags = new HashSet();
            ordinalValue = i * -460576383;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "vw.<init>(" + ')');
        }
    }

    /**
     * The int argument plays no part in the result; only an exception from contains is wrapped.
     */
    public boolean hasFlagChecked(MiscUtil flag, int i) {
        try {
            return flags.contains(flag);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "vw.d(" + ')');
        }
    }

    /** Same test as hasFlagChecked: whether this mode carries the flag. */
    public boolean matches(MiscUtil flag, int guard) {
        return this.hasFlagChecked(flag, guard);
    }

    /**
     * A duration of zero or less returns at once without sleeping. A multiple of 10 is split into
     * two sleeps, so 20 ms becomes 19 ms then 1 ms; any other value, such as 25 ms, is one sleep.
     */
    public static final void waitTicks(long milliseconds) {
        try {
            if (milliseconds <= 0L) {
                return;
            }

            if (milliseconds % 10L == 0L) {
                DisplayMode.sleep(milliseconds - 1L);
                DisplayMode.sleep(1L);
            } else {
                DisplayMode.sleep(milliseconds);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "vw.m(" + ')');
        }
    }

    /**
     * getIndex, getSlot and getCode return the same value, and getSlot's byte argument does not
     * change it.
     */
    @Override
    public int getIndex() {
        return 1691227777 * ordinalValue;
    }

    @Override
    public int getSlot(byte i) {
        try {
            return 1691227777 * ordinalValue;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "vw.f(" + ')');
        }
    }

    public static Base64Util[] copyValues() {
        return (new Base64Util[] {TYPE_6, TYPE_2, TYPE_5, TYPE_1, TYPE_11, TYPE_3, TYPE_4, TYPE_0, TYPE_9, TYPE_8, TYPE_10});
    }

    @Override
    public int getCode() {
        return ordinalValue * 1691227777;
    }

    public boolean hasAnyFlag(MiscUtil flag) {
        return flags.contains(flag);
    }

    /**
     * Copies each flag into the set in array order, and a repeated flag is stored once. A null
     * array throws NullPointerException in the loop, which is rethrown through ExceptionWrapper.
     */
    Base64Util(String s, int i, MiscUtil[] initialFlags) {
        try {
            flags = new HashSet();
            ordinalValue = i * -460576383;
            MiscUtil[] flagArray = initialFlags;
            for (int index = 0; index < flagArray.length; index++)
            {
                MiscUtil flag = flagArray[index];
                flags.add(flag);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "vw.<init>(" + ')');
        }
    }

    /**
     * Returns the same eleven modes in the same order as values and copyValues; the short argument
     * has no effect.
     */
    public static Base64Util[] valuesCopy(short i) {
        try {
            return (new Base64Util[] {TYPE_6, TYPE_2, TYPE_5, TYPE_1, TYPE_11, TYPE_3, TYPE_4, TYPE_0, TYPE_9, TYPE_8, TYPE_10});
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "vw.m(" + ')');
        }
    }

    public boolean containsTag(MiscUtil flag) {
        return flags.contains(flag);
    }

    /**
     * Runs once at class load. Reading MiscUtil.PRIMARY and the others first initialises MiscUtil,
     * so the flag instances exist before any mode stores them. Several modes carry equal flag sets
     * (TYPE_1, TYPE_5 and TYPE_8; TYPE_2 and TYPE_9; TYPE_3, TYPE_10 and TYPE_11; TYPE_0 and
     * TYPE_6), so flag tests alone cannot tell them apart, though their codes differ.
     */
    static
    {
        TYPE_0 = new Base64Util("", 0, new MiscUtil[] {MiscUtil.SECONDARY});
        TYPE_1 = new Base64Util("", 1, new MiscUtil[] {MiscUtil.PRIMARY, MiscUtil.SECONDARY});
        TYPE_2 = new Base64Util("", 2, new MiscUtil[] {MiscUtil.PRIMARY, MiscUtil.TERTIARY});
        TYPE_3 = new Base64Util("", 3, new MiscUtil[] {MiscUtil.PRIMARY});
        TYPE_4 = new Base64Util("", 4);
        TYPE_5 = new Base64Util("", 5, new MiscUtil[] {MiscUtil.PRIMARY, MiscUtil.SECONDARY});
        TYPE_6 = new Base64Util("", 6, new MiscUtil[] {MiscUtil.SECONDARY});
        TYPE_8 = new Base64Util("", 8, new MiscUtil[] {MiscUtil.PRIMARY, MiscUtil.SECONDARY});
        TYPE_9 = new Base64Util("", 9, new MiscUtil[] {MiscUtil.PRIMARY, MiscUtil.TERTIARY});
        TYPE_10 = new Base64Util("", 10, new MiscUtil[] {MiscUtil.PRIMARY});
        TYPE_11 = new Base64Util("", 11, new MiscUtil[] {MiscUtil.PRIMARY});
        // localMode, liveMode and resizableMode all point to TYPE_0, so any one of them matches
        // the same mode; testMode is TYPE_4.
        localMode = TYPE_0;
        liveMode = TYPE_0;
        testMode = TYPE_4;
        resizableMode = TYPE_0;
        // The array it returns is discarded.
        valuesCopy((short) 2205);
    }

    /**
     * Pushes the monotonic clock in whole minutes. intStackSize is raised first, then the slot one
     * below the scaled new size is written. A reading of 150000 ms gives 2, and the long quotient
     * is cast to int.
     */
    static final void opGetMinutes(ScriptState state, int dummy)
        {
            try
            {
                long time = MonotonicClock.nextMonotonicTime((byte) -38);
                state.intStack[(state.intStackSize += 1418279309)
                            * -1503809211 - 1] = (int) (time / 60000L);
            } catch(RuntimeException runtimeexception)
            {
                throw ExceptionWrapper.wrapException(runtimeexception, "vw.aqq(" + ')');
            }
        }

    /**
     * Pops one value and turns it into a zero-based action index, so the value must be 1 to 10;
     * for example, 3 gives index 2. A value such as 0 or 11 throws before setAction runs, and the
     * exception is rethrown wrapped.
     */
    static final void applyStackValue(EntityState component, ScriptState state, int dummy)
        {
            try
            {
                state.intStackSize -= 1418279309;
                int index = (state.intStack[state.intStackSize
                                        * -1503809211]) - 1;
                if (index < 0 || index > 9)
                    throw new RuntimeException();
                ComponentActions.setAction(component, index, state, -83632499);
            } catch(RuntimeException runtimeexception)
            {
                throw ExceptionWrapper.wrapException(runtimeexception, "vw.kz(" + ')');
            }
        }

    /**
     * Branches on weatherState's value. Exactly 1 queues a ServerMessage on Category2.cache. Any
     * other value resets client.screen and then LocCache's statics, in that order.
     */
    static void openLoginOrLobby(int dummy)
        {
			try {
				if (ObjectDefinition.options.weatherState.getValue(316289481) == 1)
					Category2.cache.enqueue(new ServerMessage(InputMode.noneIdle, null), (short) -11348);
				else {
					client.screen.reset(30376274);
					LocCache.resetStatics((short) -5203);
				}
			} catch (final RuntimeException runtimeexception) {
				throw ExceptionWrapper.wrapException(runtimeexception, "vw.q(" + ')');
			}
		}

    /**
     * Maps a mouse point inside an area of mapOffX by mapOffY onto map coordinates, keeping the
     * map's aspect ratio and centring it in the area.
     */
    static void recomputeCamera(int mouseX, int mouseY, int mapOffX, int mapOffY, int dummy)
        {
			try {
				float ratio = (float) CollisionCache.mapHeight / (float) CollisionCache.mapWidth;
				int scaledWidth = mapOffX;
				int scaledHeight = mapOffY;
				// A ratio under 1 keeps the full width and shrinks the height; otherwise it keeps
				// the full height and shrinks the width. For example, a 200 by 100 map in a 400 by
				// 400 area gives ratio 0.5, scaledWidth 400 and scaledHeight 200.
				if (ratio < 1.0F)
					scaledHeight = (int) ((float) mapOffX * ratio);
				else
					scaledWidth = (int) ((float) mapOffY / ratio);
				// Subtracting half the unused margin removes the centring offset; in the example,
				// localX equals mouseX and localY is mouseY minus 100.
				int localX = mouseX - (mapOffX - scaledWidth) / 2;
				int localY = mouseY - (mapOffY - scaledHeight) / 2;
				// Scales the local point to map units; with the mouse at (200, 150) the example
				// gives 200 * 200 / 400 = 100. A scaled size of 0 makes this integer division
				// throw ArithmeticException, which is rethrown wrapped.
				Widget2.count = (-1122671475 * (localX * CollisionCache.mapWidth / scaledWidth));
				// The y axis is flipped against the screen: localY 50 gives 100 - 50 * 100 / 200 =
				// 75. Both results are stored multiplied by constants.
				ViewState.originY = (1394398829 * (CollisionCache.mapHeight
						- localY * CollisionCache.mapHeight / scaledHeight));
				// targetX and targetY get fixed values on every call whatever the mouse position,
				// and clampSceneCounters runs only after all four fields are set.
				CollisionCache.targetX = 48961727;
				CollisionCache.targetY = -367259825;
				SceneLocation.clampSceneCounters(-306982388);
			} catch (final RuntimeException runtimeexception) {
				throw ExceptionWrapper.wrapException(runtimeexception, "vw.ew(" + ')');
			}
		}

    /**
     * A char at or beyond the length of charIndices gives -1; any other char returns its table
     * entry directly.
     */
    static int charToIndex(char ch, int dummy)
    {
        try {
            if (ch < 0 || ch >= CharTable.charIndices.length) {
                return -1;
            }

            return CharTable.charIndices[ch];
        }
        catch (RuntimeException runtimeexception)
        {
            throw ExceptionWrapper.wrapException(runtimeexception, "vw.m(" + ')');
        }
    }

    /**
     * Lowers intStackSize by its own step and reads three slots at the new size. The first two
     * form one component id as first << 16 | second, so 5 and 3 give 327683; the third is passed
     * alongside. The pending action is cancelled before the component's mode flags are read and
     * applied.
     */
    static final void opResolveObject(ScriptState state, short dummy)
        {
            try
            {
                state.intStackSize -= -40129369;
                EntityState component = ScriptHelper.getComponent((state.intStack[(state.intStackSize * -1503809211)] << 16 | (state.intStack[(-1503809211 * state.intStackSize + 1)])), (state.intStack[(2 + -1503809211 * state.intStackSize)]), 1319265913);
                ClientTasks.cancelPendingAction((byte) -1);
                ModeFlags modeFlags = client.getModeFlags(component);
                AnimationTrack.applyPlayerState(component, modeFlags.getBitCount(1993650552), -2053315517 * modeFlags.level, -299486575);
            } catch (RuntimeException runtimeexception)
            {
                throw ExceptionWrapper.wrapException(runtimeexception, "vw.arm(" + ')');
            }
        }
}
