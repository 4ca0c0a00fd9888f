package unnamed;

/**
 * Immutable bit set. packed is stored multiplied by 1910764369 and every reader multiplies it by
 * 477443505 first, so the raw field cannot be tested or compared directly.
 */
public final class ModeFlags extends LinkedNode {
    public static final int FLAG_BIT0 = 0x1;
    public static final int FLAG_BIT1 = 0x2;
    public static final int FLAG_BIT2 = 0x4;
    public static final int FLAG_BIT3 = 0x8;
    public static final int FLAG_BIT4 = 0x10;
    public static final int FLAG_BIT5 = 0x20;
    public static final int FLAG_BIT6 = 0x40;
    /**
     * With packed 0, every bit test is false and the level bits read 0.
     */
    static final ModeFlags EMPTY = new ModeFlags(0, -1);
    public final int packed;
    public final int level;

    public final boolean isBit0Set() {
        return (1 & this.packed * 477443505) != 0;
    }

    public final boolean isBit22Set() {
        return (this.packed * 477443505 >> 22 & 1) != 0;
    }

    /**
     * Reads bit 1+bit, so bit 0 tests bit 1 and bit 5 tests bit 6.
     */
    public final boolean testOffsetBit(int bit) {
        return (this.packed * 477443505 >> 1 + bit & 1) != 0;
    }

    public final boolean isBit22SetFast() {
        return 0 != (this.packed * 477443505 >> 22 & 1);
    }

    public final boolean isBit21Set(int dummy) {
        try {
            return 0 != (this.packed * 477443505 >> 21 & 1);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("agq.c(").append(')').toString());
        }
    }

    /**
     * Bit 21, as the widget drawing reads it for the dragged widget: whether it may be dragged
     * onto others (isBit21Set, with the same int guard, has no other caller).
     */
    public final boolean canDrag(int dummy) {
        return this.isBit21Set(dummy);
    }

    public final boolean isLowBitSet() {
        return (1 & this.packed * 477443505) != 0;
    }

    public final boolean isBit0SetChecked(byte dummy) {
        try {
            return (1 & this.packed * 477443505) != 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("agq.m(").append(')').toString());
        }
    }

    public final boolean isBit22SetChecked(byte dummy) {
        try {
            return 0 != (this.packed * 477443505 >> 22 & 1);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("agq.n(").append(')').toString());
        }
    }

    public final boolean isBit23SetChecked(int dummy) {
        try {
            return 0 != (this.packed * 477443505 >> 23 & 1);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("agq.o(").append(')').toString());
        }
    }

    /**
     * Three bits, 18 to 20, giving 0 to 7. The mask drops any sign carried in by the shift.
     */
    public final int getLevelBits(byte dummy) {
        try {
            return this.packed * 477443505 >> 18 & 7;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("agq.x(").append(')').toString());
        }
    }

    public final int getPackedValue() {
        return ObjectDefinition2.extractTypeBits(this.packed * 477443505, 1846322694);
    }

    public final int getLevelValue() {
        return this.packed * 477443505 >> 18 & 7;
    }

    /**
     * Same offset as testOffsetBit: bit n reads bit n+1.
     */
    public final boolean testShiftedBit(int bit) {
        return (this.packed * 477443505 >> 1 + bit & 1) != 0;
    }

    public ModeFlags(int packed, int level) {
        try {
            this.packed = packed * 1910764369;
            // level is stored multiplied by -215775125; nothing here decodes it.
            this.level = level * -215775125;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("agq.<init>(").append(')').toString());
        }
    }

    public final boolean isBit22Flag() {
        return 0 != (this.packed * 477443505 >> 22 & 1);
    }

    public final boolean isBit22Active() {
        return 0 != (this.packed * 477443505 >> 22 & 1);
    }

    /** Whether option bit (1 + option) is set; same as isOffsetBitSet. */
    public final boolean checkFlag(int option, byte dummy) {
        return this.isOffsetBitSet(option, dummy);
    }

    /**
     * Same offset as testOffsetBit, with RuntimeExceptions wrapped.
     */
    public final boolean isOffsetBitSet(int bit, byte dummy) {
        try {
            return (this.packed * 477443505 >> 1 + bit & 1) != 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("agq.f(").append(')').toString());
        }
    }

    /** Bit 0, as the menu reads it: the component takes the continue option. */
    public final boolean isEnabled(byte dummy) {
        return this.isBit0SetChecked(dummy);
    }

    /**
     * Bit 22, as the menu reads it: the component can be the target of the selected item or spell.
     * Called with a byte guard like agq.n (isBit22SetChecked); bit 23 (agq.o) takes an int guard.
     */
    public final boolean isHighlighted(byte dummy) {
        return this.isBit22SetChecked(dummy);
    }

    public final boolean isBit23Set() {
        return 0 != (this.packed * 477443505 >> 23 & 1);
    }

    public final int getLevel() {
        return this.packed * 477443505 >> 18 & 7;
    }

    public final boolean testBitOffset(int bit) {
        return (this.packed * 477443505 >> 1 + bit & 1) != 0;
    }

   /** Same as getBitCount: the target bits 11 to 17 (the component settings op of Container2). */
   public final int getValue(int dummy) {
      return getBitCount(dummy);
   }

   /**
    * Same as getBitCount: the by-id form of that op (ScriptOps2.pushClientValue) reads it under
    * this name; of the readers here only getBitCount takes an int guard.
    */
   public final int getClientValue(int dummy) {
      return getBitCount(dummy);
   }

   public final int getBitCount(int dummy) {
      try {
         return ObjectDefinition2.extractTypeBits(this.packed * 477443505, 355269322);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("agq.d(").append(')').toString());
      }
   }

   /**
    * Steps Platform.fallbackHook to the next entry of GameLoader.stages unless it is already the
    * last. Always returns 100.
    */
   static int advanceNext(int dummy) {
      try {
         int current = -1228652955 * Platform.fallbackHook.id;
         if(current < GameLoader.stages.length - 1) {
            Platform.fallbackHook = GameLoader.stages[current + 1];
         }

         return 100;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("agq.o(").append(')').toString());
      }
   }

   /**
    * Seven bits, 11 to 17: 0x3F800 gives 127 and 0x800 gives 1.
    */
   static final int extractField11(int value) {
      return value >> 11 & 127;
   }
}
