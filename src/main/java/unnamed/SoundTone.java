/*
 * Reads a tone description from a ByteReader in the constructor: flag bits, a position, a radius,
 * clamped envelope entries, a colour and a preset byte. It then creates an output segment in a
 * GfxContext. Afterwards the write methods turn a time value into a level from the selected
 * waveform (sine table, ramp, shared noise table, square or triangle) and push a level-derived
 * scale to that segment, so createOutput must have run first. Presets and the configure-style
 * setters overwrite the same four encoded fields that the write methods read. The static methods
 * at the end are separate helpers acting on script state, client state and string decoding.
 */
package unnamed;

// Int fields are stored multiplied by fixed constants; reads multiply by the inverse constant.
public class SoundTone {
   /**
    * Each entry packs a start in the high byte and a length in the low byte. The constructor
    * clamps both so start stays below the point count and start plus length never exceeds it.
    */
   short[] envelopePoints;
   int bias;
   int phaseOffset;
   int amplitude;
   int phaseStep;
   public int flags;
   boolean invertSample;
   boolean noiseEnabled;
   public int presetIndex;
   public static final int PRESET_NONE = 0;
   static final int PRESET_TWO = 2;
   static final int PRESET_THREE = 3;
   static final int PRESET_FOUR = 4;
   static final int PRESET_FIVE = 5;
   static final int PRESET_SEVEN = 7;
   static final int PRESET_EIGHT = 8;
   static final int PRESET_NINE = 9;
   static final int PRESET_TEN = 10;
   static final int PRESET_ELEVEN = 11;
   static final int PRESET_TWELVE = 12;
   static final int PRESET_THIRTEEN = 13;
   static final int PRESET_FOURTEEN = 14;
   static final int PRESET_FIFTEEN = 15;
   static final int PRESET_SIXTEEN = 16;
   public static final int PATCH_NONE = 31;
   int duration;
   /**
    * Set only by createOutput; the write methods dereference it, so they need the constructor to
    * have finished.
    */
   Bounds output;
   static final int SHAPE_TABLE = 1;
   static final int SHAPE_LINEAR = 2;
   static final int SHAPE_SINE = 3;
   static final int SHAPE_SQUARE = 4;
   static final int SHAPE_TRIANGLE = 5;
   static final int SHAPE_SAW = 6;
   int waveform;

   /**
    * Each of the three initialisers replaces the shared noise table read by waveform case 3, and
    * they differ only in the last argument, so whichever ran last decides the table.
    */
   static void initWaveTableA() {
      WaveTables.noise = ImageUtil.createSmoothedArray(2048, 35, 8, 8, 4, 0.4F, true, 2091508231);
   }

   static void initWaveTableB() {
      WaveTables.noise = ImageUtil.createSmoothedArray(2048, 35, 8, 8, 4, 0.4F, true, 1427183530);
   }

   static void initWaveTableC() {
      WaveTables.noise = ImageUtil.createSmoothedArray(2048, 35, 8, 8, 4, 0.4F, true, 1485457192);
   }

