/*
 * Defines a fixed set of 26 shared constants. Each is tagged at creation with a LoadState kind and
 * carries a mutable int value and an optional ProgressProvider owner. The static block creates
 * every constant, and the alias fields declared after it give the same objects further names;
 * valuesOfKind, allValues, values and getAll all return them in creation order. An owner is
 * accepted only when the provider reports the same kind, and the int value passes through one
 * fixed multiplication on every write and another on every read. The class also holds unrelated
 * static helpers: a character filter, a profile-overlap computation and three operations on
 * ScriptState.intStack.
 */
package unnamed;

public class ModuleArray {

    /**
     * Each VALUE_ constant is assigned exactly once in the static block below and is null until
     * that block has run.
     */
    public static final ModuleArray VALUE_V;
    public static final ModuleArray VALUE_U;
    public static final ModuleArray VALUE_D;
    /**
     * Holds the product written by the setters, not the number passed in, so read it only through
     * getScaled, getSize, getRank or getWeight, which all apply the same multiplication.
     */
    int value;
    public static final ModuleArray VALUE_X;
    public static final ModuleArray VALUE_C;
    public static final ModuleArray VALUE_M;
    public static final ModuleArray VALUE_O;
    public static final ModuleArray VALUE_W;
    public static final ModuleArray VALUE_G;
    public static final ModuleArray VALUE_R;
    public static final ModuleArray VALUE_J;
    public static final ModuleArray VALUE_I;
    public static final ModuleArray VALUE_P;
    public static final ModuleArray VALUE_S;
    public static final ModuleArray VALUE_A;
    public static final ModuleArray VALUE_N;
    public static final ModuleArray VALUE_K;
    /**
     * Null until attachOwner, setOwnerChecked or setSource succeeds; each of those replaces any
     * earlier owner.
     */
    ProgressProvider owner;
    public static final ModuleArray VALUE_Q;
    public static final ModuleArray VALUE_T;
    public static final ModuleArray VALUE_L;
    public static final ModuleArray VALUE_B;
    public static final ModuleArray VALUE_Z;
    public static final ModuleArray VALUE_H;
    public static final ModuleArray VALUE_Y;
    /**
     * Fixed at construction and compared by reference with the kind the provider reports before an
     * owner is accepted.
     */
    final LoadState kind;
    public static final ModuleArray VALUE_E;
    public static final ModuleArray VALUE_F;
    public static Sprite2 pendingHandler;

