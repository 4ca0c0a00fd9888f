/*
 * Integer helpers: powers by repeated squaring, a greatest common divisor by Euclid's method, bit
 * smearing to find or round to powers of two, bit length, a non-negative modulo, and bounded
 * random draws that share one lazily created Random. Several methods repeat the same body under
 * different names. The class also holds two script-engine routines. One walks two TileObject lists
 * to refresh or unlink entries; the other turns a location slot's state into a 0 or 1 on a
 * ScriptState stack. The constructor cannot complete, so only the static members are usable.
 */
package unnamed;

import java.util.Random;

public class IntMath {

    /**
     * Guards the one-time creation of sharedRandom by the three bounded-random methods.
     */
    static final Object randomLock = new Object();
    static Random sharedRandom;

    /**
     * Squares base and halves exponent each round, multiplying result in on odd bits. Example
     * power(3, 5): result 3, base 9, exponent 2; then base 81, exponent 1; returns 81 * 3 = 243.
     */
    public static int power(int base, int exponent) {
        int result = 1;
        while (exponent > 1) {
            if ((exponent & 1) != 0) {
                result *= base;
            }
            base *= base;
            exponent >>= 1;
        }
        // An exponent of 0 or less skips the loop and returns 1. Products wrap silently on int
        // overflow.
        if (exponent == 1) {
            return base * result;
        } else {
            return result;
        }
    }

    /**
     * A null random falls back to sharedRandom, created once under randomLock. The second null
     * check inside the lock keeps two threads from both creating one.
     */
    public static int nextBoundedInt(Random random, int bound) {
        if (random == null) {
            random = sharedRandom;
            if (random == null) {
                synchronized (randomLock) {
                    if (sharedRandom == null) {
                        sharedRandom = new Random();
                    }
                    random = sharedRandom;
                }
            }
        }

        if (bound <= 0) {
            throw new IllegalArgumentException();
        } else if (CacheUpdater.isPowerOfTwo(bound, (byte) -41)) {
            // For a power-of-two bound, the unsigned 32-bit draw times bound, shifted right by 32,
            // keeps the top bits. Example: bound 8 yields the top 3 bits, 0 to 7.
            return (int) ((random.nextInt() & 4294967295L) * bound >> 32);
        } else {
            // reject values above the last full multiple of bound to avoid bias
            int limit = Integer.MIN_VALUE - (int) (4294967296L % bound);

            // Example: bound 3 gives 2^32 % 3 = 1, so limit wraps to Integer.MAX_VALUE. Only that
            // one draw is repeated, leaving 4294967295 accepted values, an exact multiple of 3.
            int value;
            do {
                value = random.nextInt();
            } while (value >= limit);

            return EntityDefinition3.wrapIndex(value, bound, 1629533752);
        }
    }

    /**
     * Swapping first makes a the larger value. Example gcd(12, 18): 18 % 12 = 6, then 12 % 6 = 0,
     * so it returns 6. A zero argument returns the other argument.
     */
    public static int gcd(int a, int b) {
        if (a < b) {
            int swap = a;
            a = b;
            b = swap;
        }

        while (0 != b) {
            int remainder = a % b;
            a = b;
            b = remainder;
        }

        return a;
    }

    /**
     * Same steps and result as gcd.
     */
    public static int commonDivisor(int a, int b) {
        if (a < b) {
            int swap = a;
            a = b;
            b = swap;
        }

        while (0 != b) {
            int remainder = a % b;
            a = b;
            b = remainder;
        }

        return a;
    }

    /**
     * Copies the top set bit into every lower bit, then keeps only the top one. Example 100:
     * smeared to 127, and 127 & ~63 gives 64. 0 gives 0, and any negative value gives
     * Integer.MIN_VALUE.
     */
    public static int highestOneBit(int value) {
        value |= value >>> 1;
        value |= value >>> 1;
        value |= value >>> 2;
        value |= value >>> 4;
        value |= value >>> 8;
        value |= value >>> 16;
        return value & ~(value >>> 1);
    }

    /**
     * The decrement keeps exact powers unchanged: 16 becomes 15, is smeared to 15, and returns 16,
     * while 17 gives 32. Inputs 0 and 1 return 0 and 1, and inputs above 2^30 wrap to
     * Integer.MIN_VALUE.
     */
    public static int ceilPowerOfTwo(int value) {
        --value;
        value |= value >>> 1;
        value |= value >>> 2;
        value |= value >>> 4;
        value |= value >>> 8;
        value |= value >>> 16;
        return value + 1;
    }

    public static int roundUpToPowerOfTwo(int value) {
        --value;
        value |= value >>> 1;
        value |= value >>> 2;
        value |= value >>> 4;
        value |= value >>> 8;
        value |= value >>> 16;
        return value + 1;
    }

    /**
     * Same steps as nextBoundedInt, including the shared Random fallback and the
     * IllegalArgumentException when bound is zero or less.
     */
    public static int nextBoundedIndex(Random random, int bound) {
        if (random == null) {
            random = sharedRandom;
            if (random == null) {
                synchronized (randomLock) {
                    if (sharedRandom == null) {
                        sharedRandom = new Random();
                    }
                    random = sharedRandom;
                }
            }
        }

        if (bound <= 0) {
            throw new IllegalArgumentException();
        } else if (CacheUpdater.isPowerOfTwo(bound, (byte) -40)) {
            return (int) ((random.nextInt() & 4294967295L) * bound >> 32);
        } else {
            int limit = Integer.MIN_VALUE - (int) (4294967296L % bound);

            int value;
            do {
                value = random.nextInt();
            } while (value >= limit);

            return EntityDefinition3.wrapIndex(value, bound, 744168888);
        }
    }

