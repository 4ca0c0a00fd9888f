/*
 * Holds two groups of shared static tables. Seeded 512-byte permutation tables are built with
 * java.util.Random, kept in shuffleCache keyed by seed, and returned by getShuffle and the four
 * getPermutation methods. All five share that cache, so whichever method builds a seed's table
 * first supplies it to the rest. Reciprocal tables of j over size in 12-bit fixed point are
 * rebuilt by four methods with identical logic, only when the requested sizes differ from the
 * recorded ones, and the second table can alias the first. The class also carries several
 * script-stack and widget helpers that work on ScriptState.
 */
package unnamed;

import java.util.Random;

public class ShuffleTables {

    /**
     * Shared by getShuffle and getPermutationA to D under the same Integer seed key.
     */
    static SpriteCache2 shuffleCache = new SpriteCache2(16, Flag.ENABLED);

    /**
     * Stores the reciprocals length through one multiplication and is compared through another. It
     * starts at 0, so a first request with size 0 rebuilds nothing and leaves reciprocals null.
     */
    public static int tableSize;

    static final int FIXED_SHIFT = 12;
    /**
     * Entry j holds j times 4096 divided by size, truncated; for example, size 3 gives 0, 1365 and
     * 2730.
     */
    public static int[] reciprocals;
    /**
     * Can be the very same array as reciprocals when both requested sizes match, and then a write
     * through either field shows through the other.
     */
    public static int[] altReciprocals;
    /**
     * Recorded length for altReciprocals, kept through its own pair of constants; like tableSize,
     * it starts at 0.
     */
    static int recipSize;

