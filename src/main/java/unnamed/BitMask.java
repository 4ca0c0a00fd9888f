/*
 * Holds a fixed table of BitMask constants, each pairing an integer id with a bit count, plus
 * helpers that cut an int at that bit count: an unsigned right shift, one shifted left, and
 * masking to the low bits. Ids 1 through 81 are each given to exactly one constant. Most constants
 * come from the one-argument constructor and so carry a bit count of zero; eight in the static
 * block pass an explicit count. At construction the id is stored in three fields and the count in
 * one, each multiplied by a fixed constant, and every helper multiplies bitOffset by a second
 * constant before shifting.
 */
package unnamed;

public class BitMask {

   public static final BitMask MASK_3;
   static final BitMask MASK_2;
   public static final BitMask MASK_6;
   public static final BitMask MASK_4;
   public static final BitMask MASK_5;
   static final BitMask MASK_23;
   public static final BitMask MASK_63;
   public static final BitMask MASK_8;
   static final BitMask MASK_25;
   static final BitMask MASK_27;
   public static final BitMask MASK_12;
   public static final BitMask MASK_61;
   static final BitMask MASK_53;
   public static final BitMask MASK_66;
   static final BitMask MASK_15;
   static final BitMask MASK_16;
   static final BitMask MASK_7;
   static final BitMask MASK_44;
   static final BitMask MASK_18;
   static final BitMask MASK_20;
   static final BitMask MASK_21;
   static final BitMask MASK_22;
   static final BitMask MASK_19;
   static final BitMask MASK_24;
   /**
    * MASK_1 and the named constants below are set by field initializers, which run before the
    * static block because they appear earlier in the class; the static block then sets each
    * remaining MASK_n.
    */
   public static final BitMask MASK_1 = new BitMask(1);
   /**
    * Groups the first commit reads only under these names; the code gives no numbers for them, so
    * they take ids that no MASK_n constant holds (own numbering): the record groups of
    * MessageHolder and TwoLevelCache, the definitions of DefinitionCache, the bit fields of
    * CacheBackedStore, and the special var domain of ActionType.
    */
   public static final BitMask DEFAULT_MASK = new BitMask(52);
   /**
    * Ids 52, 55 to 59, 71, 80 and 81 are the gaps in the MASK_n numbering, and these named
    * constants fill exactly those, so no two constants share an id.
    */
   public static final BitMask defaultIndex = new BitMask(55);
   public static final BitMask active = new BitMask(56);
   public static final BitMask activeMask = new BitMask(57);
   public static final BitMask MASK_SPECIAL = new BitMask(71);
   /** The inventory definitions of InventoryProvider; no number for them in the code either (own numbering). */
   public static final BitMask inventories = new BitMask(58);
   /** The head bar definitions (TileGrid) of SpriteCache; no number for them in the code either (own numbering). */
   public static final BitMask headbars = new BitMask(59);
   /** The hit mark definitions (EntityDefinition) of HeadbarProvider, apart from the head bars; own numbering too. */
   public static final BitMask hitmarks = new BitMask(81);
   /** The map scenes MessageBuilder loads (ComponentDefinition.current); no number for them in the code either (own numbering). */
   public static final BitMask mapScenes = new BitMask(80);
   public static final BitMask MASK_26;
   static final BitMask MASK_14;
   static final BitMask MASK_51;
   public static final BitMask MASK_29;
   public static final BitMask MASK_30;
   public static final BitMask MASK_13;
   static final BitMask MASK_37;
   public static final BitMask MASK_33;
   public static final BitMask MASK_34;
   public static final BitMask MASK_35;
   public static final BitMask MASK_36;
   static final BitMask MASK_47;
   static final BitMask MASK_28;
   static final BitMask MASK_39;
   static final BitMask MASK_40;
   static final BitMask MASK_41;
   static final BitMask MASK_42;
   static final BitMask MASK_43;
   static final BitMask MASK_17;
   static final BitMask MASK_45;
   static final BitMask MASK_38;
   public static final BitMask MASK_11;
   static final BitMask MASK_48;
   static final BitMask MASK_49;
   static final BitMask MASK_50;
   public static final BitMask MASK_31;
   public static final BitMask MASK_46;
   static final BitMask MASK_54;
   public static final BitMask MASK_60;
   public static final BitMask MASK_9;
   public static final BitMask MASK_62;
   public static final BitMask MASK_32;
   public static final BitMask MASK_64;
   public static final BitMask MASK_65;
   public static final BitMask MASK_69;
   public static final BitMask MASK_67;
   public static final BitMask MASK_68;
   public static final BitMask MASK_10;
   static final BitMask MASK_70;
   public static final BitMask MASK_72;
   static final BitMask MASK_73;
   static final BitMask MASK_74;
   public static final BitMask MASK_75;
   static final BitMask MASK_76;
   public static final BitMask MASK_77;
   static final BitMask MASK_78;
   static final BitMask MASK_79;
   /**
    * Holds the constructor's id times -1127756837, not a count of bits; groupId and id copy this
    * same stored product, so all three always read back alike.
    */
   public final int bitWidth;
   /** The same group id as bitWidth, under the name the record loaders read (groupId * -1909245869). */
   public final int groupId;
   /** The same group id again, under the name the head bar sprite cache reads (id * -1909245869). */
   public final int id;
   /**
    * Holds the bit count times -531323701. Each helper multiplies it by -1636196125, and Java uses
    * only the low five bits of that product as the shift distance. For a count of zero the product
    * is zero, so the shift helpers return value unchanged, the range helpers return 1 and the mask
    * helpers return 0.
    */
   final int bitOffset;


