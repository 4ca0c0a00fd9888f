/*
 * Holds one definition record decoded from a byte stream of opcode-tagged fields, together with
 * shading values derived from it and several unrelated static helpers. readAll and readUntilEnd
 * read an opcode byte, stop at 0, and hand every other opcode to readField, which reads that
 * opcode's payload into fields. readFieldBasic, readFieldCompact and readFieldModern decode the
 * same opcodes in the same layouts. Once the fields are filled, computeShading, computeShadingSafe
 * and recomputeShading split the two packed colours into channels and derive deltas, scaled
 * offsets and tint offsets from them, so running them before any read works only from the
 * constructor's defaults. The static helpers pop values from a ScriptState int stack, test
 * characters, extract a bit field and reset the cache that every instance shares.
 */
package unnamed;

// Integer fields are stored multiplied by a constant key; every read multiplies by its inverse.
public class ObjectDefinition2 {
   /** The 256-entry shade table Layout shares with TextDefinition.sineTable and LocType.shadeTable. */
   public static short[] colorTable;
   /**
    * Shared by every instance and created in the static block. reloadCache, flushCache and
    * clearCache all reset it through the same resetChecked call.
    */
   static ObjectCache cache;
   public static final int MODE_PRIMARY = 1;
   public int clipX;
   public int[] spareValues;
   /**
    * The four short fields set by opcode 1 hold the read value multiplied by 8, and unlike the int
    * fields they are not multiplied by a key.
    */
   public short doubleSided;
   public short textureFrontColor;
   public short editorVisible;
   public int tintB;
   public int offsetY;
   public int offsetX;
   public int mask;
   public int scaledWidth;
   public int alphaA;
   public boolean depthTest;
   public int mapIconX;
   static final int MODE_NONE = 0;
   public int secondaryValue;
   int heightOffset;
   /**
    * Packed colour read by opcode 6. The shading methods treat bits 24-31 as alpha, 16-23 as red,
    * 8-15 as green and 0-7 as blue, and use it as the start of each channel's range.
    */
   int color1;
   /**
    * End of each channel's range, packed in the same layout as color1.
    */
   int color2;
   public boolean enabled;
   /**
    * Read by opcode 18. When it decodes to zero, the shading methods skip the offset block.
    * Otherwise its four bytes give a target value per channel, in the same layout as color1.
    */
   public int contourFlags;
   int collisionMask2;
   /**
    * Filled by opcode 9 with raw shorts. The entries are not multiplied by a key.
    */
   public int[] edges;
   public int overlayId;
   public int mapIconY;
   public boolean alwaysActive;
   public int vtfTextureSizeSrcY;
   /**
    * Opcode 22 sets this from a signed int. The shading methods derive tintOffsetA only when it
    * does not decode to -1.
    */
   public int priority;
   int texturePaletteId;
   public static final int MODE_SECONDARY = 2;
   public int[] textureGroups;
   public int redDelta;
   public boolean fogEnabled;
   public int animationDelay;
   public int mDelay;
   public int paletteIndex;
   public boolean primaryEnabled;
   public boolean secondaryEnabled;
   public int primaryValue;
   public int alphaDelta;
   public boolean additive;
   public static final int UNSET = -1;
   public int textureId;
   public int vtfTextureDst;
   int lightA;
   public int lightStyle;
   public int lightB;
   public int blueDelta;
   int tintA;
   public int cullMode;
   public int vtfTextureSizeDstX;
   public boolean visible;
   public boolean persistent;
   public int[] textureMask;
   public int redA;
   public int blendMode;
   /**
    * The shading methods set this to true when either delay field decodes to -1 or higher. In this
    * class only the constructor sets it to false.
    */
   public boolean needsRecalc;
   public int greenA;
   int greenB;
   public int greenDelta;
   public int blueA;
   int blueB;
   int scaleB;
   public short animationStep;
   int redB;
   public int scaledHeight;
   public int tintSum;
   public int brushes;
   public int offsetXScaled;
   public int offsetZScaled;
   public int offsetYScaled;
   public int offsetWScaled;
   /**
    * scaledLengthA and scaledLengthB are lengths scaled by brushes, used as the divisors for
    * tintOffsetA and tintOffsetB. A zero result is replaced before the division.
    */
   public int scaledLengthA;
   public int tintOffsetA;
   public int scaledLengthB;
   public int tintOffsetB;
   public int lightSum;
   int alphaB;