    // Builds (and caches) a 512-byte permutation table seeded by the given value.
    public static byte[] getShuffle(int seed, int variant) {
        try {
        byte[] table = (byte[]) (byte[]) shuffleCache.get(Integer.valueOf(seed), 1498483018);
        // On a miss the table is built and stored under seed; a hit skips all of this, including
        // creating the Random.
        if(table == null) {
            // Positions 0 to 254 start as the identity and position 255 starts at 0, because the
            // fill loop stops before 255. Positions 257 to 511 are written only by the mirror step
            // below, and 256 keeps 0.
            table = new byte[512];
            // A java.util.Random created with a fixed seed yields a repeatable sequence, so a
            // table rebuilt after eviction draws the same random values.
            Random random = new Random(seed);
            for(int index = 0; index < 255; index ++)
                table[index] = (byte)index;
            // Walks swapIndex down from 255 to 1 and exchanges table[swapIndex] with table[pick],
            // as in a Fisher-Yates shuffle; nextBoundedInt sets the range pick can take.
            for(int index = 0; index < 255; index ++) {
                int swapIndex = 255 - index;
                int pick = BrowserLauncher.nextBoundedInt(random, swapIndex, -36834700);
                byte temp = table[pick];
                table[pick] = table[swapIndex];
                // The mirror write puts the same byte at 256 plus swapIndex (511 minus index, with
                // index equal to 255 minus swapIndex). So the first step writes 255 and 511, and
                // the last step writes 1 and 257.
                table[511 - index] = temp;
                table[swapIndex] = temp;
            }
            shuffleCache.put(seed, table, -1699359303);
        }
        return table;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yt.f(" + ')');
        }
    }

    /**
     * The order of the two blocks matters: the second compares altSize with the tableSize the
     * first has just written, so a call such as (64, 64) builds one 64-entry array and points
     * altReciprocals at it.
     */
    public static void initReciprocalTables(int size, int altSize, short s) {
        try {
            if (955274563 * tableSize != size) {
                reciprocals = new int[size];
                // Size 0 gives an empty array and no division, and a negative size throws
                // NegativeArraySizeException, which the catch rewraps. For j of 524288 or more, j
                // << 12 overflows int and the entry turns negative.
                for (int j = 0; j < size; ++j)
                    reciprocals[j] = (j << 12) / size;
                tableSize = size * -1448222869;
            }
            // Runs whenever altSize differs from the recorded alt length, whether or not
            // reciprocals was rebuilt above.
            if (-1063508871 * recipSize != altSize) {
                if (altSize != 955274563 * tableSize) {
                    altReciprocals = new int[altSize];
                    for (int j = 0; j < altSize; ++j)
                        altReciprocals[j] = (j << 12) / altSize;
                } else
                    altReciprocals = reciprocals;
                recipSize = altSize * 2012808649;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yt.m(" + ')');
        }
    }

    /**
     * new Error() is not a RuntimeException, so the catch never runs and every construction
     * attempt ends in that Error.
     */
    ShuffleTables() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yt.<init>(" + ')');
        }
    }

    /**
     * Same logic and shared state as initReciprocalTables but without the ExceptionWrapper
     * rewrapping, so a negative size surfaces as a bare NegativeArraySizeException.
     */
    public static void resetReciprocalTables(int size, int altSize) {
        if(955274563 * tableSize != size) {
            reciprocals = new int[size];
            for(int j = 0; j < size; ++j)
                reciprocals[j] = (j << 12) / size;
            tableSize = size * -1448222869;
        }
        if(-1063508871 * recipSize != altSize) {
            if(altSize != 955274563 * tableSize) {
                altReciprocals = new int[altSize];
                for(int j = 0; j < altSize; ++j)
                    altReciprocals[j] = (j << 12) / altSize;
            } else
                altReciprocals = reciprocals;
            recipSize = altSize * 2012808649;
        }
    }

    /**
     * Identical to resetReciprocalTables; all four builders update the same four static fields, so
     * each sees the others' results.
     */
    public static void refreshReciprocalTables(int size, int altSize) {
        if(955274563 * tableSize != size) {
            reciprocals = new int[size];
            for(int j = 0; j < size; ++j)
                reciprocals[j] = (j << 12) / size;
            tableSize = size * -1448222869;
        }
        if(-1063508871 * recipSize != altSize) {
            if(altSize != 955274563 * tableSize) {
                altReciprocals = new int[altSize];
                for(int j = 0; j < altSize; ++j)
                    altReciprocals[j] = (j << 12) / altSize;
            } else
                altReciprocals = reciprocals;
            recipSize = altSize * 2012808649;
        }
    }

    /**
     * Reads nothing from state; the guarded call passes the toolState value together with -1, -1
     * and false.
     */
    static final void flushPending(ScriptState state, int i) {
        try {
        // Does nothing unless ArchiveHelper.fullscreenAvailable is set and a game frame exists.
        if(ArchiveHelper.fullscreenAvailable && ScriptOps6.gameFrame != null)
            CharUtil.invokeAction(ObjectDefinition.options.toolState.getValue(481307816), -1, -1, false, 1433086791);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yt.ahm(" + ')');
        }
    }

    static final void resetActor(EntityState entity, ScriptContext context, ScriptState state, int i) {
        try {
            // These three assignments run on every call, whether or not the queue call below is
            // made.
            entity.modelType = -91721545;
            entity.animIndex = -1504824915 * client.playerIndex;
            entity.animOffset = 0;
            // A model change (kind 4) still queued is dropped only for an entity whose decoded
            // childIndex is -1, and only when
            // the context is not dirty.
            if(-1110741519 * entity.childIndex == -1 && !context.isDirty)
                SettingsSync.queuePacket(-1261100363 * entity.id, -54742345);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yt.gg(" + ')');
        }
    }

    /**
     * Builds exactly the table getShuffle builds, through the same shuffleCache, so a table cached
     * by either one is returned by both.
     */
    public static byte[] getPermutationA(int seed) {
        byte[] table = (byte[]) (byte[]) shuffleCache.get(Integer.valueOf(seed), 1638899676);
        if(table == null) {
            table = new byte[512];
            Random random = new Random(seed);
            for(int index = 0; index < 255; index ++)
                table[index] = (byte)index;
            for(int index = 0; index < 255; index ++) {
                int swapIndex = 255 - index;
                int pick = BrowserLauncher.nextBoundedInt(random, swapIndex, -1181373056);
                byte temp = table[pick];
                table[pick] = table[swapIndex];
                table[511 - index] = temp;
                table[swapIndex] = temp;
            }
            shuffleCache.put(seed, table, -1902085242);
        }
        return table;
    }

    /**
     * Same table and cache as getShuffle and getPermutationA.
     */
    public static byte[] getPermutationB(int seed) {
        byte[] table = (byte[]) (byte[]) shuffleCache.get(Integer.valueOf(seed), 1716555584);
        if(table == null) {
            table = new byte[512];
            Random random = new Random(seed);
            for(int index = 0; index < 255; index ++)
                table[index] = (byte)index;
            for(int index = 0; index < 255; index ++) {
                int swapIndex = 255 - index;
                int pick = BrowserLauncher.nextBoundedInt(random, swapIndex, 418593434);
                byte temp = table[pick];
                table[pick] = table[swapIndex];
                table[511 - index] = temp;
                table[swapIndex] = temp;
            }
            shuffleCache.put(seed, table, -1907393426);
        }
        return table;
    }

    /**
     * Same table and cache as getShuffle and getPermutationA.
     */
    public static byte[] getPermutationC(int seed) {
        byte[] table = (byte[]) (byte[]) shuffleCache.get(Integer.valueOf(seed), 1769224194);
        if(table == null) {
            table = new byte[512];
            Random random = new Random(seed);
            for(int index = 0; index < 255; index ++)
                table[index] = (byte)index;
            for(int index = 0; index < 255; index ++) {
                int swapIndex = 255 - index;
                int pick = BrowserLauncher.nextBoundedInt(random, swapIndex, -880730393);
                byte temp = table[pick];
                table[pick] = table[swapIndex];
                table[511 - index] = temp;
                table[swapIndex] = temp;
            }
            shuffleCache.put(seed, table, -1883212674);
        }
        return table;
    }

    /**
     * Same table and cache as getShuffle and getPermutationA.
     */
    public static byte[] getPermutationD(int seed) {
        byte[] table = (byte[]) (byte[]) shuffleCache.get(Integer.valueOf(seed), 1477599413);
        if(table == null) {
            table = new byte[512];
            Random random = new Random(seed);
            for(int index = 0; index < 255; index ++)
                table[index] = (byte)index;
            for(int index = 0; index < 255; index ++) {
                int swapIndex = 255 - index;
                int pick = BrowserLauncher.nextBoundedInt(random, swapIndex, 1213671167);
                byte temp = table[pick];
                table[pick] = table[swapIndex];
                table[511 - index] = temp;
                table[swapIndex] = temp;
            }
            shuffleCache.put(seed, table, -2047028139);
        }
        return table;
    }

    /**
     * Delegates entirely to InterfaceLayoutChecker.isValid on the root loader's sprites; a null
     * rootLoader fails with a rewrapped NullPointerException.
     */
    static boolean checkFlag(byte b){
        try {
            return InterfaceLayoutChecker.isValid(SpriteCache.rootLoader.sprites, (byte) 4);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yt.d(" + ')');
        }
    }

    /**
     * Same logic and shared fields as resetReciprocalTables and refreshReciprocalTables.
     */
    public static void rebuildReciprocalTables(int size, int altSize) {
        if(955274563 * tableSize != size) {
            reciprocals = new int[size];
            for(int j = 0; j < size; ++j)
                reciprocals[j] = (j << 12) / size;
            tableSize = size * -1448222869;
        }
        if(-1063508871 * recipSize != altSize) {
            if(altSize != 955274563 * tableSize) {
                altReciprocals = new int[altSize];
                for(int j = 0; j < altSize; ++j)
                    altReciprocals[j] = (j << 12) / altSize;
            } else
                altReciprocals = reciprocals;
            recipSize = altSize * 2012808649;
        }
    }

    static final void pushArrayLength(ScriptState state, byte b) {
        try {
            int id = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            GlyphTable table = ArrayHolder2.archiveLoader.getModel(id, (byte)9);
            // A null glyphIndices and an empty one both produce 0, so the stack value cannot tell
            // them apart.
            if(null == table.glyphIndices)
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
            else
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = table.glyphIndices.length;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yt.aez(" + ')');
        }
    }

    static final void executeScript(ScriptState state, int i) {
        try {
            // useSecondary picks the single reference that supplies both the entity and the
            // context, so the two never come from different references.
            WidgetRef ref = state.useSecondary?state.secondaryRef:state.primaryRef;
            ModelHolder2.updateEntity(ref.entity, ref.context, state, (short)-3129);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yt.gq(" + ')');
        }
    }

    static final void pushWidgetInfo(ScriptState state, byte b) {
        try {
            // Both branches push exactly two values, so the stack depth after this call does not
            // depend on whether a target was found.
            TextureSettings settings = KindValue.findNextTarget((byte)-26);
            if(settings == null) {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1;
            } else {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1388990731 * settings.key2;
                // packs the three coordinates into a single int (bits 28+, 14..27, 0..13)
                int packed = settings.offsetY * -1310892771 << 28 | settings.offsetX * -875307353 + CollisionCache.cameraX << 14 | settings.rotation * -1591757657 + CollisionCache.cameraY;
                // Operator precedence groups the expression above as (y << 28) | ((x + cameraX) <<
                // 14) | (r + cameraY), with no masking, so a term wider than its field spills into
                // the next one. Terms 1, 2 and 3 give 268435456 + 32768 + 3 = 268468227.
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = packed;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yt.agk(" + ')');
        }
    }
}