   static {
      MASK_2 = new BitMask(2);
      MASK_3 = new BitMask(3);
      MASK_4 = new BitMask(4);
      MASK_5 = new BitMask(5);
      // Only these eight constants (6, 8, 9, 10, 12, 13, 14 and 26) pass a nonzero count; changing
      // a count here changes every shift and mask taken through that constant.
      MASK_6 = new BitMask(6, 8);
      MASK_7 = new BitMask(7);
      MASK_8 = new BitMask(8, 8);
      MASK_9 = new BitMask(9, 7);
      MASK_10 = new BitMask(10, 8);
      MASK_11 = new BitMask(11);
      MASK_12 = new BitMask(12, 7);
      MASK_13 = new BitMask(13, 8);
      MASK_14 = new BitMask(14, 10);
      MASK_15 = new BitMask(15);
      MASK_16 = new BitMask(16);
      MASK_17 = new BitMask(17);
      MASK_18 = new BitMask(18);
      MASK_19 = new BitMask(19);
      MASK_20 = new BitMask(20);
      MASK_21 = new BitMask(21);
      MASK_22 = new BitMask(22);
      MASK_23 = new BitMask(23);
      MASK_24 = new BitMask(24);
      MASK_25 = new BitMask(25);
      MASK_26 = new BitMask(26, 5);
      MASK_27 = new BitMask(27);
      MASK_28 = new BitMask(28);
      MASK_29 = new BitMask(29);
      MASK_30 = new BitMask(30);
      MASK_31 = new BitMask(31);
      MASK_32 = new BitMask(32);
      MASK_33 = new BitMask(33);
      MASK_34 = new BitMask(34);
      MASK_35 = new BitMask(35);
      MASK_36 = new BitMask(36);
      MASK_37 = new BitMask(37);
      MASK_38 = new BitMask(38);
      MASK_39 = new BitMask(39);
      MASK_40 = new BitMask(40);
      MASK_41 = new BitMask(41);
      MASK_42 = new BitMask(42);
      MASK_43 = new BitMask(43);
      MASK_44 = new BitMask(44);
      MASK_45 = new BitMask(45);
      MASK_46 = new BitMask(46);
      MASK_47 = new BitMask(47);
      MASK_48 = new BitMask(48);
      MASK_49 = new BitMask(49);
      MASK_50 = new BitMask(50);
      MASK_51 = new BitMask(51);
      MASK_53 = new BitMask(53);
      MASK_54 = new BitMask(54);
      MASK_60 = new BitMask(60);
      MASK_61 = new BitMask(61);
      MASK_62 = new BitMask(62);
      MASK_63 = new BitMask(63);
      MASK_64 = new BitMask(64);
      MASK_65 = new BitMask(65);
      MASK_66 = new BitMask(66);
      MASK_67 = new BitMask(67);
      MASK_68 = new BitMask(68);
      MASK_69 = new BitMask(69);
      MASK_70 = new BitMask(70);
      MASK_72 = new BitMask(72);
      MASK_73 = new BitMask(73);
      MASK_74 = new BitMask(74);
      MASK_75 = new BitMask(75);
      MASK_76 = new BitMask(76);
      MASK_77 = new BitMask(77);
      MASK_78 = new BitMask(78);
      MASK_79 = new BitMask(79);
   }

   /**
    * Drops the low bits with an unsigned shift, so the high part is zero-filled even for negative
    * input: with a shift of 8, 0x1234 gives 0x12. extractHigh and shiftRightWithOffset have this
    * same body.
    */
   public int shiftRight(int value) {
      return value >>> this.bitOffset * -1636196125;
   }

   public int extractHigh(int value) {
      return value >>> this.bitOffset * -1636196125;
   }

   /**
    * Returns 1 shifted left by the shift distance, the same value rangeSize and rangeSizeAlt
    * return; the byte argument is never read. A RuntimeException is rethrown through
    * ExceptionWrapper.wrapException with a tag naming this method.
    */
   public int bitValue(byte ignored) {
      try {
         return 1 << this.bitOffset * -1636196125;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fl.m(" + ')');
      }
   }

   public int shiftRightWithOffset(int value, int ignored) {
      try {
         return value >>> this.bitOffset * -1636196125;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fl.f(" + ')');
      }
   }

   /**
    * Masks with one less than a power of two, keeping only the bits below the shift distance: with
    * a shift of 8, 0x1234 gives 0x34. applyMask, applyMaskRaw and applyMaskAlt compute the same
    * value without the wrapping catch.
    */
   public int maskLow(int value, int ignored) {
      try {
         return value & (1 << this.bitOffset * -1636196125) - 1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fl.d(" + ')');
      }
   }

   BitMask(int id) {
      this(id, 0);
   }

   public int rangeSize() {
      return 1 << this.bitOffset * -1636196125;
   }

   public int rangeSizeAlt() {
      return 1 << this.bitOffset * -1636196125;
   }

   /**
    * Package-private, so instances are made only inside this package; the static fields above are
    * the shared ones.
    */
   BitMask(int id, int bits) {
      try {
         this.bitWidth = -1127756837 * id;
         this.groupId = this.bitWidth;
         this.id = this.bitWidth;
         this.bitOffset = -531323701 * bits;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "fl.<init>(" + ')');
      }
   }

   public int applyMask(int value) {
      return value & (1 << this.bitOffset * -1636196125) - 1;
   }

   public int applyMaskRaw(int value) {
      return value & (1 << this.bitOffset * -1636196125) - 1;
   }

   public int applyMaskAlt(int value) {
      return value & (1 << this.bitOffset * -1636196125) - 1;
   }
}