   // Splits color1/color2 into channels and derives the per-step changes.
   void computeShading() {
      // A delay that decodes to -1 or higher marks the record for recalculation. The delays come
      // from signed bytes in the range -128 to 127, so any value of -2 or below leaves the flag as
      // it was.
      if(this.animationDelay * 994425637 > -2 || -1066306869 * this.mDelay > -2) {
         this.needsRecalc = true;
      }

      // Each channel's start comes from color1 and its end from color2, and the delta is end minus
      // start. For example, red going from 100 to 200 gives redDelta 100.
      this.redA = 1815603445 * (920509685 * this.color1 >> 16 & 255);
      this.redB = (-996663291 * this.color2 >> 16 & 255) * -541124615;
      this.redDelta = this.redB * 2012126113 - this.redA * 1774731413;
      this.greenA = (920509685 * this.color1 >> 8 & 255) * 1348944893;
      this.greenB = (-996663291 * this.color2 >> 8 & 255) * 395404995;
      this.greenDelta = -1994968015 * this.greenB - this.greenA * 564695439;
      this.blueA = 2104962891 * (this.color1 * 920509685 & 255);
      this.blueB = (this.color2 * -996663291 & 255) * -1244750539;
      this.blueDelta = 875593487 * this.blueB - this.blueA * -760986767;
      // Alpha is shifted by 24 and then masked with & 255, so a negative packed colour still
      // yields a value from 0 to 255.
      this.alphaA = (920509685 * this.color1 >> 24 & 255) * 1648360909;
      this.alphaB = -1279917125 * (this.color2 * -996663291 >> 24 & 255);
      this.alphaDelta = this.alphaB * 1767686879 - this.alphaA * -542244743;
      // When contourFlags decodes to zero, this block is skipped and the four offset fields keep
      // their earlier values.
      if(this.contourFlags * 1695272237 != 0) {
         // Both divisors scale a byte-sized field by brushes as a percentage. For example, brushes
         // 50 and collisionMask2 40 give 50 * 40 / 100 = 20 for scaledWidth.
         this.scaledWidth = 514324037 * this.brushes * (this.collisionMask2 * -370850541) / 100 * -1737755095;
         this.scaledHeight = this.texturePaletteId * 659168365 * (514324037 * this.brushes) / 100 * 778618341;
         // A zero width is swapped for a fixed stored value before it serves as the divisor for
         // the next three offsets.
         if(this.scaledWidth * -1104148967 == 0) {
            this.scaledWidth = -1737755095;
         }

         // Each offset is the target channel minus the channel midpoint (start + delta / 2),
         // shifted left 8 and divided by the width. For example, target red 250 with start 100 and
         // delta 100 gives midpoint 150, and (100 << 8) / 20 = 1280.
         this.offsetXScaled = 1231497449 * (((1695272237 * this.contourFlags >> 16 & 255) - (78611293 * this.redA + this.redDelta * 1484529065 / 2) << 8) / (this.scaledWidth * -1104148967));
         this.offsetZScaled = -1417036807 * (((this.contourFlags * 1695272237 >> 8 & 255) - (-76598955 * this.greenA + this.greenDelta * 279745755 / 2) << 8) / (-1104148967 * this.scaledWidth));
         this.offsetYScaled = -275315357 * (((this.contourFlags * 1695272237 & 255) - (this.blueA * 2041209443 + -37949165 * this.blueDelta / 2) << 8) / (this.scaledWidth * -1104148967));
         // scaledHeight gets the same zero guard and is the divisor only for the alpha offset.
         if(-750718995 * this.scaledHeight == 0) {
            this.scaledHeight = 778618341;
         }

         this.offsetWScaled = -1325957743 * (((this.contourFlags * 1695272237 >> 24 & 255) - (-383961339 * this.alphaA + -638500883 * this.alphaDelta / 2) << 8) / (this.scaledHeight * -750718995));
         // Each offset then moves 4 toward zero when it is positive and 4 upward otherwise. So
         // 1280 becomes 1276, -1280 becomes -1276, and 0 becomes 4.
         this.offsetXScaled += (-1851773095 * this.offsetXScaled > 0?-4:4) * 1231497449;
         this.offsetZScaled += (-1398663607 * this.offsetZScaled > 0?-4:4) * -1417036807;
         this.offsetYScaled += (1943708747 * this.offsetYScaled > 0?-4:4) * -275315357;
         this.offsetWScaled += -1325957743 * (-1161108623 * this.offsetWScaled > 0?-4:4);
      }

      // Runs only when priority does not decode to -1.
      if(this.priority * 246369095 != -1) {
         this.scaledLengthA = this.scaleB * 1832469739 * (this.brushes * 514324037) / 100 * -146262419;
         if(1490305893 * this.scaledLengthA == 0) {
            this.scaledLengthA = -146262419;
         }

         // priority minus the midpoint of offsetY and offsetX, divided by the scaled length. For
         // example, offsetY 10 and offsetX 30 give midpoint 10 + 20 / 2 = 20, priority 120 leaves
         // 100, and a length of 5 gives 20. Integer division truncates toward zero.
         this.tintOffsetA = 1693971471 * ((this.priority * 246369095 - (103826225 * this.offsetY + (this.offsetX * -595714259 - this.offsetY * 103826225) / 2)) / (this.scaledLengthA * 1490305893));
      }

      // Follows the same pattern, keyed on clipX. The midpoint is mapIconX + (mapIconY - mapIconX)
      // / 2, and the divisor is heightOffset * brushes / 100, with the same zero guard.
      if(this.clipX * -210087181 != -1) {
         this.scaledLengthB = this.heightOffset * -1986816157 * (514324037 * this.brushes) / 100 * -2055682531;
         if(0 == this.scaledLengthB * -518378443) {
            this.scaledLengthB = -2055682531;
         }

         this.tintOffsetB = 121753785 * ((this.clipX * -210087181 - ((-1292909939 * this.mapIconY - this.mapIconX * -1397050851) / 2 + this.mapIconX * -1397050851)) / (this.scaledLengthB * -518378443));
      }

      // Recomputed on every call by combining the two stored light values from opcode 35 and the
      // two tint values from opcode 29.
      this.lightSum = -1950746159 * this.lightA - 1198723971 * this.lightB;
      this.tintSum = -1036085999 * this.tintA - -1045624453 * this.tintB;
   }

   /**
    * Resets the shared cache. flushCache and clearCache make the identical call.
    */
   public static void reloadCache() {
      cache.resetChecked(1275949640);
   }