    public static int highestBitValue(int value) {
        value |= value >>> 1;
        value |= value >>> 1;
        value |= value >>> 2;
        value |= value >>> 4;
        value |= value >>> 8;
        value |= value >>> 16;
        return value & ~(value >>> 1);
    }

    public static int highestBitCopy(int value) {
        value |= value >>> 1;
        value |= value >>> 1;
        value |= value >>> 2;
        value |= value >>> 4;
        value |= value >>> 8;
        value |= value >>> 16;
        return value & ~(value >>> 1);
    }

    /**
     * value & -value isolates the lowest set bit, which equals value only when one bit is set, so
     * 12 fails because it gives 4. Both 0 and Integer.MIN_VALUE also return true.
     */
    public static boolean isPowerOfTwo(int value) {
        return value == (value & -value);
    }

    /**
     * Binary search over halves of the bit range. Example 300: the 256 test shifts it to 1 with 8
     * bits, the last test adds 1, and the result is 9. 0 gives 0, and any negative value gives 32.
     */
    public static int bitLength(int value) {
        int bits = 0;
        if (value < 0 || value >= 65536) {
            value >>>= 16;
            bits += 16;
        }

        if (value >= 256) {
            value >>>= 8;
            bits += 8;
        }

        if (value >= 16) {
            value >>>= 4;
            bits += 4;
        }

        if (value >= 4) {
            value >>>= 2;
            bits += 2;
        }

        if (value >= 1) {
            value >>>= 1;
            ++bits;
        }

        return value + bits;
    }

    /**
     * Non-negative input is a plain remainder. Negative input uses (value + 1) % divisor plus
     * divisor - 1: -1 mod 5 gives 0 + 4 = 4, and -5 gives -4 + 4 = 0.
     */
    static int positiveModulo(int value, int divisor) {
        return ((value >>> 31) + value) % divisor + (divisor - 1 & value >> 31);
    }

    static int wrappedModulo(int value, int divisor) {
        return ((value >>> 31) + value) % divisor + (divisor - 1 & value >> 31);
    }

    public static int nextBoundedValue(Random random, int bound) {
        if (random == null) {
            random = sharedRandom;
            if (random == null) {
                synchronized (randomLock) {
                    if (sharedRandom == null) {
                        sharedRandom = new Random();
                    }
                    random = sharedRandom;
                }
            }
        }

        if (bound <= 0) {
            throw new IllegalArgumentException();
        } else if (CacheUpdater.isPowerOfTwo(bound, (byte) 7)) {
            return (int) ((random.nextInt() & 4294967295L) * bound >> 32);
        } else {
            int limit = Integer.MIN_VALUE - (int) (4294967296L % bound);

            int value;
            do {
                value = random.nextInt();
            } while (value >= limit);

            return EntityDefinition3.wrapIndex(value, bound, 684981671);
        }
    }

    public static int nextPowerOfTwo(int value) {
        --value;
        value |= value >>> 1;
        value |= value >>> 2;
        value |= value >>> 4;
        value |= value >>> 8;
        value |= value >>> 16;
        return value + 1;
    }

    /**
     * The Error thrown here is not a RuntimeException, so the catch never runs and every
     * construction attempt fails.
     */
    IntMath() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ya.<init>(" + ')');
        }
    }

    /**
     * Entries still live in either list are marked dirty; removed entries are unlinked during the
     * walk. Only primaryList entries also get their target position resolved.
     */
    public static final void tickDeferredNodes(int dummy) {
        try {
            for (TileObject tileObject = (TileObject) TileObject.primaryList.nextNodeO(1562712764); tileObject != null; tileObject = (TileObject) TileObject.primaryList.pollCursorJ((byte) 24)) {
                if (!tileObject.removed) {
                    tileObject.dirty = true;
                    // The check requires 0 <= x < scene width and 0 <= y < scene height, so
                    // off-scene entries stay dirty but are not resolved.
                    if (-1521281391 * tileObject.x >= 0 && tileObject.y * -1859108339 >= 0 && tileObject.x * -1521281391 < client.scene.getWidth(2089630812) && tileObject.y * -1859108339 < client.scene.getHeight(530304519)) {
                        Archive.resolveTargetPosition(tileObject, 1713939619);
                    }
                } else {
                    tileObject.unlinkGuarded(65280);
                }
            }

            for (TileObject tileObject = (TileObject) TileObject.secondaryList.nextNodeO(1562712764); tileObject != null; tileObject = (TileObject) TileObject.secondaryList.pollCursorJ((byte) 24)) {
                if (!tileObject.removed) {
                    tileObject.dirty = true;
                } else {
                    tileObject.unlinkGuarded(65280);
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ya.d(" + ')');
        }
    }

    /**
     * Pops an index and pushes 1 when that entry's state is 2, otherwise 0. An index outside
     * locSlots throws, and the exception is wrapped.
     */
    static final void pushStateEquals(ScriptState stack, byte dummy) {
        try {
            int index = stack.intStack[-1503809211 * (stack.intStackSize -= 1418279309)];
            int state = client.locSlots[index].getState((byte) -92);
            // The pop and the push move intStackSize by the same step in opposite directions, so
            // the stack size is left unchanged.
            stack.intStack[-1503809211 * (stack.intStackSize += 1418279309) - 1] = state == 2 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ya.aae(" + ')');
        }
    }
}