   /**
    * Stores each argument in its multiplied form without range checks; setParamsRaw and
    * setParamsFrom make the same assignments, and this one only adds the exception wrapping.
    */
   public void configure(int shape, int step, int level, int base, byte dummy) {
      try {
         this.waveform = shape * 1433917029;
         this.bias = -1955109291 * base;
         this.amplitude = 1889607219 * level;
         this.phaseStep = 388701775 * step;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rl.f(" + ')');
      }
   }

   /**
    * The phase is phaseOffset plus time times phaseStep divided by 50, wrapped to 0–2047; offset
    * 256, step 100 and time 30 give 256 + 3000/50 = 316. writeLevel and writeLevelAlt repeat the
    * same computation and differ only in the arguments passed to setScale and commit.
    */
   void writeSample(int time, boolean steady, int dummy) {
      try {
         int value;
         if(!steady) {
            // The division comes after the multiplication, so with step 1 the phase advances one
            // unit only every 50 time units.
            value = this.phaseOffset * 91475113 + time * (this.phaseStep * -628410193) / 50;
            value &= 2047;
            // Case 4 yields 0 below phase 1024 and 2048 from 1024 up. Case 5 rises as phase*2 and
            // then falls, so phase 1536 gives (2048-1536)*2 = 1024. Case 2 passes the phase
            // through, and any other waveform gives the constant 2048.
            switch(this.waveform * 491776877) {
            case 1:
               // The phase is scaled by 8 to index the sine table, reaching index 2047*8 = 16376
               // at the top of the range.
               value = 1024 + (TrigTable.SIN_TABLE[value << 3] >> 4);
               break;
            case 2:
               value = value;
               break;
            case 3:
               value = WaveTables.noise[value] >> 1;
               break;
            case 4:
               value = value >> 10 << 11;
               break;
            case 5:
               value = (value < 1024?value:2048 - value) << 1;
               break;
            default:
               value = 2048;
            }
         } else {
            // A steady call ignores time and waveform and uses the full level 2048, the same value
            // as the default case.
            value = 2048;
         }

         // Intensity is (amplitude*level >> 11) plus bias, divided by 2048; amplitude 2048, level
         // 1024 and bias 0 give 1024/2048 = 0.5.
         float intensity = (float)(((this.amplitude * -504427269 * value >> 11) + -1923979523 * this.bias)) / 2048.0F;
         this.output.setScale(intensity, 839458638);
         this.output.commit((byte)34);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rl.k(" + ')');
      }
   }

   public void setParamsRaw(int shape, int step, int level, int base) {
      this.waveform = shape * 1433917029;
      this.bias = -1955109291 * base;
      this.amplitude = 1889607219 * level;
      this.phaseStep = 388701775 * step;
   }

   public void setParamsFrom(int shape, int step, int level, int base) {
      this.waveform = shape * 1433917029;
      this.bias = -1955109291 * base;
      this.amplitude = 1889607219 * level;
      this.phaseStep = 388701775 * step;
   }

   /**
    * Same phase, level and intensity computation as writeSample, without the exception wrapping.
    */
   void writeLevel(int time, boolean steady) {
      int level;
      if(!steady) {
         int phase = this.phaseOffset * 91475113 + time * (this.phaseStep * -628410193) / 50;
         phase &= 2047;
         switch(this.waveform * 491776877) {
         case 1:
            level = 1024 + (TrigTable.SIN_TABLE[phase << 3] >> 4);
            break;
         case 2:
            level = phase;
            break;
         case 3:
            level = WaveTables.noise[phase] >> 1;
            break;
         case 4:
            level = phase >> 10 << 11;
            break;
         case 5:
            level = (phase < 1024?phase:2048 - phase) << 1;
            break;
         default:
            level = 2048;
         }
      } else {
         level = 2048;
      }

      float intensity = (float)(((this.amplitude * -504427269 * level >> 11) + -1923979523 * this.bias)) / 2048.0F;
      this.output.setScale(intensity, 1667671112);
      this.output.commit((byte)11);
   }

   void writeLevelAlt(int time, boolean steady) {
      int level;
      if(!steady) {
         int phase = this.phaseOffset * 91475113 + time * (this.phaseStep * -628410193) / 50;
         phase &= 2047;
         switch(this.waveform * 491776877) {
         case 1:
            level = 1024 + (TrigTable.SIN_TABLE[phase << 3] >> 4);
            break;
         case 2:
            level = phase;
            break;
         case 3:
            level = WaveTables.noise[phase] >> 1;
            break;
         case 4:
            level = phase >> 10 << 11;
            break;
         case 5:
            level = (phase < 1024?phase:2048 - phase) << 1;
            break;
         default:
            level = 2048;
         }
      } else {
         level = 2048;
      }

      float intensity = (float)(((this.amplitude * -504427269 * level >> 11) + -1923979523 * this.bias)) / 2048.0F;
      this.output.setScale(intensity, 1647659219);
      this.output.commit((byte)51);
   }

   /**
    * Preset values are written already in stored form, so they bypass the multiplication the
    * setters apply. Consecutive pairs such as 2 and 3 share waveform, bias and amplitude and
    * differ only in phaseStep. Any index outside 2–16, including 0, lands on the default, which
    * sets waveform to 0 so the write methods fall back to their constant 2048 level.
    */
   void applyPreset(int dummy) {
      try {
         switch(this.presetIndex * 992846137) {
         case 2:
            this.waveform = 1433917029;
            this.bias = 0;
            this.amplitude = 150050816;
            this.phaseStep = 1492285440;
            break;
         case 3:
            this.waveform = 1433917029;
            this.bias = 0;
            this.amplitude = 150050816;
            this.phaseStep = -1310396416;
            break;
         case 4:
            this.waveform = 1440700820;
            this.bias = 0;
            this.amplitude = 150050816;
            this.phaseStep = 1492285440;
            break;
         case 5:
            this.waveform = 1440700820;
            this.bias = 0;
            this.amplitude = 150050816;
            this.phaseStep = 1674174464;
            break;
         case 6:
            this.waveform = 6783791;
            this.bias = 1426041088;
            this.amplitude = -480601856;
            this.phaseStep = 1492285440;
            break;
         case 7:
            this.waveform = 6783791;
            this.bias = 1426041088;
            this.amplitude = -480601856;
            this.phaseStep = -1310396416;
            break;
         case 8:
            this.waveform = 6783791;
            this.bias = -577154048;
            this.amplitude = -2072458240;
            this.phaseStep = 1492285440;
            break;
         case 9:
            this.waveform = 6783791;
            this.bias = -577154048;
            this.amplitude = -2072458240;
            this.phaseStep = -1310396416;
            break;
         case 10:
            this.waveform = 6783791;
            this.bias = -865731072;
            this.amplitude = 1111254528;
            this.phaseStep = 1492285440;
            break;
         case 11:
            this.waveform = 6783791;
            this.bias = -865731072;
            this.amplitude = 1111254528;
            this.phaseStep = -1310396416;
            break;
         case 12:
            this.waveform = -1427133238;
            this.bias = 0;
            this.amplitude = 150050816;
            this.phaseStep = 1492285440;
            break;
         case 13:
            this.waveform = -1427133238;
            this.bias = 0;
            this.amplitude = 150050816;
            this.phaseStep = 1674174464;
            break;
         case 14:
            this.waveform = 1433917029;
            this.bias = 1426041088;
            this.amplitude = -480601856;
            this.phaseStep = 1492285440;
            break;
         case 15:
            this.waveform = 1433917029;
            this.bias = -865731072;
            this.amplitude = 1111254528;
            this.phaseStep = -1310396416;
            break;
         case 16:
            this.waveform = 1433917029;
            this.bias = 1137464064;
            this.amplitude = -1591856384;
            this.phaseStep = 1674174464;
            break;
         default:
            this.bias = 0;
            this.waveform = 0;
            this.amplitude = 150050816;
            this.phaseStep = 1492285440;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rl.d(" + ')');
      }
   }

   /**
    * Replaces any earlier output; the segment is placed at x, y, z even though the constructor
    * reads them from the buffer in x, z, y order.
    */
   void createOutput(GfxContext context, int x, int y, int z, int radius, int colour, byte dummy) {
      try {
         this.output = context.newSegment(x, y, z, radius, colour, 1.0F);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rl.m(" + ')');
      }
   }

   /**
    * Every read advances the buffer, so the order of reads below fixes the format; moving one
    * misreads everything after it. duration holds the stored form of -1 until its value is read
    * near the end.
    */
   public SoundTone(GfxContext context, int sizeShift, ByteReader buffer, int positionShift) {
      try {
         this.duration = -2049717161;
         if(WaveTables.noise == null) {
            DimensionFlag.initRenderer(1644385691);
         }

         this.flags = buffer.readUnsignedByte((byte) 55) * 1489268683;
         // Bit 8 sets invertSample and bit 16 sets noiseEnabled, and only the low three bits stay
         // in flags; byte 0x1D sets both booleans and leaves flags at 5.
         this.invertSample = 0 != (-791101981 * this.flags & 8);
         this.noiseEnabled = (this.flags * -791101981 & 16) != 0;
         this.flags = (-791101981 * this.flags & 7) * 1489268683;
         int x = buffer.readShort(1037867175) << positionShift;
         int z = buffer.readShort(-2054175824) << positionShift;
         int y = buffer.readShort(-2146642088) << positionShift;
         int radius = buffer.readUnsignedByte((byte) -59);
         // A radius r gives 2r+1 envelope entries, so radius 2 gives 5.
         int pointCount = 2 * radius + 1;
         this.envelopePoints = new short[pointCount];

         int index;
         int packed;
         int start;
         for(index = 0; index < this.envelopePoints.length; ++index) {
            // The short cast sign-extends, so a value with its top bit set yields a huge start
            // after the unsigned shift, which the clamp below cuts to pointCount-1. With 5 points,
            // 0x0709 gives start 7 clamped to 4 and length 9 clamped to 1.
            packed = (short)buffer.readShort(2016604421);
            start = packed >>> 8;
            int length = packed & 255;
            if(start >= pointCount) {
               start = pointCount - 1;
            }

            if(length > pointCount - start) {
               length = pointCount - start;
            }

            this.envelopePoints[index] = (short)(start << 8 | length);
         }

         // The index, packed and start variables are reused here as 2^sizeShift, its half and the
         // segment radius (radius << sizeShift) + half; radius 2 with sizeShift 7 gives 256 + 64 =
         // 320.
         index = 1 << sizeShift;
         packed = index >> 1;
         start = (radius << sizeShift) + packed;
         // Exactly one short is read for the colour either way. It is a direct RGB palette index
         // when that palette exists, otherwise a shade index converted and masked to 16 bits for
         // the ARGB palette.
         int colour = ColorUtil.rgbPalette != null?ColorUtil.rgbPalette[buffer.readShort(-899942332)]:ColorUtil.argbPalette[ShadedDrawHelper.packShadeIndex(buffer.readShort(292690184), (byte) -20) & '\uffff'];
         int presetByte = buffer.readUnsignedByte((byte) 5);
         this.presetIndex = (presetByte & 31) * 999357705;
         // The low five bits choose the preset, and the top three bits shifted left by 3 give a
         // starting phase from 0 to 1792 in steps of 256; byte 0xA3 gives preset 3 and phase 1280.
         this.phaseOffset = ((presetByte & 224) << 3) * 811308953;
         // Preset 31 skips applyPreset and leaves waveform, bias, amplitude and phaseStep at zero,
         // so the write methods produce intensity 0 until a setter is called.
         if(this.presetIndex * 992846137 != 31) {
            this.applyPreset(-1244570671);
         }

         this.duration = buffer.readShortOffset((byte) 115) * 2049717161;
         this.createOutput(context, x, y, z, start, colour, (byte) 61);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rl.<init>(" + ')');
      }
   }

   /**
    * The float amount is truncated toward zero before blending, so 0.9 becomes 0 and -1.5 becomes
    * -1.
    */
   public static int scaleValue(int colourA, int colourB, float amount, short dummy) {
      try {
         return ObjectDefinition.blend(colourA, colourB, (int)amount, (byte) -85);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rl.w(" + ')');
      }
   }

   static final void runScriptOp(ScriptState state, int dummy) {
      try {
         // Operates on secondaryRef when useSecondary is set, and on primaryRef
         // otherwise.
         WidgetRef ref = state.useSecondary?state.secondaryRef:state.primaryRef;
         ObjectDefinition2.checkSelectedObject(ref.entity, ref.context, state, (byte) 47);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rl.ih(" + ')');
      }
   }

   static final void pushFieldValue(ScriptState state, int dummy) {
      try {
         // Pops the top int as the lookup id, then writes entry.scrollX back into the same slot,
         // so the stack depth ends unchanged; the size field is stepped in stored form both times.
         EntityState entry = ParamUtil.lookupEntry(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], 1529158249);
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = entry.scrollX * 446963101;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rl.rr(" + ')');
      }
   }

   static final void resetClientState(ScriptState state, int dummy) {
      try {
         Flags.resetGameState(true, 1363232046);
         InputMode.flushQueue(-1063332696);
         client.worldView.syncFromClient(30376274);
         FlagSettings.sendRequest(2013365728);
         // The flag is cleared only after the state reset, queue flush, view resync and request
         // have run.
         client.sessionActive = false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rl.asv(" + ')');
      }
   }

   static final void runScriptEvent(ScriptState state, int dummy) {
      try {
         // Chooses the reference the same way runScriptOp does before applying menu state to it.
         WidgetRef ref = state.useSecondary?state.secondaryRef:state.primaryRef;
         TextDefinition.applyMenuState(ref.entity, ref.context, state, -477679040);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rl.ib(" + ')');
      }
   }

   public static void openLinkDialog(int mode, int id, String name, String text, String link, String extra, int dummy) {
      try {
         // Forwards every argument unchanged and fills the remaining parameters with null and -1.
         Archive.registerWidget(mode, id, name, text, link, extra, null, -1, -1394151985);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rl.k(" + ')');
      }
   }

   static String readString(ByteReader buffer, int maxLength, int dummy) {
      try {
         try {
            // The declared length is capped at maxLength, so a longer string yields only its first
            // maxLength decoded bytes.
            int length = buffer.readSmartUnsigned(-351331511);
            if(length > maxLength) {
               length = maxLength;
            }

            byte[] bytes = new byte[length];
            // The position advances by the value decode returns, converted to stored form, rather
            // than by length.
            buffer.position += ReadUtils.fileStore.decode(buffer.data, 1474630517 * buffer.position, bytes, 0, length, 648902247) * -956111651;
            return Shared.decodeString(bytes, 0, length, -1066419344);
         } catch (Exception e) {
            // Any exception while reading or decoding yields this fixed fallback text instead of
            // propagating.
            return "Cabbage";
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "rl.k(" + ')');
      }
   }
}