   /**
    * Same computation as computeShading. Any RuntimeException is rethrown wrapped by
    * ExceptionWrapper with a fixed tag string, so callers see the wrapper rather than the raw
    * exception.
    */
   void computeShadingSafe(int unusedArg) {
      try {
         if(this.animationDelay * 994425637 > -2 || -1066306869 * this.mDelay > -2) {
            this.needsRecalc = true;
         }

         this.redA = 1815603445 * (920509685 * this.color1 >> 16 & 255);
         this.redB = (-996663291 * this.color2 >> 16 & 255) * -541124615;
         this.redDelta = this.redB * 2012126113 - this.redA * 1774731413;
         this.greenA = (920509685 * this.color1 >> 8 & 255) * 1348944893;
         this.greenB = (-996663291 * this.color2 >> 8 & 255) * 395404995;
         this.greenDelta = -1994968015 * this.greenB - this.greenA * 564695439;
         this.blueA = 2104962891 * (this.color1 * 920509685 & 255);
         this.blueB = (this.color2 * -996663291 & 255) * -1244750539;
         this.blueDelta = 875593487 * this.blueB - this.blueA * -760986767;
         this.alphaA = (920509685 * this.color1 >> 24 & 255) * 1648360909;
         this.alphaB = -1279917125 * (this.color2 * -996663291 >> 24 & 255);
         this.alphaDelta = this.alphaB * 1767686879 - this.alphaA * -542244743;
         if(this.contourFlags * 1695272237 != 0) {
            this.scaledWidth = 514324037 * this.brushes * (this.collisionMask2 * -370850541) / 100 * -1737755095;
            this.scaledHeight = this.texturePaletteId * 659168365 * (514324037 * this.brushes) / 100 * 778618341;
            if(this.scaledWidth * -1104148967 == 0) {
               this.scaledWidth = -1737755095;
            }

            this.offsetXScaled = 1231497449 * (((1695272237 * this.contourFlags >> 16 & 255) - (78611293 * this.redA + this.redDelta * 1484529065 / 2) << 8) / (this.scaledWidth * -1104148967));
            this.offsetZScaled = -1417036807 * (((this.contourFlags * 1695272237 >> 8 & 255) - (-76598955 * this.greenA + this.greenDelta * 279745755 / 2) << 8) / (-1104148967 * this.scaledWidth));
            this.offsetYScaled = -275315357 * (((this.contourFlags * 1695272237 & 255) - (this.blueA * 2041209443 + -37949165 * this.blueDelta / 2) << 8) / (this.scaledWidth * -1104148967));
            if(-750718995 * this.scaledHeight == 0) {
               this.scaledHeight = 778618341;
            }

            this.offsetWScaled = -1325957743 * (((this.contourFlags * 1695272237 >> 24 & 255) - (-383961339 * this.alphaA + -638500883 * this.alphaDelta / 2) << 8) / (this.scaledHeight * -750718995));
            this.offsetXScaled += (-1851773095 * this.offsetXScaled > 0?-4:4) * 1231497449;
            this.offsetZScaled += (-1398663607 * this.offsetZScaled > 0?-4:4) * -1417036807;
            this.offsetYScaled += (1943708747 * this.offsetYScaled > 0?-4:4) * -275315357;
            this.offsetWScaled += -1325957743 * (-1161108623 * this.offsetWScaled > 0?-4:4);
         }

         if(this.priority * 246369095 != -1) {
            this.scaledLengthA = this.scaleB * 1832469739 * (this.brushes * 514324037) / 100 * -146262419;
            if(1490305893 * this.scaledLengthA == 0) {
               this.scaledLengthA = -146262419;
            }

            this.tintOffsetA = 1693971471 * ((this.priority * 246369095 - (103826225 * this.offsetY + (this.offsetX * -595714259 - this.offsetY * 103826225) / 2)) / (this.scaledLengthA * 1490305893));
         }

         if(this.clipX * -210087181 != -1) {
            this.scaledLengthB = this.heightOffset * -1986816157 * (514324037 * this.brushes) / 100 * -2055682531;
            if(0 == this.scaledLengthB * -518378443) {
               this.scaledLengthB = -2055682531;
            }

            this.tintOffsetB = 121753785 * ((this.clipX * -210087181 - ((-1292909939 * this.mapIconY - this.mapIconX * -1397050851) / 2 + this.mapIconX * -1397050851)) / (this.scaledLengthB * -518378443));
         }

         this.lightSum = -1950746159 * this.lightA - 1198723971 * this.lightB;
         this.tintSum = -1036085999 * this.tintA - -1045624453 * this.tintB;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "kk.x(" + ')');
      }
   }

   /**
    * Stores the archive in a static field of ModelData2, so each call replaces the archive for
    * everything that reads that field.
    */
   public static void setProvider(Archive archive) {
      ModelData2.archive = archive;
   }

   /**
    * Same reset as reloadCache.
    */
   public static void flushCache() {
      cache.resetChecked(1275949640);
   }

   /**
    * Same reset as reloadCache.
    */
   public static void clearCache() {
      cache.resetChecked(1275949640);
   }

   /**
    * Sets the defaults that the opcode readers override. Six flags start true, and opcodes 24, 26,
    * 32 and 34 clear enabled, visible, depthTest and fogEnabled. Opcodes 30, 33 and 36 set
    * alwaysActive, additive and persistent, which start false.
    */
   ObjectDefinition2() {
      try {
         this.mask = 0;
         this.priority = 617025929;
         this.scaleB = -1760659412;
         this.clipX = -18486843;
         this.heightOffset = -1689819828;
         this.enabled = true;
         this.collisionMask2 = 1143086732;
         this.texturePaletteId = -1902757004;
         this.overlayId = 338996973;
         this.animationDelay = 1879584422;
         this.mDelay = 1805531706;
         this.paletteIndex = 0;
         this.primaryEnabled = true;
         this.secondaryEnabled = true;
         this.primaryValue = -1589389831;
         this.secondaryValue = 1557956097;
         this.blendMode = 0;
         this.visible = true;
         this.textureId = -1619380805;
         this.lightB = 0;
         this.lightA = 0;
         this.lightStyle = 0;
         this.tintB = 0;
         this.tintA = 0;
         this.alwaysActive = false;
         this.depthTest = true;
         this.additive = false;
         this.fogEnabled = true;
         this.persistent = false;
         this.needsRecalc = false;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "kk.<init>(" + ')');
      }
   }

   /**
    * Decodes one opcode's payload from reader, assuming the opcode byte itself has already been
    * consumed. An opcode without a branch, such as 11 or anything above 36, reads nothing, so the
    * next byte is taken as the next opcode.
    */
   void readField(ByteReader reader, int opcode, int unusedArg) {
      try {
         if(1 == opcode) {
            // Reads four shorts, then multiplies each by 8 with a shift. The compound shift casts
            // back to short, so results beyond the short range wrap. For example, 100 becomes 800,
            // and 4096 would become -32768.
            this.doubleSided = (short)reader.readShort(2088539921);
            this.textureFrontColor = (short)reader.readShort(2044462561);
            this.editorVisible = (short)reader.readShort(-1091997339);
            this.animationStep = (short)reader.readShort(-1824945136);
            this.doubleSided <<= 3;
            this.textureFrontColor <<= 3;
            this.editorVisible <<= 3;
            this.animationStep <<= 3;
         } else if(opcode == 2) {
            // The byte is consumed to keep the stream aligned but is not stored.
            reader.readUnsignedByte((byte)-26);
         } else if(3 == opcode) {
            // Reads two signed ints, which the shading methods later use as the two ends of the
            // midpoint behind tintOffsetA.
            this.offsetY = reader.readIntSigned((byte)0) * 867186129;
            this.offsetX = reader.readIntSigned((byte)0) * -226588507;
         } else if(4 == opcode) {
            this.mask = reader.readUnsignedByte((byte)-71) * 2018006413;
            this.cullMode = reader.readSignedByte(1762965634) * -1778603729;
         } else if(5 == opcode) {
            // Reads one short and shifts it left 14 (12, then 2). The result is stored in mapIconY
            // and, re-keyed, in mapIconX. For example, an input of 3 gives 49152 for both.
            this.mapIconX = (this.mapIconY = (reader.readShort(843495122) << 12 << 2) * 134664261) * -443390159;
         } else if(6 == opcode) {
            // Start and end packed colours for the shading methods.
            this.color1 = reader.readIntSigned((byte)0) * 1021767517;
            this.color2 = reader.readIntSigned((byte)0) * 418360525;
         } else if(7 == opcode) {
            this.vtfTextureDst = reader.readShort(-1090597293) * 2028484241;
            this.brushes = reader.readShort(866170312) * 735816845;
         } else if(8 == opcode) {
            this.vtfTextureSizeSrcY = reader.readShort(322333557) * -1681534139;
            this.vtfTextureSizeDstX = reader.readShort(-719020026) * 2075496981;
         } else if(opcode == 9) {
            // Opcodes 9, 10 and 25 share one layout: a count byte (0-255) followed by that many
            // shorts. A count of 0 replaces any earlier array with an empty one.
            int count = reader.readUnsignedByte((byte)-55);
            this.edges = new int[count];

            for(int index = 0; index < count; ++index) {
               this.edges[index] = reader.readShort(-1708572965);
            }
         } else if(opcode == 10) {
            int count = reader.readUnsignedByte((byte)-52);
            this.textureGroups = new int[count];

            for(int index = 0; index < count; ++index) {
               this.textureGroups[index] = reader.readShort(1086607978);
            }
         } else if(12 == opcode) {
            // Read as a signed byte, so the delay ranges from -128 to 127. The shading methods
            // compare it against -2.
            this.animationDelay = reader.readSignedByte(370143694) * 1207691437;
         } else if(opcode == 13) {
            this.mDelay = reader.readSignedByte(429251696) * 1244717795;
         } else if(14 == opcode) {
            this.paletteIndex = reader.readShort(1532589262) * -1840421113;
         } else if(15 == opcode) {
            this.overlayId = reader.readShort(335333818) * -338996973;
         } else if(opcode == 16) {
            // Each flag is true only when its byte equals exactly 1. A value of 2, or any other,
            // reads as false.
            this.primaryEnabled = reader.readUnsignedByte((byte)-34) == 1;
            this.primaryValue = reader.readShort(-830958646) * 1589389831;
            this.secondaryValue = reader.readShort(-518187907) * -1557956097;
            this.secondaryEnabled = reader.readUnsignedByte((byte)-59) == 1;
         } else if(opcode == 17) {
            this.textureId = reader.readShort(-1796027694) * 1619380805;
         } else if(18 == opcode) {
            this.contourFlags = reader.readIntSigned((byte)0) * -1249572187;
         } else if(opcode == 19) {
            this.blendMode = reader.readUnsignedByte((byte)-39) * 675190495;
         } else if(opcode == 20) {
            this.collisionMask2 = reader.readUnsignedByte((byte)-90) * 1428770075;
         } else if(21 == opcode) {
            this.texturePaletteId = reader.readUnsignedByte((byte)-38) * 1011764581;
         } else if(22 == opcode) {
            this.priority = reader.readIntSigned((byte)0) * -617025929;
         } else if(opcode == 23) {
            this.scaleB = reader.readUnsignedByte((byte)35) * 2001028035;
         } else if(24 == opcode) {
            // Opcodes 24, 26, 30, 32, 33, 34 and 36 carry no payload and only set a flag.
            this.enabled = false;
         } else if(opcode == 25) {
            int count = reader.readUnsignedByte((byte)24);
            this.textureMask = new int[count];

            for(int index = 0; index < count; ++index) {
               this.textureMask[index] = reader.readShort(1484296646);
            }
         } else if(26 == opcode) {
            this.visible = false;
         } else if(opcode == 27) {
            // Uses the same left shift of 14 as opcodes 5 and 31. For example, a short of 1 gives
            // 16384.
            this.clipX = (reader.readShort(603903165) << 12 << 2) * 18486843;
         } else if(28 == opcode) {
            this.heightOffset = reader.readUnsignedByte((byte)53) * -317545909;
         } else if(29 == opcode) {
            // A mode byte of 0 means one value feeds both tintA and tintB. Any other mode reads
            // tintB first and then tintA.
            if(reader.readUnsignedByte((byte)13) == 0) {
               this.tintB = (this.tintA = reader.readShortOffset((byte)95) * -896400328) * 84244451;
            } else {
               this.tintB = reader.readShortOffset((byte)51) * -1400388184;
               this.tintA = reader.readShortOffset((byte)96) * -896400328;
            }
         } else if(30 == opcode) {
            this.alwaysActive = true;
         } else if(opcode == 31) {
            this.mapIconX = (reader.readShort(634146052) << 12 << 2) * -948723659;
            this.mapIconY = (reader.readShort(918995079) << 12 << 2) * 134664261;
         } else if(opcode == 32) {
            this.depthTest = false;
         } else if(opcode == 33) {
            this.additive = true;
         } else if(opcode == 34) {
            this.fogEnabled = false;
         } else if(35 == opcode) {
            if(reader.readUnsignedByte((byte)45) == 0) {
               // Mode 0 writes one value to both light fields and leaves lightStyle untouched.
               // Other modes read lightB, then lightA, then a lightStyle byte.
               this.lightB = (this.lightA = reader.readShortOffset((byte)60) * 1256596200) * -1815447269;
            } else {
               this.lightB = reader.readShortOffset((byte)3) * 1876252280;
               this.lightA = reader.readShortOffset((byte)36) * 1256596200;
               this.lightStyle = reader.readUnsignedByte((byte)25) * -201224657;
            }
         } else if(opcode == 36) {
            this.persistent = true;
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "kk.k(" + ')');
      }
   }

   /**
    * Decodes the same opcodes with the same payload layouts as readField, but without the wrapper,
    * so a RuntimeException from reader propagates unchanged.
    */
   void readFieldBasic(ByteReader reader, int opcode) {
      if(1 == opcode) {
         this.doubleSided = (short)reader.readShort(-1194572075);
         this.textureFrontColor = (short)reader.readShort(590540450);
         this.editorVisible = (short)reader.readShort(944405202);
         this.animationStep = (short)reader.readShort(-1994026173);
         this.doubleSided <<= 3;
         this.textureFrontColor <<= 3;
         this.editorVisible <<= 3;
         this.animationStep <<= 3;
      } else if(opcode == 2) {
         reader.readUnsignedByte((byte)8);
      } else if(3 == opcode) {
         this.offsetY = reader.readIntSigned((byte)0) * 867186129;
         this.offsetX = reader.readIntSigned((byte)0) * -226588507;
      } else if(4 == opcode) {
         this.mask = reader.readUnsignedByte((byte)46) * 2018006413;
         this.cullMode = reader.readSignedByte(826639578) * -1778603729;
      } else if(5 == opcode) {
         // As in readField, one shifted short lands in both mapIconY and mapIconX.
         this.mapIconX = (this.mapIconY = (reader.readShort(-759795102) << 12 << 2) * 134664261) * -443390159;
      } else if(6 == opcode) {
         this.color1 = reader.readIntSigned((byte)0) * 1021767517;
         this.color2 = reader.readIntSigned((byte)0) * 418360525;
      } else if(7 == opcode) {
         this.vtfTextureDst = reader.readShort(-1601565256) * 2028484241;
         this.brushes = reader.readShort(1506882697) * 735816845;
      } else if(8 == opcode) {
         this.vtfTextureSizeSrcY = reader.readShort(1266705582) * -1681534139;
         this.vtfTextureSizeDstX = reader.readShort(1197367992) * 2075496981;
      } else if(opcode == 9) {
         int count = reader.readUnsignedByte((byte)26);
         this.edges = new int[count];

         for(int index = 0; index < count; ++index) {
            this.edges[index] = reader.readShort(-64866419);
         }
      } else if(opcode == 10) {
         int count = reader.readUnsignedByte((byte)33);
         this.textureGroups = new int[count];

         for(int index = 0; index < count; ++index) {
            this.textureGroups[index] = reader.readShort(1784173213);
         }
      } else if(12 == opcode) {
         this.animationDelay = reader.readSignedByte(237843550) * 1207691437;
      } else if(opcode == 13) {
         this.mDelay = reader.readSignedByte(783405766) * 1244717795;
      } else if(14 == opcode) {
         this.paletteIndex = reader.readShort(-1243384641) * -1840421113;
      } else if(15 == opcode) {
         this.overlayId = reader.readShort(-591792911) * -338996973;
      } else if(opcode == 16) {
         this.primaryEnabled = reader.readUnsignedByte((byte)-55) == 1;
         this.primaryValue = reader.readShort(-1905908479) * 1589389831;
         this.secondaryValue = reader.readShort(-1639032498) * -1557956097;
         this.secondaryEnabled = reader.readUnsignedByte((byte)25) == 1;
      } else if(opcode == 17) {
         this.textureId = reader.readShort(-172123206) * 1619380805;
      } else if(18 == opcode) {
         this.contourFlags = reader.readIntSigned((byte)0) * -1249572187;
      } else if(opcode == 19) {
         this.blendMode = reader.readUnsignedByte((byte)-36) * 675190495;
      } else if(opcode == 20) {
         this.collisionMask2 = reader.readUnsignedByte((byte)26) * 1428770075;
      } else if(21 == opcode) {
         this.texturePaletteId = reader.readUnsignedByte((byte)-50) * 1011764581;
      } else if(22 == opcode) {
         this.priority = reader.readIntSigned((byte)0) * -617025929;
      } else if(opcode == 23) {
         this.scaleB = reader.readUnsignedByte((byte)112) * 2001028035;
      } else if(24 == opcode) {
         this.enabled = false;
      } else if(opcode == 25) {
         int count = reader.readUnsignedByte((byte)-1);
         this.textureMask = new int[count];

         for(int index = 0; index < count; ++index) {
            this.textureMask[index] = reader.readShort(908238583);
         }
      } else if(26 == opcode) {
         this.visible = false;
      } else if(opcode == 27) {
         this.clipX = (reader.readShort(-275620798) << 12 << 2) * 18486843;
      } else if(28 == opcode) {
         this.heightOffset = reader.readUnsignedByte((byte)73) * -317545909;
      } else if(29 == opcode) {
         if(reader.readUnsignedByte((byte)19) == 0) {
            this.tintB = (this.tintA = reader.readShortOffset((byte)31) * -896400328) * 84244451;
         } else {
            this.tintB = reader.readShortOffset((byte)59) * -1400388184;
            this.tintA = reader.readShortOffset((byte)106) * -896400328;
         }
      } else if(30 == opcode) {
         this.alwaysActive = true;
      } else if(opcode == 31) {
         this.mapIconX = (reader.readShort(-952884561) << 12 << 2) * -948723659;
         this.mapIconY = (reader.readShort(-899873737) << 12 << 2) * 134664261;
      } else if(opcode == 32) {
         this.depthTest = false;
      } else if(opcode == 33) {
         this.additive = true;
      } else if(opcode == 34) {
         this.fogEnabled = false;
      } else if(35 == opcode) {
         // As in readField, only the nonzero mode reads lightStyle. Mode 0 keeps its earlier
         // value.
         if(reader.readUnsignedByte((byte)-102) == 0) {
            this.lightB = (this.lightA = reader.readShortOffset((byte)49) * 1256596200) * -1815447269;
         } else {
            this.lightB = reader.readShortOffset((byte)14) * 1876252280;
            this.lightA = reader.readShortOffset((byte)92) * 1256596200;
            this.lightStyle = reader.readUnsignedByte((byte)27) * -201224657;
         }
      } else if(opcode == 36) {
         this.persistent = true;
      }

   }

   /**
    * The values come in groups of four: width, height, depth, refresh rate. The entry count is length / 4
    * rounded down, so 10 values give 2 entries and the last two values are ignored. Fewer than 4
    * values give an empty array.
    */
   public static WorldEntry[] decodeRegions(ScreenState screen, int opcode) {
      try {
         // Each entry consumes four consecutive ints from the screen's values.
         int[] values = screen.getValues(-1785363223);
         WorldEntry[] entries = new WorldEntry[values.length >> 2];

         for(int index = 0; index < entries.length; ++index) {
            WorldEntry entry = entries[index] = new WorldEntry();
            // index << 2 is the first value of an entry's group, so entry 1 reads values 4 through
            // 7. Each value is multiplied by its field's key as it is stored.
            entry.width = 1887816929 * values[index << 2];
            entry.height = 38194491 * values[(index << 2) + 1];
            entry.depth = -671919177 * values[2 + (index << 2)];
            entry.refreshRate = 1860089867 * values[3 + (index << 2)];
         }

         return entries;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "kk.m(" + ')');
      }
   }

   /**
    * Loops until an opcode byte of 0 and sends every other opcode to readField. The record is
    * complete only after that terminator, and the loop has no other exit besides an exception.
    */
   void readAll(ByteReader reader) {
      while(true) {
         int opcode = reader.readUnsignedByte((byte)-37);
         if(opcode == 0) {
            return;
         }

         this.readField(reader, opcode, -1813982730);
      }
   }

   /**
    * Same loop as readAll, except that exceptions are wrapped with this method's tag.
    */
   void readUntilEnd(ByteReader reader, int unusedArg) {
      try {
         while(true) {
            int opcode = reader.readUnsignedByte((byte)5);
            if(opcode == 0) {
               return;
            }

            this.readField(reader, opcode, -2068441999);
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "kk.d(" + ')');
      }
   }

   /**
    * Same body as computeShading. Offsets computed under a nonzero contourFlags stay in place if a
    * later call finds contourFlags zero.
    */
   void recomputeShading() {
      if(this.animationDelay * 994425637 > -2 || -1066306869 * this.mDelay > -2) {
         this.needsRecalc = true;
      }

      this.redA = 1815603445 * (920509685 * this.color1 >> 16 & 255);
      this.redB = (-996663291 * this.color2 >> 16 & 255) * -541124615;
      this.redDelta = this.redB * 2012126113 - this.redA * 1774731413;
      this.greenA = (920509685 * this.color1 >> 8 & 255) * 1348944893;
      this.greenB = (-996663291 * this.color2 >> 8 & 255) * 395404995;
      this.greenDelta = -1994968015 * this.greenB - this.greenA * 564695439;
      this.blueA = 2104962891 * (this.color1 * 920509685 & 255);
      this.blueB = (this.color2 * -996663291 & 255) * -1244750539;
      this.blueDelta = 875593487 * this.blueB - this.blueA * -760986767;
      this.alphaA = (920509685 * this.color1 >> 24 & 255) * 1648360909;
      this.alphaB = -1279917125 * (this.color2 * -996663291 >> 24 & 255);
      this.alphaDelta = this.alphaB * 1767686879 - this.alphaA * -542244743;
      if(this.contourFlags * 1695272237 != 0) {
         this.scaledWidth = 514324037 * this.brushes * (this.collisionMask2 * -370850541) / 100 * -1737755095;
         this.scaledHeight = this.texturePaletteId * 659168365 * (514324037 * this.brushes) / 100 * 778618341;
         if(this.scaledWidth * -1104148967 == 0) {
            this.scaledWidth = -1737755095;
         }

         this.offsetXScaled = 1231497449 * (((1695272237 * this.contourFlags >> 16 & 255) - (78611293 * this.redA + this.redDelta * 1484529065 / 2) << 8) / (this.scaledWidth * -1104148967));
         this.offsetZScaled = -1417036807 * (((this.contourFlags * 1695272237 >> 8 & 255) - (-76598955 * this.greenA + this.greenDelta * 279745755 / 2) << 8) / (-1104148967 * this.scaledWidth));
         this.offsetYScaled = -275315357 * (((this.contourFlags * 1695272237 & 255) - (this.blueA * 2041209443 + -37949165 * this.blueDelta / 2) << 8) / (this.scaledWidth * -1104148967));
         if(-750718995 * this.scaledHeight == 0) {
            this.scaledHeight = 778618341;
         }

         this.offsetWScaled = -1325957743 * (((this.contourFlags * 1695272237 >> 24 & 255) - (-383961339 * this.alphaA + -638500883 * this.alphaDelta / 2) << 8) / (this.scaledHeight * -750718995));
         this.offsetXScaled += (-1851773095 * this.offsetXScaled > 0?-4:4) * 1231497449;
         this.offsetZScaled += (-1398663607 * this.offsetZScaled > 0?-4:4) * -1417036807;
         this.offsetYScaled += (1943708747 * this.offsetYScaled > 0?-4:4) * -275315357;
         this.offsetWScaled += -1325957743 * (-1161108623 * this.offsetWScaled > 0?-4:4);
      }

      if(this.priority * 246369095 != -1) {
         this.scaledLengthA = this.scaleB * 1832469739 * (this.brushes * 514324037) / 100 * -146262419;
         if(1490305893 * this.scaledLengthA == 0) {
            this.scaledLengthA = -146262419;
         }

         this.tintOffsetA = 1693971471 * ((this.priority * 246369095 - (103826225 * this.offsetY + (this.offsetX * -595714259 - this.offsetY * 103826225) / 2)) / (this.scaledLengthA * 1490305893));
      }

      if(this.clipX * -210087181 != -1) {
         this.scaledLengthB = this.heightOffset * -1986816157 * (514324037 * this.brushes) / 100 * -2055682531;
         if(0 == this.scaledLengthB * -518378443) {
            this.scaledLengthB = -2055682531;
         }

         this.tintOffsetB = 121753785 * ((this.clipX * -210087181 - ((-1292909939 * this.mapIconY - this.mapIconX * -1397050851) / 2 + this.mapIconX * -1397050851)) / (this.scaledLengthB * -518378443));
      }

      this.lightSum = -1950746159 * this.lightA - 1198723971 * this.lightB;
      this.tintSum = -1036085999 * this.tintA - -1045624453 * this.tintB;
   }

   /**
    * Same opcode decoding as readField, without the exception wrapper.
    */
   void readFieldCompact(ByteReader reader, int opcode) {
      if(1 == opcode) {
         this.doubleSided = (short)reader.readShort(-84154205);
         this.textureFrontColor = (short)reader.readShort(141636889);
         this.editorVisible = (short)reader.readShort(-846160922);
         this.animationStep = (short)reader.readShort(1743536920);
         this.doubleSided <<= 3;
         this.textureFrontColor <<= 3;
         this.editorVisible <<= 3;
         this.animationStep <<= 3;
      } else if(opcode == 2) {
         reader.readUnsignedByte((byte)21);
      } else if(3 == opcode) {
         this.offsetY = reader.readIntSigned((byte)0) * 867186129;
         this.offsetX = reader.readIntSigned((byte)0) * -226588507;
      } else if(4 == opcode) {
         this.mask = reader.readUnsignedByte((byte)9) * 2018006413;
         this.cullMode = reader.readSignedByte(138892670) * -1778603729;
      } else if(5 == opcode) {
         this.mapIconX = (this.mapIconY = (reader.readShort(857667374) << 12 << 2) * 134664261) * -443390159;
      } else if(6 == opcode) {
         this.color1 = reader.readIntSigned((byte)0) * 1021767517;
         this.color2 = reader.readIntSigned((byte)0) * 418360525;
      } else if(7 == opcode) {
         this.vtfTextureDst = reader.readShort(746475590) * 2028484241;
         this.brushes = reader.readShort(122662499) * 735816845;
      } else if(8 == opcode) {
         this.vtfTextureSizeSrcY = reader.readShort(2056139992) * -1681534139;
         this.vtfTextureSizeDstX = reader.readShort(413235738) * 2075496981;
      } else if(opcode == 9) {
         int count = reader.readUnsignedByte((byte)15);
         this.edges = new int[count];

         for(int index = 0; index < count; ++index) {
            this.edges[index] = reader.readShort(-782666250);
         }
      } else if(opcode == 10) {
         int count = reader.readUnsignedByte((byte)43);
         this.textureGroups = new int[count];

         for(int index = 0; index < count; ++index) {
            this.textureGroups[index] = reader.readShort(-96365211);
         }
      } else if(12 == opcode) {
         this.animationDelay = reader.readSignedByte(-111738377) * 1207691437;
      } else if(opcode == 13) {
         this.mDelay = reader.readSignedByte(575489269) * 1244717795;
      } else if(14 == opcode) {
         this.paletteIndex = reader.readShort(-5636082) * -1840421113;
      } else if(15 == opcode) {
         this.overlayId = reader.readShort(-1713616734) * -338996973;
      } else if(opcode == 16) {
         this.primaryEnabled = reader.readUnsignedByte((byte)-9) == 1;
         this.primaryValue = reader.readShort(164312612) * 1589389831;
         this.secondaryValue = reader.readShort(565793101) * -1557956097;
         this.secondaryEnabled = reader.readUnsignedByte((byte)-42) == 1;
      } else if(opcode == 17) {
         this.textureId = reader.readShort(826189344) * 1619380805;
      } else if(18 == opcode) {
         this.contourFlags = reader.readIntSigned((byte)0) * -1249572187;
      } else if(opcode == 19) {
         this.blendMode = reader.readUnsignedByte((byte)47) * 675190495;
      } else if(opcode == 20) {
         this.collisionMask2 = reader.readUnsignedByte((byte)-33) * 1428770075;
      } else if(21 == opcode) {
         this.texturePaletteId = reader.readUnsignedByte((byte)-11) * 1011764581;
      } else if(22 == opcode) {
         this.priority = reader.readIntSigned((byte)0) * -617025929;
      } else if(opcode == 23) {
         this.scaleB = reader.readUnsignedByte((byte)53) * 2001028035;
      } else if(24 == opcode) {
         this.enabled = false;
      } else if(opcode == 25) {
         int count = reader.readUnsignedByte((byte)2);
         this.textureMask = new int[count];

         for(int index = 0; index < count; ++index) {
            this.textureMask[index] = reader.readShort(249886416);
         }
      } else if(26 == opcode) {
         this.visible = false;
      } else if(opcode == 27) {
         this.clipX = (reader.readShort(-1268403680) << 12 << 2) * 18486843;
      } else if(28 == opcode) {
         this.heightOffset = reader.readUnsignedByte((byte)5) * -317545909;
      } else if(29 == opcode) {
         // Mode 0 fills both tint fields from one read. Other modes take two reads, tintB first.
         if(reader.readUnsignedByte((byte)8) == 0) {
            this.tintB = (this.tintA = reader.readShortOffset((byte)73) * -896400328) * 84244451;
         } else {
            this.tintB = reader.readShortOffset((byte)18) * -1400388184;
            this.tintA = reader.readShortOffset((byte)66) * -896400328;
         }
      } else if(30 == opcode) {
         this.alwaysActive = true;
      } else if(opcode == 31) {
         this.mapIconX = (reader.readShort(744725583) << 12 << 2) * -948723659;
         this.mapIconY = (reader.readShort(-933593403) << 12 << 2) * 134664261;
      } else if(opcode == 32) {
         this.depthTest = false;
      } else if(opcode == 33) {
         this.additive = true;
      } else if(opcode == 34) {
         this.fogEnabled = false;
      } else if(35 == opcode) {
         if(reader.readUnsignedByte((byte)89) == 0) {
            this.lightB = (this.lightA = reader.readShortOffset((byte)50) * 1256596200) * -1815447269;
         } else {
            this.lightB = reader.readShortOffset((byte)33) * 1876252280;
            this.lightA = reader.readShortOffset((byte)111) * 1256596200;
            this.lightStyle = reader.readUnsignedByte((byte)38) * -201224657;
         }
      } else if(opcode == 36) {
         this.persistent = true;
      }

   }

   /**
    * Same opcode decoding as readField, without the exception wrapper.
    */
   void readFieldModern(ByteReader reader, int opcode) {
      if(1 == opcode) {
         this.doubleSided = (short)reader.readShort(-1564362363);
         this.textureFrontColor = (short)reader.readShort(-1660712243);
         this.editorVisible = (short)reader.readShort(-263993179);
         this.animationStep = (short)reader.readShort(176760092);
         this.doubleSided <<= 3;
         this.textureFrontColor <<= 3;
         this.editorVisible <<= 3;
         this.animationStep <<= 3;
      } else if(opcode == 2) {
         reader.readUnsignedByte((byte)-2);
      } else if(3 == opcode) {
         this.offsetY = reader.readIntSigned((byte)0) * 867186129;
         this.offsetX = reader.readIntSigned((byte)0) * -226588507;
      } else if(4 == opcode) {
         this.mask = reader.readUnsignedByte((byte)114) * 2018006413;
         this.cullMode = reader.readSignedByte(657869580) * -1778603729;
      } else if(5 == opcode) {
         this.mapIconX = (this.mapIconY = (reader.readShort(-1384379865) << 12 << 2) * 134664261) * -443390159;
      } else if(6 == opcode) {
         this.color1 = reader.readIntSigned((byte)0) * 1021767517;
         this.color2 = reader.readIntSigned((byte)0) * 418360525;
      } else if(7 == opcode) {
         this.vtfTextureDst = reader.readShort(-197779598) * 2028484241;
         this.brushes = reader.readShort(223006432) * 735816845;
      } else if(8 == opcode) {
         this.vtfTextureSizeSrcY = reader.readShort(-1583219808) * -1681534139;
         this.vtfTextureSizeDstX = reader.readShort(-419132108) * 2075496981;
      } else if(opcode == 9) {
         int count = reader.readUnsignedByte((byte)14);
         this.edges = new int[count];

         for(int index = 0; index < count; ++index) {
            this.edges[index] = reader.readShort(-1872812977);
         }
      } else if(opcode == 10) {
         int count = reader.readUnsignedByte((byte)89);
         this.textureGroups = new int[count];

         for(int index = 0; index < count; ++index) {
            this.textureGroups[index] = reader.readShort(383749347);
         }
      } else if(12 == opcode) {
         this.animationDelay = reader.readSignedByte(-920497001) * 1207691437;
      } else if(opcode == 13) {
         this.mDelay = reader.readSignedByte(1182264265) * 1244717795;
      } else if(14 == opcode) {
         this.paletteIndex = reader.readShort(-139688629) * -1840421113;
      } else if(15 == opcode) {
         this.overlayId = reader.readShort(-809599015) * -338996973;
      } else if(opcode == 16) {
         this.primaryEnabled = reader.readUnsignedByte((byte)-84) == 1;
         this.primaryValue = reader.readShort(-863610669) * 1589389831;
         this.secondaryValue = reader.readShort(739891201) * -1557956097;
         this.secondaryEnabled = reader.readUnsignedByte((byte)8) == 1;
      } else if(opcode == 17) {
         this.textureId = reader.readShort(-1129022992) * 1619380805;
      } else if(18 == opcode) {
         this.contourFlags = reader.readIntSigned((byte)0) * -1249572187;
      } else if(opcode == 19) {
         this.blendMode = reader.readUnsignedByte((byte)-61) * 675190495;
      } else if(opcode == 20) {
         this.collisionMask2 = reader.readUnsignedByte((byte)41) * 1428770075;
      } else if(21 == opcode) {
         this.texturePaletteId = reader.readUnsignedByte((byte)-16) * 1011764581;
      } else if(22 == opcode) {
         this.priority = reader.readIntSigned((byte)0) * -617025929;
      } else if(opcode == 23) {
         this.scaleB = reader.readUnsignedByte((byte)43) * 2001028035;
      } else if(24 == opcode) {
         this.enabled = false;
      } else if(opcode == 25) {
         int count = reader.readUnsignedByte((byte)51);
         this.textureMask = new int[count];

         for(int index = 0; index < count; ++index) {
            this.textureMask[index] = reader.readShort(-736712176);
         }
      } else if(26 == opcode) {
         this.visible = false;
      } else if(opcode == 27) {
         this.clipX = (reader.readShort(-2130080836) << 12 << 2) * 18486843;
      } else if(28 == opcode) {
         this.heightOffset = reader.readUnsignedByte((byte)31) * -317545909;
      } else if(29 == opcode) {
         if(reader.readUnsignedByte((byte)-70) == 0) {
            // In the single-value mode, tintB is re-keyed from the already stored tintA rather
            // than read again.
            this.tintB = (this.tintA = reader.readShortOffset((byte)55) * -896400328) * 84244451;
         } else {
            this.tintB = reader.readShortOffset((byte)38) * -1400388184;
            this.tintA = reader.readShortOffset((byte)69) * -896400328;
         }
      } else if(30 == opcode) {
         this.alwaysActive = true;
      } else if(opcode == 31) {
         this.mapIconX = (reader.readShort(787934556) << 12 << 2) * -948723659;
         this.mapIconY = (reader.readShort(-1259649609) << 12 << 2) * 134664261;
      } else if(opcode == 32) {
         this.depthTest = false;
      } else if(opcode == 33) {
         this.additive = true;
      } else if(opcode == 34) {
         this.fogEnabled = false;
      } else if(35 == opcode) {
         if(reader.readUnsignedByte((byte)99) == 0) {
            this.lightB = (this.lightA = reader.readShortOffset((byte)124) * 1256596200) * -1815447269;
         } else {
            this.lightB = reader.readShortOffset((byte)57) * 1876252280;
            this.lightA = reader.readShortOffset((byte)9) * 1256596200;
            this.lightStyle = reader.readUnsignedByte((byte)-46) * -201224657;
         }
      } else if(opcode == 36) {
         this.persistent = true;
      }

   }

   /**
    * This chooses the secondary widget when useSecondary is set, otherwise the primary, and
    * passes on that widget's interface and component ids.
    */
   static final void updateWidget(ScriptState state, byte unusedArg) {
      try {
         // If the chosen reference is null, the field access throws NullPointerException, which is
         // rethrown wrapped.
         WidgetRef widget = state.useSecondary?state.secondaryRef:state.primaryRef;
         // Passes the chosen reference's entity and context, along with the same state, to
         // Archive.executeMoveOp.
         Archive.executeMoveOp(widget.entity, widget.context, state, 917843283);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "kk.cg(" + ')');
      }
   }

   static final void handleTabChange(ScriptState state, int unusedArg) {
      try {
         // Pops the top int from the script stack.
         int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
         // Out-of-range values clamp to 0, not to the nearest bound. For example, both 300 and -1
         // become 0.
         if(value > 255 || value < 0) {
            value = 0;
         }

         // A value is written only when it differs from the current one, and only then is a
         // request sent and preferencesSaved cleared. Repeating the current value sends nothing.
         if(value != ObjectDefinition.options.weatherState.getValue(-1705139101)) {
            ObjectDefinition.options.setValue(ObjectDefinition.options.weatherState, value, (byte) -43);
            FlagSettings.sendRequest(-710046724);
            client.preferencesSaved = false;
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "kk.aoc(" + ')');
      }
   }

   public static boolean isAlphanumeric(char character, int unusedArg) {
      try {
         // Matches only ASCII 0-9 (48-57), A-Z (65-90) and a-z (97-122). Letters outside ASCII,
         // such as 'é', and all punctuation return false.
         return character >= 48 && character <= 57 || character >= 65 && character <= 90 || character >= 97 && character <= 122;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "kk.a(" + ')');
      }
   }

   static {
      // Created at class load, before any of the reset methods can run on it.
      cache = new ObjectCache(64);
   }

   static final int extractTypeBits(int value, int unusedArg) {
      try {
         // Returns bits 11 to 17 as a value from 0 to 127. For example, 0x1F800 gives 63. Higher
         // bits are masked off, so a negative input still yields 0 to 127.
         return value >> 11 & 127;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "kk.k(" + ')');
      }
   }

   static final void checkSelectedObject(EntityState entity, ScriptContext context, ScriptState state, byte unusedArg) {
      try {
         // This pops one int and stores it only if it matches one of four EntityState values. Any
         // other value leaves dragRenderMode unchanged.
         int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
         // Each accepted value is decoded from its EntityState field at comparison time, so
         // changing one of those fields changes what is accepted.
         if(EntityState.defaultDragMode * 2010514163 == value || EntityState.dragModeAlt * -1401905215 == value || value == -1201952775 * EntityState.dragHeld || value == 224192981 * EntityState.dragAnchored) {
            // The matched value is multiplied by this field's key as it is stored.
            entity.dragRenderMode = 1351407709 * value;
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "kk.iu(" + ')');
      }
   }

   public static int getDefaultPriority(int unusedArg) {
      try {
         // Always returns 10, whatever the argument.
         return 10;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "kk.c(" + ')');
      }
   }

}