    /**
     * Stores newValue times the same constant used by setValue, setLevel and setIndex, so all four
     * setters leave identical state for the same input; the int product wraps on overflow, as Java
     * multiplication does.
     */
    public void setBaseValue(int newValue, int i) {
        try {
            this.value = newValue * 1490767349;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yv.d(" + ')');
        }
    }

    /**
     * Every instance starts with value equal to the setter constant itself, which is exactly what
     * setValue(1) would store.
     */
    ModuleArray(LoadState kind) {
        try {
            this.kind = kind;
            this.value = 1490767349;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yv.<init>(" + ')');
        }
    }

    /**
     * Returns value times a second fixed constant; getSize, getRank and getWeight evaluate the
     * same expression, so the four getters always return the same number.
     */
    public int getScaled(int i) {
        try {
            return this.value * -1250478499;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yv.f(" + ')');
        }
    }

    /**
     * Builds a new 26-element array on every call, listing the constants in the order the static
     * block creates them, so a caller may reorder or overwrite its array without affecting any
     * other caller's.
     */
    public static ModuleArray[] valuesOfKind(int i) {
        try {
            return new ModuleArray[]{ModuleArray.VALUE_M,
                    ModuleArray.VALUE_F,
                    ModuleArray.VALUE_D,
                    ModuleArray.VALUE_K,
                    ModuleArray.VALUE_X,
                    ModuleArray.VALUE_C,
                    ModuleArray.VALUE_N,
                    ModuleArray.VALUE_O,
                    ModuleArray.VALUE_W,
                    ModuleArray.VALUE_V,
                    ModuleArray.VALUE_R,
                    ModuleArray.VALUE_J,
                    ModuleArray.VALUE_I,
                    ModuleArray.VALUE_P,
                    ModuleArray.VALUE_S,
                    ModuleArray.VALUE_A,
                    ModuleArray.VALUE_T,
                    ModuleArray.VALUE_Q,
                    ModuleArray.VALUE_H,
                    ModuleArray.VALUE_E,
                    ModuleArray.VALUE_B,
                    ModuleArray.VALUE_L,
                    ModuleArray.VALUE_G,
                    ModuleArray.VALUE_Z,
                    ModuleArray.VALUE_U,
                    ModuleArray.VALUE_Y};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yv.m(" + ')');
        }
    }

    /**
     * Uses the same order as valuesOfKind and also returns a freshly allocated array.
     */
    public static ModuleArray[] allValues(){
        return new ModuleArray[]{ModuleArray.VALUE_M, ModuleArray.VALUE_F, ModuleArray.VALUE_D,
                ModuleArray.VALUE_K, ModuleArray.VALUE_X, ModuleArray.VALUE_C, ModuleArray.VALUE_N, ModuleArray.VALUE_O,
                ModuleArray.VALUE_W, ModuleArray.VALUE_V, ModuleArray.VALUE_R, ModuleArray.VALUE_J, ModuleArray.VALUE_I,
                ModuleArray.VALUE_P, ModuleArray.VALUE_S, ModuleArray.VALUE_A, ModuleArray.VALUE_T,	ModuleArray.VALUE_Q,
                ModuleArray.VALUE_H, ModuleArray.VALUE_E, ModuleArray.VALUE_B, ModuleArray.VALUE_L,	ModuleArray.VALUE_G,
                ModuleArray.VALUE_Z, ModuleArray.VALUE_U, ModuleArray.VALUE_Y};
    }

    /**
     * Rejects a provider whose getAt result is not the very LoadState object this constant was
     * created with. The IllegalArgumentException is then rewrapped by ExceptionWrapper like any
     * other RuntimeException, and owner keeps its previous value. A null provider fails here with
     * a NullPointerException.
     */
    public void attachOwner(ProgressProvider provider, int i) {
        try {
            if (provider.getAt(-1514831366) != this.kind)
                throw new IllegalArgumentException();
            this.owner = provider;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yv.x(" + ')');
        }
    }

    /**
     * Applies the same kind check as attachOwner, but the IllegalArgumentException, or a
     * NullPointerException for a null provider, propagates unwrapped.
     */
    public void setOwnerChecked(ProgressProvider provider) {
        if(provider.getAt(-1128835701) != this.kind)
            throw new IllegalArgumentException();
        this.owner = provider;
    }

    public int getSize() {
        return this.value * -1250478499;
    }

    public int getRank() {
        return this.value * -1250478499;
    }

    /**
     * Returns null until an owner has been attached.
     */
    public ProgressProvider getCurrentOwner(byte i) {
        try {
            return this.owner;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yv.k(" + ')');
        }
    }

    public void setValue(int i) {
         this.value = i * 1490767349;
    }

    public int getWeight() {
        return this.value * -1250478499;
    }

    public void setLevel(int i) {
        this.value = i * 1490767349;
    }

    public ProgressProvider getOwner(){
        return this.owner;
    }

    public void setIndex(int i){
        this.value = i * 1490767349;
    }

    /**
     * Accepts 1 to 127 and 160 to 255 without any lookup, and 0 is always rejected. Every other
     * value, such as 128 to 159 or anything above 255, is accepted only if it appears in
     * CharsetTable.chars. For example, 'A' (65) and 200 return true at once, while 150 is true
     * only when the table holds it.
     */
    public static boolean isPrintableChar(char c, int i) {
        try {
            if(c > 0 && c < 128 || c >= 160 && c <= 255)
                return true;
            else if(c != 0) {
                // The scan is linear over the whole table and stops at the first match.
                char[] chars = CharsetTable.chars;
                for(int index = 0; index < chars.length; index ++)
                    if(chars[index] == c)
                        return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yv.f(" + ')');
        }
    }

    // Returns the negated minimum combined profile value over the overlapping range of two entries.
    static int computeOverlap(byte[][] secondProfiles, byte[][] firstProfiles, int[] starts, byte[] limits, int[] lengths, int first, int second, int i) {
        try {
            // Each entry covers positions from start up to start plus length, end exclusive; the
            // shared range runs from the larger start to the smaller end.
            int firstStart = starts[first];
            int firstEnd = firstStart + lengths[first];
            int secondStart = starts[second];
            int secondEnd = lengths[second] + secondStart;
            int rangeStart = firstStart;
            if (secondStart > rangeStart) {
                rangeStart = secondStart;
            }
            int rangeEnd = firstEnd;
            if (secondEnd < rangeEnd) {
                rangeEnd = secondEnd;
            }
            // Limits are read unsigned (0 to 255) and the smaller one seeds the minimum. A pair
            // with no overlap leaves rangeStart not below rangeEnd, so the loop never runs and the
            // method returns minus that smaller limit.
            int minimum = limits[first] & 0xFF;
            if ((limits[second] & 0xFF) < minimum) {
                minimum = limits[second] & 0xFF;
            }
            byte[] firstProfile = firstProfiles[first];
            byte[] secondProfile = secondProfiles[second];
            // Both indexes start at the offset of rangeStart within each entry's own profile.
            // Example: starts 0 and 3 with lengths 5 and 4 give ranges 0 to 5 and 3 to 7, an
            // overlap of 3 to 5, firstIndex 3 and secondIndex 0.
            int firstIndex = rangeStart - firstStart;
            int secondIndex = rangeStart - secondStart;
            for (int pos = rangeStart; pos < rangeEnd; ++pos) {
                // Profile bytes are signed, so each sum lies between -256 and 254. With limits 10
                // and 20 and sums 4 and -2, the minimum ends at -2 and the method returns 2. A
                // profile shorter than its length entry raises an index exception, which the catch
                // rewraps.
                int sum = firstProfile[firstIndex++] + secondProfile[secondIndex++];
                if (sum < minimum) {
                    minimum = sum;
                }
            }
            return -minimum;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yv.d(" + ')');
        }
    }

    /**
     * Writes the value of the BrushStyle returned by lookup into the int stack after raising
     * intStackSize.
     */
    static final void pushStat(ScriptState state, int i) {
        try {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = BrushStyle.lookup(1738074067).getValue((byte) -128);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yv.ale(" + ')');
        }
    }

    static final void dispatchFrame(ScriptState state, byte b) {
        try {
            // The id is used twice: whole for the entry lookup, and shifted right by 16 to pick
            // the group, so 0x00050003 selects group 5. High bits that give a negative or
            // too-large index fail with an array index exception.
            int id = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            DrawMode.initInterfaceState(ParamUtil.lookupEntry(id, -196572931), ParamTypes.groups[id >> 16], state, -1516713512);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yv.hc(" + ')');
        }
    }

    static final void divideStack(ScriptState state, short s) {
        try {
            // After this adjustment the dividend is read from the slot intStackSize points to and
            // the divisor from the slot after it, so the order of the operands on the stack
            // matters.
            state.intStackSize -= -1458408678;
            int dividend = state.intStack[state.intStackSize * -1503809211];
            int divisor = state.intStack[state.intStackSize * -1503809211 + 1];
            // Java integer division truncates toward zero, so -7 and 2 give -3. A zero divisor
            // throws ArithmeticException, which the catch rewraps, and Integer.MIN_VALUE divided
            // by -1 overflows back to Integer.MIN_VALUE.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = dividend / divisor;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "yv.aan(" + ')');
        }
    }

    static {
        // The creation order here is the order valuesOfKind and allValues return. Eighteen
        // constants get kind EMPTY, six get SECOND, VALUE_L alone gets FIRST and VALUE_Y alone
        // gets THIRD.
        VALUE_M = new ModuleArray(LoadState.EMPTY);
        VALUE_F = new ModuleArray(LoadState.SECOND);
        VALUE_D = new ModuleArray(LoadState.SECOND);
        VALUE_K = new ModuleArray(LoadState.SECOND);
        VALUE_X = new ModuleArray(LoadState.SECOND);
        VALUE_C = new ModuleArray(LoadState.SECOND);
        VALUE_N = new ModuleArray(LoadState.SECOND);
        VALUE_O = new ModuleArray(LoadState.EMPTY);
        VALUE_W = new ModuleArray(LoadState.EMPTY);
        VALUE_V = new ModuleArray(LoadState.EMPTY);
        VALUE_R = new ModuleArray(LoadState.EMPTY);
        VALUE_J = new ModuleArray(LoadState.EMPTY);
        VALUE_I = new ModuleArray(LoadState.EMPTY);
        VALUE_P = new ModuleArray(LoadState.EMPTY);
        VALUE_S = new ModuleArray(LoadState.EMPTY);
        VALUE_A = new ModuleArray(LoadState.EMPTY);
        VALUE_T = new ModuleArray(LoadState.EMPTY);
        VALUE_Q = new ModuleArray(LoadState.EMPTY);
        VALUE_H = new ModuleArray(LoadState.EMPTY);
        VALUE_E = new ModuleArray(LoadState.EMPTY);
        VALUE_B = new ModuleArray(LoadState.EMPTY);
        VALUE_L = new ModuleArray(LoadState.FIRST);
        VALUE_G = new ModuleArray(LoadState.EMPTY);
        VALUE_Z = new ModuleArray(LoadState.EMPTY);
        VALUE_U = new ModuleArray(LoadState.EMPTY);
        VALUE_Y = new ModuleArray(LoadState.THIRD);

    }

    /**
     * The load steps by what they load, in the order they are registered (and made above):
     * defaults, the six native libraries, the archives, huffman (FIRST) and details (THIRD).
     */
    public static final ModuleArray defaultsStep = VALUE_M;
    /**
     * Static initializers run in source order, so these aliases must stay below the static block;
     * declared above it, they would copy null. Each alias is the same object as the upper-case
     * name bound to the same VALUE_ field, so jagglStep == JAGGL.
     */
    public static final ModuleArray jagglStep = VALUE_D;
    public static final ModuleArray jagdxStep = VALUE_K;
    public static final ModuleArray sw3dStep = VALUE_X;
    public static final ModuleArray hw3dStep = VALUE_C;
    public static final ModuleArray spriteStep = VALUE_O;
    public static final ModuleArray configStep = VALUE_W;
    public static final ModuleArray interfaceStep = VALUE_V;
    public static final ModuleArray fontStep = VALUE_R;
    public static final ModuleArray modelStep = VALUE_J;
    public static final ModuleArray textureStep = VALUE_I;
    public static final ModuleArray animationStep = VALUE_P;
    public static final ModuleArray skeletonStep = VALUE_S;
    public static final ModuleArray mapStep = VALUE_A;
    public static final ModuleArray musicStep = VALUE_T;
    public static final ModuleArray soundStep = VALUE_Q;
    public static final ModuleArray scriptStep = VALUE_H;
    public static final ModuleArray particleStep = VALUE_E;
    public static final ModuleArray billboardStep = VALUE_B;
    public static final ModuleArray huffmanStep = VALUE_L;
    public static final ModuleArray worldMapStep = VALUE_G;
    public static final ModuleArray quickChatStep = VALUE_Z;
    public static final ModuleArray materialStep = VALUE_U;
    /**
     * detailsStep, like DETAILS below, refers to VALUE_Y, the only constant of kind THIRD.
     */
    public static final ModuleArray detailsStep = VALUE_Y;

    /** Same as valuesOfKind: every step in registration order. */
    public static ModuleArray[] values(int i) {
        // Passes its argument straight through to valuesOfKind, so it too returns a new array on
        // each call.
        return valuesOfKind(i);
    }

    /** Same as getCurrentOwner. */
    public ProgressProvider getSource(byte guard) {
        return getCurrentOwner(guard);
    }

    /** Same as attachOwner. */
    public void setSource(ProgressProvider provider, int guard) {
        attachOwner(provider, guard);
    }

    /** Same as valuesOfKind: every module, in load order. */
    public static ModuleArray[] getAll(int guard) {
        return valuesOfKind(guard);
    }

    // The modules by what they load, in load order (see valuesOfKind): the archives, the six
    // native libraries (kind SECOND), the Huffman table (FIRST) and the details (THIRD). Declared
    // after the static block that creates the values.
    public static final ModuleArray FIRST_ARCHIVE = VALUE_M;
    /**
     * Each upper-case name is the same object as the lower-case step alias bound to the same
     * VALUE_ field, so identity comparisons across the two naming sets succeed.
     */
    public static final ModuleArray JACLIB = VALUE_F;
    public static final ModuleArray JAGGL = VALUE_D;
    public static final ModuleArray JAGDX = VALUE_K;
    public static final ModuleArray SW3D = VALUE_X;
    public static final ModuleArray HW3D = VALUE_C;
    public static final ModuleArray JAGTHEORA = VALUE_N;
    public static final ModuleArray SECOND_ARCHIVE = VALUE_O;
    public static final ModuleArray THIRD_ARCHIVE = VALUE_W;
    public static final ModuleArray FOURTH_ARCHIVE = VALUE_V;
    public static final ModuleArray FIFTH_ARCHIVE = VALUE_R;
    public static final ModuleArray SIXTH_ARCHIVE = VALUE_J;
    public static final ModuleArray SEVENTH_ARCHIVE = VALUE_I;
    public static final ModuleArray EIGHTH_ARCHIVE = VALUE_P;
    public static final ModuleArray NINTH_ARCHIVE = VALUE_S;
    public static final ModuleArray TENTH_ARCHIVE = VALUE_A;
    public static final ModuleArray ELEVENTH_ARCHIVE = VALUE_T;
    public static final ModuleArray TWELFTH_ARCHIVE = VALUE_Q;
    public static final ModuleArray THIRTEENTH_ARCHIVE = VALUE_H;
    public static final ModuleArray FOURTEENTH_ARCHIVE = VALUE_E;
    public static final ModuleArray FIFTEENTH_ARCHIVE = VALUE_B;
    public static final ModuleArray HUFFMAN = VALUE_L;
    public static final ModuleArray SIXTEENTH_ARCHIVE = VALUE_G;
    public static final ModuleArray SEVENTEENTH_ARCHIVE = VALUE_Z;
    public static final ModuleArray EIGHTEENTH_ARCHIVE = VALUE_U;
    public static final ModuleArray DETAILS = VALUE_Y;
    /**
     * These two reach VALUE_F and VALUE_N through JACLIB and JAGTHEORA, so they must stay below
     * those declarations, because Java rejects a forward reference to them by simple name.
     */
    public static final ModuleArray jaclibStep = JACLIB;
    public static final ModuleArray jagtheoraStep = JAGTHEORA;
}
