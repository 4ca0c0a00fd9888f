/*
 * Keeps the playback position of one frame sequence and applies it to a Model. A sequence is
 * loaded through the static SoundEffects.locCache. The int fields then track the current frame,
 * the frame after it, the time already spent in the current frame, a start delay and a repeat
 * count. The order the code relies on is this: set a sequence through changeSequence or one of its
 * wrappers, feed elapsed time to an advance method, then call a draw method. Each draw method
 * first loads the frame data into the primary slot, and into the mirror slot when dual, through
 * checkFrame. The two static helpers at the end move values between a ScriptState's int and object
 * stacks.
 */
package unnamed;

public class RegionData {

   public static final int MODE_IDLE = 0;
   public static final int MODE_FORWARD = 1;
   public static final int MODE_REVERSE = 2;
   public static ResourceCache sharedLoader;
   public static int frameCounter;
   // int fields are stored scaled; reads multiply by the inverse constant
   ConfigDefinition3 sequence;
   /**
    * Slot that receives the frames from paramIds; built in every constructor call.
    */
   final PlaybackSlot primary;
   /**
    * Second slot, fed from intValues; it exists only when the constructor got dual true, and each
    * use below is guarded by the dual flag.
    */
   final PlaybackSlot mirror;
   /**
    * Set true by the advance methods when playback runs off the end or reaches the repeat limit;
    * cleared whenever a sequence is started or restarted.
    */
   boolean finished;
   /**
    * Time still to wait before frames start moving; the advance methods use it up before touching
    * frameIndex.
    */
   int delayTicks;
   /**
    * Completed passes through the repeating tail, counted only in play mode 0 and compared against
    * sequence.colourA to end playback.
    */
   int repeatCount;
   /**
    * Position in paramIds and paramKeys of the frame being shown.
    */
   int frameIndex;
   /**
    * Time already spent in the current frame; the frame is left once this passes its paramKeys
    * duration.
    */
   int subOffset;
   /**
    * Frame following frameIndex, handed with it to applyFrame; set to the out-of-range marker when
    * there is no following frame.
    */
   int nextFrame;
   /**
    * Whether the mirror slot takes part; copyFrom can overwrite it with another instance's value.
    */
   boolean dual;
   /**
    * Play mode from changeSequence: 0 counts repeats, and 2 stops at the end instead of wrapping
    * back by rotationX.
    */
   int playMode;
   /**
    * When rotationX is -1, lets the frame after the last one be frame 0 in the nextFrame choice.
    */
   boolean looping;

   /**
    * Starts with no sequence, not finished, mode 0 and no looping; dual decides once whether a
    * mirror slot exists.
    */
   RegionData(boolean dual) {
      try {
         this.finished = false;
         this.dual = false;
         this.playMode = 0;
         this.looping = false;
         this.dual = dual;
         this.primary = new PlaybackSlot();
         if(this.dual) {
            this.mirror = new PlaybackSlot();
         } else {
            // A non-dual state has no mirror object, which is why every mirror access first checks
            // dual.
            this.mirror = null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.<init>()");
      }
   }

   /**
    * Writes the static cache that every sequence load and frame load in this class reads, so it
    * applies to all instances and must be set before a sequence is set or drawn.
    */
   public static void setProvider(LocCache cache) {
      SoundEffects.locCache = cache;
   }

   /**
    * Same effect as setProvider.
    */
   public static void setProviderAlt(LocCache cache) {
      SoundEffects.locCache = cache;
   }

   /**
    * Blends the current frames of two states in one Model call. Both must load their frames; the
    * && means the second is not tried when the first fails. Each side passes its own primary slot
    * model, offsets, time in frame and frame duration. Mirror slots take no part.
    */
   public static final void drawLinkedFirst(Model model, RegionData first, RegionData second) {
      if(first.checkFrame(-1057068202) && second.checkFrame(-2050081450)) {
         ConfigDefinition3 firstSequence = first.sequence;
         ConfigDefinition3 secondSequence = second.sequence;
         // The mask comes from the first sequence's model flags, or null when that sequence has no
         // model, and transparency is on if either sequence has it.
         model.animateBlended(first.primary.model, first.primary.offsetX * 1211178581, first.primary.offsetY, first.primary.offsetZ * 1982677459, first.subOffset * -2143045721, firstSequence.paramKeys[first.frameIndex * -677045929], second.primary.model, second.primary.offsetX * 1211178581, second.primary.offsetY, second.primary.offsetZ * 1982677459, second.subOffset * -2143045721, secondSequence.paramKeys[second.frameIndex * -677045929], firstSequence.model != null?firstSequence.model.enabledFlags:null, firstSequence.hasTransparency | secondSequence.hasTransparency);
      }

   }

   /**
    * Same checks and blended call as drawLinkedFirst.
    */
   public static final void drawLinkedSecond(Model model, RegionData first, RegionData second) {
      if(first.checkFrame(-1587130850) && second.checkFrame(-1515938432)) {
         ConfigDefinition3 firstSequence = first.sequence;
         ConfigDefinition3 secondSequence = second.sequence;
         model.animateBlended(first.primary.model, first.primary.offsetX * 1211178581, first.primary.offsetY, first.primary.offsetZ * 1982677459, first.subOffset * -2143045721, firstSequence.paramKeys[first.frameIndex * -677045929], second.primary.model, second.primary.offsetX * 1211178581, second.primary.offsetY, second.primary.offsetZ * 1982677459, second.subOffset * -2143045721, secondSequence.paramKeys[second.frameIndex * -677045929], firstSequence.model != null?firstSequence.model.enabledFlags:null, firstSequence.hasTransparency | secondSequence.hasTransparency);
      }

   }

   /**
    * Same checks and blended call as drawLinkedFirst.
    */
   public static final void drawLinkedThird(Model model, RegionData first, RegionData second) {
      if(first.checkFrame(-968838202) && second.checkFrame(-1565125434)) {
         ConfigDefinition3 firstSequence = first.sequence;
         ConfigDefinition3 secondSequence = second.sequence;
         model.animateBlended(first.primary.model, first.primary.offsetX * 1211178581, first.primary.offsetY, first.primary.offsetZ * 1982677459, first.subOffset * -2143045721, firstSequence.paramKeys[first.frameIndex * -677045929], second.primary.model, second.primary.offsetX * 1211178581, second.primary.offsetY, second.primary.offsetZ * 1982677459, second.subOffset * -2143045721, secondSequence.paramKeys[second.frameIndex * -677045929], firstSequence.model != null?firstSequence.model.enabledFlags:null, firstSequence.hasTransparency | secondSequence.hasTransparency);
      }

   }

   /**
    * Same checks and blended call as drawLinkedFirst.
    */
   public static final void drawLinkedFourth(Model model, RegionData first, RegionData second) {
      if(first.checkFrame(-1485979679) && second.checkFrame(-1836804720)) {
         ConfigDefinition3 firstSequence = first.sequence;
         ConfigDefinition3 secondSequence = second.sequence;
         model.animateBlended(first.primary.model, first.primary.offsetX * 1211178581, first.primary.offsetY, first.primary.offsetZ * 1982677459, first.subOffset * -2143045721, firstSequence.paramKeys[first.frameIndex * -677045929], second.primary.model, second.primary.offsetX * 1211178581, second.primary.offsetY, second.primary.offsetZ * 1982677459, second.subOffset * -2143045721, secondSequence.paramKeys[second.frameIndex * -677045929], firstSequence.model != null?firstSequence.model.enabledFlags:null, firstSequence.hasTransparency | secondSequence.hasTransparency);
      }

   }

   /**
    * Same checks and blended call as drawLinkedFirst.
    */
   public static final void drawLinkedFifth(Model model, RegionData first, RegionData second) {
      if(first.checkFrame(-1041522249) && second.checkFrame(-1284914383)) {
         ConfigDefinition3 firstSequence = first.sequence;
         ConfigDefinition3 secondSequence = second.sequence;
         model.animateBlended(first.primary.model, first.primary.offsetX * 1211178581, first.primary.offsetY, first.primary.offsetZ * 1982677459, first.subOffset * -2143045721, firstSequence.paramKeys[first.frameIndex * -677045929], second.primary.model, second.primary.offsetX * 1211178581, second.primary.offsetY, second.primary.offsetZ * 1982677459, second.subOffset * -2143045721, secondSequence.paramKeys[second.frameIndex * -677045929], firstSequence.model != null?firstSequence.model.enabledFlags:null, firstSequence.hasTransparency | secondSequence.hasTransparency);
      }

   }

   /**
    * Same checks and blended call as drawLinkedFirst.
    */
   public static final void drawLinkedSixth(Model model, RegionData first, RegionData second) {
      if(first.checkFrame(-1194143075) && second.checkFrame(-1421083157)) {
         ConfigDefinition3 firstSequence = first.sequence;
         ConfigDefinition3 secondSequence = second.sequence;
         model.animateBlended(first.primary.model, first.primary.offsetX * 1211178581, first.primary.offsetY, first.primary.offsetZ * 1982677459, first.subOffset * -2143045721, firstSequence.paramKeys[first.frameIndex * -677045929], second.primary.model, second.primary.offsetX * 1211178581, second.primary.offsetY, second.primary.offsetZ * 1982677459, second.subOffset * -2143045721, secondSequence.paramKeys[second.frameIndex * -677045929], firstSequence.model != null?firstSequence.model.enabledFlags:null, firstSequence.hasTransparency | secondSequence.hasTransparency);
      }

   }

   /**
    * Copies sequence, finished flag, dual flag, delay, repeat count, frame, next frame and time in
    * frame from another instance. playMode and looping keep this instance's values, and the slot
    * objects are not shared. Both instances store ints in the same scaled form, so values copy
    * across directly.
    */
   public final void copyFrom(RegionData source, int dummy) {
      try {
         this.sequence = source.sequence;
         this.finished = source.finished;
         this.dual = source.dual;
         this.delayTicks = 1 * source.delayTicks;
         this.repeatCount = source.repeatCount * 1;
         this.frameIndex = 1 * source.frameIndex;
         this.nextFrame = 1 * source.nextFrame;
         this.subOffset = source.subOffset * 1;
         // The slots still hold data for the frame before the copy, so they are refreshed to drop
         // it.
         this.updateSprites(1911311044);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.f()");
      }
   }

   /**
    * Same copy and refresh as copyFrom.
    */
   public final void copyStateFrom(RegionData source) {
      this.sequence = source.sequence;
      this.finished = source.finished;
      this.dual = source.dual;
      this.delayTicks = 1 * source.delayTicks;
      this.repeatCount = source.repeatCount * 1;
      this.frameIndex = source.frameIndex * 1;
      this.nextFrame = 1 * source.nextFrame;
      this.subOffset = 1 * source.subOffset;
      this.updateSprites(-698517280);
   }

   /**
    * Refreshes the primary slot, and the mirror too when dual. Called after every change of
    * sequence or frame, so drawing reloads the new frame instead of reusing the old one.
    */
   final void updateSprites(int dummy) {
      try {
         this.primary.refresh(1950619275);
         if(this.dual) {
            this.mirror.refresh(1185481829);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.af()");
      }
   }

   /**
    * Same refresh as updateSprites.
    */
   final void refreshSprites() {
      this.primary.refresh(1606069984);
      if(this.dual) {
         this.mirror.refresh(922299411);
      }

   }

   /**
    * Same refresh as updateSprites.
    */
   final void refreshSpritesAlt() {
      this.primary.refresh(2106277862);
      if(this.dual) {
         this.mirror.refresh(1375162791);
      }

   }

   /**
    * Same frame load as checkFrame: slots are filled for the current and next frame, and false
    * comes back with no sequence.
    */
   final boolean stepFrame() {
      if(this.sequence != null) {
         boolean loaded = this.primary.applyFrame(SoundEffects.locCache, this.sequence, this.frameIndex * -677045929, 587320071 * this.nextFrame, this.sequence.paramIds, (byte)2);
         if(loaded && this.dual && this.sequence.intValues != null) {
            this.mirror.applyFrame(SoundEffects.locCache, this.sequence, this.frameIndex * -677045929, this.nextFrame * 587320071, this.sequence.intValues, (byte)2);
         }

         return loaded;
      } else {
         return false;
      }
   }

   /**
    * The primary slot loads paramIds' entries for frameIndex and nextFrame through the shared
    * cache. Only when that succeeds, and the state is dual with intValues present, does the mirror
    * load from intValues. The result is the primary's alone, so a mirror load that fails still
    * leaves a true result.
    */
   final boolean checkFrame(int dummy) {
      try {
         if(this.sequence != null) {
            boolean loaded = this.primary.applyFrame(SoundEffects.locCache, this.sequence, this.frameIndex * -677045929, 587320071 * this.nextFrame, this.sequence.paramIds, (byte)2);
            if(loaded && this.dual && this.sequence.intValues != null) {
               this.mirror.applyFrame(SoundEffects.locCache, this.sequence, this.frameIndex * -677045929, this.nextFrame * 587320071, this.sequence.intValues, (byte)2);
            }

            return loaded;
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.ay()");
      }
   }

   /**
    * Reports whether playback has ended; only the advance methods set this true, apart from
    * copying.
    */
   public final boolean isFinished(byte dummy) {
      try {
         return this.finished;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.e()");
      }
   }

   /**
    * Same as isFinished.
    */
   public final boolean isComplete() {
      return this.finished;
   }

   /**
    * Same as isFinished.
    */
   public final boolean hasFinished() {
      return this.finished;
   }

   /**
    * Same as isFinished.
    */
   public final boolean isEnded() {
      return this.finished;
   }

   /**
    * Same as isFinished.
    */
   public final boolean isDone() {
      return this.finished;
   }

   /**
    * Same as isFinished.
    */
   public final boolean isDone(byte guard) {
      return this.finished;
   }

   /**
    * True for any nonzero delay, so a negative value stored through setDelay counts here although
    * the advance methods only wait on a positive one.
    */
   public final boolean hasDelay() {
      return this.delayTicks * -1902075839 != 0;
   }

   /**
    * Same test as hasDelay.
    */
   public final boolean hasDelayRemaining(int dummy) {
      try {
         return this.delayTicks * -1902075839 != 0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.j()");
      }
   }

   /**
    * Returns the delay in plain units, read back from its scaled storage.
    */
   public final int getDelay(int dummy) {
      try {
         return this.delayTicks * -1902075839;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.i()");
      }
   }

   /**
    * Zeroes the repeat count, so the colourA limit is counted from zero again on the next passes.
    */
   public final void resetRepeatCount(int dummy) {
      try {
         this.repeatCount = 0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.b()");
      }
   }

   /**
    * Same as resetRepeatCount.
    */
   public final void clearRepeats() {
      this.repeatCount = 0;
   }

   /**
    * Same as resetRepeatCount.
    */
   public final void resetRepeats() {
      this.repeatCount = 0;
   }

   /**
    * True while a sequence is set; most draw and flag methods do nothing without one.
    */
   public final boolean hasSequenceChecked(int dummy) {
      try {
         return this.sequence != null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.d()");
      }
   }

   /**
    * Same as hasSequenceChecked.
    */
   public final boolean hasSequence() {
      return this.sequence != null;
   }

   /**
    * Tells whether time ticks would carry playback past the current frame, without changing state.
    * It is false with no sequence, or when time does not exceed the delay. Otherwise it is true
    * when time minus delay plus subOffset exceeds the frame's duration, or when the sequence is
    * interactive. Example: delay 2, time 5, subOffset 4, duration 6 gives 3 + 4 = 7 > 6, so true.
    */
   public final boolean isTimeUp(int time) {
      int remaining;
      // The | runs both operands even with a null sequence, but that side reads only delayTicks;
      // the branch that reads sequence runs only when one is set.
      return this.sequence == null | (remaining = time - this.delayTicks * -1902075839) <= 0?false:(remaining + this.subOffset * -2143045721 > this.sequence.paramKeys[this.frameIndex * -677045929] | this.sequence.isInteractive);
   }

   /**
    * Same test as isTimeUp.
    */
   public final boolean isDelayElapsed(int time, byte dummy) {
      try {
         int remaining;
         return this.sequence == null | (remaining = time - this.delayTicks * -1902075839) <= 0?false:(remaining + this.subOffset * -2143045721 > this.sequence.paramKeys[this.frameIndex * -677045929] | this.sequence.isInteractive);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.u()");
      }
   }

   /**
    * Same test as isTimeUp.
    */
   public final boolean isReadyAt(int time) {
      int remaining;
      return this.sequence == null | (remaining = time - this.delayTicks * -1902075839) <= 0?false:(remaining + this.subOffset * -2143045721 > this.sequence.paramKeys[this.frameIndex * -677045929] | this.sequence.isInteractive);
   }

   /**
    * Same test as isTimeUp.
    */
   public final boolean hasElapsed(int time) {
      int remaining;
      return this.sequence == null | (remaining = time - this.delayTicks * -1902075839) <= 0?false:(remaining + this.subOffset * -2143045721 > this.sequence.paramKeys[this.frameIndex * -677045929] | this.sequence.isInteractive);
   }

   /**
    * Stores the delay in scaled form; advance, hasDelay and the delay getters read it back.
    */
   public final void setDelay(int delay) {
      this.delayTicks = delay * -928288831;
   }

   /**
    * Same as setDelay.
    */
   public final void setDelayCount(int delay) {
      this.delayTicks = delay * -928288831;
   }

   /**
    * Same as setDelay.
    */
   public final void setDelayTicks(int delay) {
      this.delayTicks = delay * -928288831;
   }

   /**
    * Same as setDelay.
    */
   public final void setDelayAmount(int delay) {
      this.delayTicks = delay * -928288831;
   }

   /**
    * Same as setDelay.
    */
   public final void setDelayValue(int delay) {
      this.delayTicks = delay * -928288831;
   }

   /**
    * Same as setDelay.
    */
   public final void setDelayChecked(int delay, short dummy) {
      try {
         this.delayTicks = delay * -928288831;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.p()");
      }
   }

   /**
    * Central setter that all setSequence forms reach. For a new id it loads the sequence and
    * clears repeats. It stores delay, mode and loop, and picks a start frame that is either random
    * or frame 0. It also fires onFrameEnter right away when there is no delay, clears finished and
    * refreshes the slots.
    */
   final void changeSequence(int sequenceId, int delay, int mode, boolean randomStart, boolean loop, int dummy) {
      try {
         // Asking for the id already playing does nothing, so repeated calls from a tick loop do
         // not restart the animation; with no sequence the current id reads as -1.
         if(sequenceId != this.getSequenceIdChecked(1255765753)) {
            // An id of -1 clears the sequence; the slots are still refreshed below.
            if(sequenceId != -1) {
               if(this.sequence != null && sequenceId == this.sequence.unusedFlag * -77658055) {
                  if(this.sequence.colourD * 72710675 == 0) {
                     return;
                  }
               } else {
                  // Loaded through the shared cache, so setProvider must have run first.
                  this.sequence = SoundEffects.locCache.loadLocFlagged(sequenceId, (byte)16);
               }

               this.repeatCount = 0;
               this.delayTicks = delay * -928288831;
               this.playMode = mode * -293771525;
               this.looping = loop;
               // Random start picks a frame and a time inside it. Example: 4 frames and
               // Math.random 0.6 give frame 2; if that frame lasts 10 and the next draw is 0.35,
               // subOffset is 3.
               if(randomStart) {
                  this.frameIndex = (int)(Math.random() * (double)this.sequence.paramIds.length) * -521346457;
                  this.subOffset = (int)(Math.random() * (double)this.sequence.paramKeys[this.frameIndex * -677045929]) * -1273921513;
               } else {
                  this.frameIndex = 0;
                  this.subOffset = 0;
               }

               // The next frame is one past the start. For a one-frame sequence, or a random start
               // on the last frame, that lies past the end, so the marker is stored instead.
               this.nextFrame = 1691071159 + this.frameIndex * 111188785;
               if(this.nextFrame * 587320071 < 0 || this.nextFrame * 587320071 >= this.sequence.paramIds.length) {
                  this.nextFrame = -1691071159;
               }

               // Only with no delay does the start frame's hook fire here; otherwise the advance
               // methods fire it once the delay is used up.
               if(this.delayTicks * -1902075839 == 0) {
                  this.onFrameEnter(this.sequence, this.frameIndex * -677045929, -1261100363);
               }

               this.finished = false;
            } else {
               this.sequence = null;
            }

            // Runs for both the new and the cleared sequence, so the slots never keep frames of
            // the previous one.
            this.updateSprites(227962191);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.r()");
      }
   }

   /**
    * Returns the sequence object itself, or null.
    */
   public final ConfigDefinition3 getSequence(int dummy) {
      try {
         return this.sequence;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.k()");
      }
   }

   /**
    * Sequence id, or -1 with none set; -1 is also the clear value for changeSequence, so clearing
    * an empty state is a no-op there.
    */
   public final int getSequenceIdChecked(int dummy) {
      try {
         return null != this.sequence?this.sequence.unusedFlag * -77658055:-1;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.x()");
      }
   }

   /**
    * Same as getSequenceIdChecked.
    */
   public final int getSequenceId() {
      return null != this.sequence?this.sequence.unusedFlag * -77658055:-1;
   }

   /**
    * Same as getSequenceIdChecked.
    */
   public final int getCurrentSequenceId() {
      return null != this.sequence?this.sequence.unusedFlag * -77658055:-1;
   }

   /**
    * Called whenever playback enters a frame, with that frame's index. It is empty here, and since
    * it is not final a subclass can override it.
    */
   void onFrameEnter(ConfigDefinition3 sequence, int frame, int dummy) {
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.y()");
      }
   }

   /**
    * Empty here; not final, so a subclass can override it.
    */
   void onSequenceChange(ConfigDefinition3 sequence, int dummy) {
   }

   /**
    * changeSequence with the given delay and mode and looping off.
    */
   public final void setSequence(int sequenceId, int delay, int mode, boolean randomStart, byte dummy) {
      try {
         this.changeSequence(sequenceId, delay, mode, randomStart, false, 675723138);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.v()");
      }
   }

   /**
    * changeSequence with no delay, mode 0 and the given loop flag.
    */
   public final void setSequenceFull(int sequenceId, boolean randomStart, boolean loop, byte dummy) {
      try {
         this.changeSequence(sequenceId, 0, 0, randomStart, loop, -273223825);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.w()");
      }
   }

   /**
    * Same call as setSequenceFull.
    */
   public final void setSequenceLoop(int sequenceId, boolean randomStart, boolean loop) {
      this.changeSequence(sequenceId, 0, 0, randomStart, loop, -1022635731);
   }

   /**
    * Same call as setSequenceFull.
    */
   public final void setSequenceReset(int sequenceId, boolean randomStart, boolean loop) {
      this.changeSequence(sequenceId, 0, 0, randomStart, loop, 973958599);
   }

   /**
    * changeSequence with delay and mode as given and looping off.
    */
   public final void setSequenceAdvanced(int sequenceId, int delay, int mode, boolean randomStart) {
      this.changeSequence(sequenceId, delay, mode, randomStart, false, 1507191102);
   }

   /**
    * No delay, mode 0, looping off, optional random start.
    */
   public final void setSequenceWithFlag(int sequenceId, boolean randomStart) {
      this.setSequence(sequenceId, 0, 0, randomStart, (byte)60);
   }

   /**
    * Given delay, mode 0, first frame, looping off.
    */
   public final void setSequenceDefault(int sequenceId, int delay, int dummy) {
      try {
         this.setSequence(sequenceId, delay, 0, false, (byte)67);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.n()");
      }
   }

   /**
    * Despite the name, looping is off: no delay, mode 0 and optional random start.
    */
   public final void setSequenceLooped(int sequenceId, boolean randomStart, int dummy) {
      try {
         this.setSequence(sequenceId, 0, 0, randomStart, (byte)55);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.o()");
      }
   }

   /**
    * Restarts the current sequence at frame 0 with a new delay and zero repeats, whether or not
    * the id changed. It needs a sequence set, because the frame count is read first. onFrameEnter
    * for frame 0 fires at once, even with a delay, and the slots are refreshed.
    */
   public final void restartSequence(int delay) {
      this.frameIndex = 0;
      // The next frame is frame 1 when there is more than one frame, otherwise the out-of-range
      // marker.
      this.nextFrame = 1691071159 * (this.sequence.paramIds.length > 1?1:-1);
      this.subOffset = 0;
      this.finished = false;
      this.delayTicks = delay * -928288831;
      this.repeatCount = 0;
      if((null != this.sequence) & (null != this.sequence.paramIds)) {
         this.onFrameEnter(this.sequence, this.frameIndex * -677045929, -1261100363);
         this.updateSprites(-456306294);
      }

   }

   /**
    * Restart from frame 0 with no delay.
    */
   public final void resetSequence() {
      this.initSequence(0, -1742108471);
   }

   /**
    * Same steps as restartSequence.
    */
   public final void initSequence(int delay, int dummy) {
      try {
         this.frameIndex = 0;
         this.nextFrame = 1691071159 * (this.sequence.paramIds.length > 1?1:-1);
         this.subOffset = 0;
         this.finished = false;
         this.delayTicks = delay * -928288831;
         this.repeatCount = 0;
         if((null != this.sequence) & (null != this.sequence.paramIds)) {
            this.onFrameEnter(this.sequence, this.frameIndex * -677045929, -1261100363);
            this.updateSprites(231143102);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.g()");
      }
   }

   /**
    * Same as resetSequence.
    */
   public final void reset(byte dummy) {
      try {
         this.initSequence(0, -1742108471);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.l()");
      }
   }

   /** Same as setSequenceAt. */
   public final void setSequence(int sequenceId, int dummy) {
      this.setSequenceAt(sequenceId, dummy);
   }

   /** Same as reset: back to the first frame of the current sequence. */
   public final void restart(byte dummy) {
      this.reset(dummy);
   }

   /**
    * First frame, no delay, mode 0, looping off.
    */
   public final void setSequenceIdle(int sequenceId) {
      this.setSequence(sequenceId, 0, 0, false, (byte)63);
   }

   /**
    * Same call as setSequenceIdle.
    */
   public final void setSequenceAt(int sequenceId, int dummy) {
      try {
         this.setSequence(sequenceId, 0, 0, false, (byte)49);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.c()");
      }
   }

   /**
    * Given delay, first frame, mode 0, looping off.
    */
   public final void setSequenceOffset(int sequenceId, int delay) {
      this.setSequence(sequenceId, delay, 0, false, (byte)93);
   }

   /**
    * Same as setSequenceOffset.
    */
   public final void setSequenceDelayed(int sequenceId, int delay) {
      this.setSequence(sequenceId, delay, 0, false, (byte)106);
   }

   /**
    * Same as setSequenceWithFlag.
    */
   public final void setSequenceFlagged(int sequenceId, boolean randomStart) {
      this.setSequence(sequenceId, 0, 0, randomStart, (byte)51);
   }

   /**
    * ORs together the flags that the loaded slots report for the current frame, or returns 0 when
    * no frame can be loaded.
    */
   public final int getFlagsChecked(byte dummy) {
      try {
         if(this.checkFrame(-1110429193)) {
            int flags = 0;
            if(this.checkFrame(-1870284580)) {
               // Slot flags are held scaled and are read back before the OR.
               flags |= this.primary.flags * -878310123;
               // The mirror counts only when dual and intValues exist, the same condition under
               // which checkFrame loads it, so stale mirror data is not included.
               if(this.dual && null != this.sequence.intValues) {
                  flags |= this.mirror.flags * -878310123;
               }
            }

            return flags;
         } else {
            return 0;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.s()");
      }
   }

   /**
    * Same result as getFlagsChecked.
    */
   public final int getFlags() {
      if(this.checkFrame(-1700354686)) {
         int flags = 0;
         if(this.checkFrame(-1487479569)) {
            flags |= this.primary.flags * -878310123;
            if(this.dual && null != this.sequence.intValues) {
               flags |= this.mirror.flags * -878310123;
            }
         }

         return flags;
      } else {
         return 0;
      }
   }

   /**
    * Same result as getFlagsChecked.
    */
   public final int getFlagsAlt() {
      if(this.checkFrame(-2079223162)) {
         int flags = 0;
         if(this.checkFrame(-2009169477)) {
            flags |= this.primary.flags * -878310123;
            if(this.dual && null != this.sequence.intValues) {
               flags |= this.mirror.flags * -878310123;
            }
         }

         return flags;
      } else {
         return 0;
      }
   }

   /**
    * Same result as getFlagsChecked.
    */
   public final int getFlagMask() {
      if(this.checkFrame(-1689876248)) {
         int flags = 0;
         if(this.checkFrame(-1729022322)) {
            flags |= this.primary.flags * -878310123;
            if(this.dual && null != this.sequence.intValues) {
               flags |= this.mirror.flags * -878310123;
            }
         }

         return flags;
      } else {
         return 0;
      }
   }

   /**
    * Same result as getFlagsChecked.
    */
   public final int collectFlags() {
      if(this.checkFrame(-2081413105)) {
         int flags = 0;
         if(this.checkFrame(-1551175135)) {
            flags |= this.primary.flags * -878310123;
            if(this.dual && null != this.sequence.intValues) {
               flags |= this.mirror.flags * -878310123;
            }
         }

         return flags;
      } else {
         return 0;
      }
   }

   /**
    * Applies the current frame to model with value. Nothing happens when there is no sequence, no
    * paramIds, or the frame will not load. Each call passes the slot's model and offsets, the time
    * spent in the frame and the frame's full duration.
    */
   public final void drawBase(Model model, int value) {
      if(null != this.sequence) {
         if(null != this.sequence.paramIds && this.checkFrame(-1253192302)) {
            model.animate(this.primary.model, this.primary.offsetX * 1211178581, this.primary.offsetY, this.primary.offsetZ * 1982677459, this.subOffset * -2143045721, this.sequence.paramKeys[this.frameIndex * -677045929], value, this.sequence.hasTransparency);
            // The mirror is drawn only when dual, intValues exist and that slot reports itself
            // visible.
            if(this.dual && null != this.sequence.intValues && this.mirror.visible) {
               model.animate(this.mirror.model, this.mirror.offsetX * 1211178581, this.mirror.offsetY, this.mirror.offsetZ * 1982677459, this.subOffset * -2143045721, this.sequence.paramKeys[this.frameIndex * -677045929], value, this.sequence.hasTransparency);
            }
         }

      }
   }

   /**
    * Same drawing as drawBase.
    */
   public final void drawClipped(Model model, int value) {
      if(null != this.sequence) {
         if(null != this.sequence.paramIds && this.checkFrame(-1130683738)) {
            model.animate(this.primary.model, this.primary.offsetX * 1211178581, this.primary.offsetY, this.primary.offsetZ * 1982677459, this.subOffset * -2143045721, this.sequence.paramKeys[this.frameIndex * -677045929], value, this.sequence.hasTransparency);
            if(this.dual && null != this.sequence.intValues && this.mirror.visible) {
               model.animate(this.mirror.model, this.mirror.offsetX * 1211178581, this.mirror.offsetY, this.mirror.offsetZ * 1982677459, this.subOffset * -2143045721, this.sequence.paramKeys[this.frameIndex * -677045929], value, this.sequence.hasTransparency);
            }
         }

      }
   }

   /**
    * Masked variant: it passes two ints and a null mask to animateMasked. paramIds is read before
    * any null check, so a sequence must be set.
    */
   public final void drawWithArgs(Model model, int first, int second) {
      if(null != this.sequence.paramIds && this.checkFrame(-1695346211)) {
         model.animateMasked(this.primary.model, this.primary.offsetX * 1211178581, this.primary.offsetY, this.primary.offsetZ * 1982677459, this.subOffset * -2143045721, this.sequence.paramKeys[this.frameIndex * -677045929], first, second, this.sequence.hasTransparency, (byte[])null);
         if(this.dual && null != this.sequence.intValues && this.mirror.visible) {
            model.animateMasked(this.mirror.model, this.mirror.offsetX * 1211178581, this.mirror.offsetY, this.mirror.offsetZ * 1982677459, this.subOffset * -2143045721, this.sequence.paramKeys[this.frameIndex * -677045929], first, second, this.sequence.hasTransparency, (byte[])null);
         }
      }

   }

   /**
    * Same as drawWithArgs.
    */
   public final void drawScaled(Model model, int first, int second) {
      if(null != this.sequence.paramIds && this.checkFrame(-1575473274)) {
         model.animateMasked(this.primary.model, this.primary.offsetX * 1211178581, this.primary.offsetY, this.primary.offsetZ * 1982677459, this.subOffset * -2143045721, this.sequence.paramKeys[this.frameIndex * -677045929], first, second, this.sequence.hasTransparency, (byte[])null);
         if(this.dual && null != this.sequence.intValues && this.mirror.visible) {
            model.animateMasked(this.mirror.model, this.mirror.offsetX * 1211178581, this.mirror.offsetY, this.mirror.offsetZ * 1982677459, this.subOffset * -2143045721, this.sequence.paramKeys[this.frameIndex * -677045929], first, second, this.sequence.hasTransparency, (byte[])null);
         }
      }

   }

   /**
    * Same as drawWithArgs.
    */
   public final void drawWithSize(Model model, int first, int second, int dummy) {
      try {
         if(null != this.sequence.paramIds && this.checkFrame(-2132403417)) {
            model.animateMasked(this.primary.model, this.primary.offsetX * 1211178581, this.primary.offsetY, this.primary.offsetZ * 1982677459, this.subOffset * -2143045721, this.sequence.paramKeys[this.frameIndex * -677045929], first, second, this.sequence.hasTransparency, (byte[])null);
            if(this.dual && null != this.sequence.intValues && this.mirror.visible) {
               model.animateMasked(this.mirror.model, this.mirror.offsetX * 1211178581, this.mirror.offsetY, this.mirror.offsetZ * 1982677459, this.subOffset * -2143045721, this.sequence.paramKeys[this.frameIndex * -677045929], first, second, this.sequence.hasTransparency, (byte[])null);
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.t()");
      }
   }

   /** Model flags the current frame needs (see getFlagsChecked). */
   public final int getRequiredFlags(byte dummy) {
      return this.getFlagsChecked(dummy);
   }

   /** Same as drawAt. */
   public final void applyTo(Model model, int value, int dummy) {
      this.drawAt(model, value, dummy);
   }

   /** Same as drawWithSize: the masked form. */
   public final void applyMasked(Model model, int first, int second, int dummy) {
      this.drawWithSize(model, first, second, dummy);
   }

   /**
    * Same drawing as drawBase, returning early when no sequence is set.
    */
   public final void drawAt(Model model, int value, int dummy) {
      try {
         if(null == this.sequence) {
            return;
         }

         if(null != this.sequence.paramIds && this.checkFrame(-1989542249)) {
            model.animate(this.primary.model, this.primary.offsetX * 1211178581, this.primary.offsetY, this.primary.offsetZ * 1982677459, this.subOffset * -2143045721, this.sequence.paramKeys[this.frameIndex * -677045929], value, this.sequence.hasTransparency);
            if(this.dual && null != this.sequence.intValues && this.mirror.visible) {
               model.animate(this.mirror.model, this.mirror.offsetX * 1211178581, this.mirror.offsetY, this.mirror.offsetZ * 1982677459, this.subOffset * -2143045721, this.sequence.paramKeys[this.frameIndex * -677045929], value, this.sequence.hasTransparency);
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.a()");
      }
   }

   /**
    * Applies only each loaded slot's model and x offset through applyBase; a sequence must be set,
    * since paramIds is read first.
    */
   public final void drawSimple(Model model) {
      if(null != this.sequence.paramIds && this.checkFrame(-1837438493)) {
         model.applyBase(this.primary.model, this.primary.offsetX * 1211178581);
         if(this.dual && null != this.sequence.intValues && this.mirror.visible) {
            model.applyBase(this.mirror.model, this.mirror.offsetX * 1211178581);
         }
      }

   }

   /**
    * Same as drawSimple.
    */
   public final void drawSimpleAlt(Model model, byte dummy) {
      try {
         if(null != this.sequence.paramIds && this.checkFrame(-1862591139)) {
            model.applyBase(this.primary.model, this.primary.offsetX * 1211178581);
            if(this.dual && null != this.sequence.intValues && this.mirror.visible) {
               model.applyBase(this.mirror.model, this.mirror.offsetX * 1211178581);
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.q()");
      }
   }

   /**
    * Same as drawSimple.
    */
   public final void drawPlain(Model model) {
      if(null != this.sequence.paramIds && this.checkFrame(-1413487022)) {
         model.applyBase(this.primary.model, this.primary.offsetX * 1211178581);
         if(this.dual && null != this.sequence.intValues && this.mirror.visible) {
            model.applyBase(this.mirror.model, this.mirror.offsetX * 1211178581);
         }
      }

   }

   /**
    * Delay in plain units.
    */
   public final int getDelayRaw() {
      return this.delayTicks * -1902075839;
   }

   /**
    * Same as getDelayRaw.
    */
   public final int getDelayCopy() {
      return this.delayTicks * -1902075839;
   }

   /**
    * Same as getDelayRaw.
    */
   public final int getDelayAlt() {
      return this.delayTicks * -1902075839;
   }

   /**
    * Moves playback forward by elapsed time and returns whether the shown frame may have changed,
    * in which case the slots have been refreshed. First it uses up any delay. Then it adds the
    * time to subOffset and, for big steps, skips whole laps of the repeating tail. After that it
    * steps frame by frame while the time exceeds the current frame's duration, wrapping, counting
    * repeats or finishing at the end.
    */
   public final boolean advance(int elapsed, int dummy) {
      try {
         // Zero time or no sequence changes nothing and returns false.
         if(this.sequence != null && elapsed != 0) {
            // Example: delay 5 with elapsed 3 leaves delay 2 and returns; delay 5 with elapsed 8
            // zeroes the delay and carries 3 on.
            if(this.delayTicks * -1902075839 > 0) {
               if(this.delayTicks * -1902075839 > elapsed) {
                  this.delayTicks -= elapsed * -928288831;
                  return false;
               }

               elapsed -= this.delayTicks * -1902075839;
               this.delayTicks = 0;
               // The start frame's hook fires here, when the delay ends, because changeSequence
               // held it back.
               this.onFrameEnter(this.sequence, this.frameIndex * -677045929, -1261100363);
            }

            // Example: subOffset 4 plus elapsed 3 gives position 7 into the current frame.
            int position = elapsed + this.subOffset * -2143045721;
            // Interactive sequences, or the debug switch, force a refresh even when no frame
            // boundary is crossed.
            boolean changed = this.sequence.isInteractive | ConfigDefinition3.debugEnabled;
            // a large step wraps around the looping tail frames at once
            if(position > 100 && this.sequence.rotationX * 1335400243 > 0) {
               // Example: 6 frames with rotationX 2 give loopStart 4, so frames 4 and 5 form the
               // repeating tail.
               int loopStart = this.sequence.paramIds.length - this.sequence.rotationX * 1335400243;

               // Walks the frames before the tail one by one, taking each full duration out of
               // position.
               while(this.frameIndex * -677045929 < loopStart && position > this.sequence.paramKeys[this.frameIndex * -677045929]) {
                  position -= this.sequence.paramKeys[this.frameIndex * -677045929];
                  this.frameIndex -= 521346457;
               }

               if(this.frameIndex * -677045929 >= loopStart) {
                  int loopLength = 0;
                  for(int frame = loopStart; frame < this.sequence.paramIds.length; ++frame) {
                     loopLength += this.sequence.paramKeys[frame];
                  }

                  // Whole laps count toward the repeat limit only in mode 0.
                  if(-1089162189 * this.playMode == 0) {
                     this.repeatCount += 1552063703 * (position / loopLength);
                  }

                  // Example: tail durations 4 and 6 give loopLength 10; position 127 adds 12
                  // repeats and leaves 7, which the loop below turns into the second tail frame
                  // with 3 spent.
                  position %= loopLength;
               }

               this.nextFrame = 1691071159 + 111188785 * this.frameIndex;
               if(587320071 * this.nextFrame >= this.sequence.paramIds.length) {
                  // With rotationX -1, looping sends the frame after the last to frame 0;
                  // otherwise it steps back rotationX frames.
                  if(1335400243 * this.sequence.rotationX == -1 && this.looping) {
                     this.nextFrame = 0;
                  } else {
                     this.nextFrame -= -794391691 * this.sequence.rotationX;
                  }

                  // Anything still outside the frame range becomes the no-next marker.
                  if(587320071 * this.nextFrame < 0 || 587320071 * this.nextFrame >= this.sequence.paramIds.length) {
                     this.nextFrame = -1691071159;
                  }
               }

               changed = true;
            }

            // Leaves the current frame for as long as the time exceeds its duration; a position
            // exactly equal to the duration stays in the frame.
            while(position > this.sequence.paramKeys[this.frameIndex * -677045929]) {
               changed = true;
               // frameIndex is moved on first, so index minus one is the frame just left, and its
               // duration is what is taken out.
               position -= this.sequence.paramKeys[(this.frameIndex -= 521346457) * -677045929 - 1];
               if(this.frameIndex * -677045929 >= this.sequence.paramIds.length) {
                  // Past the end, playback jumps back rotationX frames unless rotationX is -1 or
                  // the mode is 2, and mode 0 counts one more repeat.
                  if(-1 != this.sequence.rotationX * 1335400243 && this.playMode * -1089162189 != 2) {
                     this.frameIndex -= -1092363387 * this.sequence.rotationX;
                     if(0 == this.playMode * -1089162189) {
                        this.repeatCount += 1552063703;
                     }
                  }

                  // Reaching colourA repeats, or an index still out of range after the jump, ends
                  // playback; the break skips the hook and leaves the remaining time in subOffset.
                  if(this.repeatCount * -916056345 >= 1021599509 * this.sequence.colourA || this.frameIndex * -677045929 < 0 || this.frameIndex * -677045929 >= this.sequence.paramIds.length) {
                     this.finished = true;
                     break;
                  }
               }

               // Fired once for each frame entered, so a large step fires it for every frame
               // passed over.
               this.onFrameEnter(this.sequence, this.frameIndex * -677045929, -1261100363);
               this.nextFrame = this.frameIndex * 111188785 + 1691071159;
               // Example: 6 frames with rotationX 2, on frame 5, give next 6, past the end, so
               // next becomes 6 - 2 = 4; with rotationX -1 and no looping, 6 + 1 = 7 is out of
               // range and the marker is stored.
               if(this.nextFrame * 587320071 >= this.sequence.paramIds.length) {
                  if(-1 == this.sequence.rotationX * 1335400243 && this.looping) {
                     this.nextFrame = 0;
                  } else {
                     this.nextFrame -= this.sequence.rotationX * -794391691;
                  }

                  if(this.nextFrame * 587320071 < 0 || this.nextFrame * 587320071 >= this.sequence.paramIds.length) {
                     this.nextFrame = -1691071159;
                  }
               }
            }

            // The time left over inside the frame now shown.
            this.subOffset = position * -1273921513;
            if(changed) {
               this.updateSprites(362114915);
            }

            return changed;
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.z()");
      }
   }

   /**
    * Same steps as advance. Example: a 3-frame sequence with durations 5, 5, 5, rotationX -1, on
    * frame 2 with subOffset 4 and elapsed 3 gives position 7 > 5. The index moves to 3, past the
    * end with no wrap, so finished is set and the loop stops.
    */
   public final boolean advanceClock(int elapsed) {
      if(this.sequence != null && elapsed != 0) {
         if(this.delayTicks * -1902075839 > 0) {
            if(this.delayTicks * -1902075839 > elapsed) {
               this.delayTicks -= elapsed * -928288831;
               return false;
            }

            elapsed -= this.delayTicks * -1902075839;
            this.delayTicks = 0;
            this.onFrameEnter(this.sequence, this.frameIndex * -677045929, -1261100363);
         }

         int position = elapsed + this.subOffset * -2143045721;
         boolean changed = this.sequence.isInteractive | ConfigDefinition3.debugEnabled;
         if(position > 100 && this.sequence.rotationX * 1335400243 > 0) {
            int loopStart = this.sequence.paramIds.length - this.sequence.rotationX * 1335400243;

            while(this.frameIndex * -677045929 < loopStart && position > this.sequence.paramKeys[this.frameIndex * -677045929]) {
               position -= this.sequence.paramKeys[this.frameIndex * -677045929];
               this.frameIndex -= 521346457;
            }

            if(this.frameIndex * -677045929 >= loopStart) {
               int loopLength = 0;
               for(int frame = loopStart; frame < this.sequence.paramIds.length; ++frame) {
                  loopLength += this.sequence.paramKeys[frame];
               }

               if(-1089162189 * this.playMode == 0) {
                  this.repeatCount += 1552063703 * (position / loopLength);
               }

               position %= loopLength;
            }

            this.nextFrame = 1691071159 + 111188785 * this.frameIndex;
            if(587320071 * this.nextFrame >= this.sequence.paramIds.length) {
               if(1335400243 * this.sequence.rotationX == -1 && this.looping) {
                  this.nextFrame = 0;
               } else {
                  this.nextFrame -= -794391691 * this.sequence.rotationX;
               }

               if(587320071 * this.nextFrame < 0 || 587320071 * this.nextFrame >= this.sequence.paramIds.length) {
                  this.nextFrame = -1691071159;
               }
            }

            changed = true;
         }

         while(position > this.sequence.paramKeys[this.frameIndex * -677045929]) {
            changed = true;
            position -= this.sequence.paramKeys[(this.frameIndex -= 521346457) * -677045929 - 1];
            if(this.frameIndex * -677045929 >= this.sequence.paramIds.length) {
               if(-1 != this.sequence.rotationX * 1335400243 && this.playMode * -1089162189 != 2) {
                  this.frameIndex -= -1092363387 * this.sequence.rotationX;
                  if(0 == this.playMode * -1089162189) {
                     this.repeatCount += 1552063703;
                  }
               }

               if(this.repeatCount * -916056345 >= 1021599509 * this.sequence.colourA || this.frameIndex * -677045929 < 0 || this.frameIndex * -677045929 >= this.sequence.paramIds.length) {
                  this.finished = true;
                  break;
               }
            }

            this.onFrameEnter(this.sequence, this.frameIndex * -677045929, -1261100363);
            this.nextFrame = this.frameIndex * 111188785 + 1691071159;
            if(this.nextFrame * 587320071 >= this.sequence.paramIds.length) {
               if(-1 == this.sequence.rotationX * 1335400243 && this.looping) {
                  this.nextFrame = 0;
               } else {
                  this.nextFrame -= this.sequence.rotationX * -794391691;
               }

               if(this.nextFrame * 587320071 < 0 || this.nextFrame * 587320071 >= this.sequence.paramIds.length) {
                  this.nextFrame = -1691071159;
               }
            }
         }

         this.subOffset = position * -1273921513;
         if(changed) {
            this.updateSprites(-889709949);
         }

         return changed;
      } else {
         return false;
      }
   }

   /**
    * Same steps as advance. Example: a 4-frame sequence with durations 2, 2, 2, 2, rotationX 1,
    * mode 0, on frame 3 with subOffset 1 and elapsed 2 gives position 3 > 2. The index moves to 4
    * and wraps back to 3, repeatCount rises by one and position ends at 1.
    */
   public final boolean advanceFrames(int elapsed) {
      if(this.sequence != null && elapsed != 0) {
         if(this.delayTicks * -1902075839 > 0) {
            if(this.delayTicks * -1902075839 > elapsed) {
               this.delayTicks -= elapsed * -928288831;
               return false;
            }

            elapsed -= this.delayTicks * -1902075839;
            this.delayTicks = 0;
            this.onFrameEnter(this.sequence, this.frameIndex * -677045929, -1261100363);
         }

         int position = elapsed + this.subOffset * -2143045721;
         boolean changed = this.sequence.isInteractive | ConfigDefinition3.debugEnabled;
         if(position > 100 && this.sequence.rotationX * 1335400243 > 0) {
            int loopStart = this.sequence.paramIds.length - this.sequence.rotationX * 1335400243;

            while(this.frameIndex * -677045929 < loopStart && position > this.sequence.paramKeys[this.frameIndex * -677045929]) {
               position -= this.sequence.paramKeys[this.frameIndex * -677045929];
               this.frameIndex -= 521346457;
            }

            if(this.frameIndex * -677045929 >= loopStart) {
               int loopLength = 0;
               for(int frame = loopStart; frame < this.sequence.paramIds.length; ++frame) {
                  loopLength += this.sequence.paramKeys[frame];
               }

               if(-1089162189 * this.playMode == 0) {
                  this.repeatCount += 1552063703 * (position / loopLength);
               }

               position %= loopLength;
            }

            this.nextFrame = 1691071159 + 111188785 * this.frameIndex;
            if(587320071 * this.nextFrame >= this.sequence.paramIds.length) {
               if(1335400243 * this.sequence.rotationX == -1 && this.looping) {
                  this.nextFrame = 0;
               } else {
                  this.nextFrame -= -794391691 * this.sequence.rotationX;
               }

               if(587320071 * this.nextFrame < 0 || 587320071 * this.nextFrame >= this.sequence.paramIds.length) {
                  this.nextFrame = -1691071159;
               }
            }

            changed = true;
         }

         while(position > this.sequence.paramKeys[this.frameIndex * -677045929]) {
            changed = true;
            position -= this.sequence.paramKeys[(this.frameIndex -= 521346457) * -677045929 - 1];
            if(this.frameIndex * -677045929 >= this.sequence.paramIds.length) {
               if(-1 != this.sequence.rotationX * 1335400243 && this.playMode * -1089162189 != 2) {
                  this.frameIndex -= -1092363387 * this.sequence.rotationX;
                  if(0 == this.playMode * -1089162189) {
                     this.repeatCount += 1552063703;
                  }
               }

               if(this.repeatCount * -916056345 >= 1021599509 * this.sequence.colourA || this.frameIndex * -677045929 < 0 || this.frameIndex * -677045929 >= this.sequence.paramIds.length) {
                  this.finished = true;
                  break;
               }
            }

            this.onFrameEnter(this.sequence, this.frameIndex * -677045929, -1261100363);
            this.nextFrame = this.frameIndex * 111188785 + 1691071159;
            if(this.nextFrame * 587320071 >= this.sequence.paramIds.length) {
               if(-1 == this.sequence.rotationX * 1335400243 && this.looping) {
                  this.nextFrame = 0;
               } else {
                  this.nextFrame -= this.sequence.rotationX * -794391691;
               }

               if(this.nextFrame * 587320071 < 0 || this.nextFrame * 587320071 >= this.sequence.paramIds.length) {
                  this.nextFrame = -1691071159;
               }
            }
         }

         this.subOffset = position * -1273921513;
         if(changed) {
            this.updateSprites(1228388435);
         }

         return changed;
      } else {
         return false;
      }
   }

   /**
    * Same steps as advance. Example: in mode 2 with rotationX 2, stepping past the last frame
    * skips the wrap, so the index stays out of range and finished is set even though repeats
    * remain below colourA.
    */
   public final boolean advanceTicks(int elapsed) {
      if(this.sequence != null && elapsed != 0) {
         if(this.delayTicks * -1902075839 > 0) {
            if(this.delayTicks * -1902075839 > elapsed) {
               this.delayTicks -= elapsed * -928288831;
               return false;
            }

            elapsed -= this.delayTicks * -1902075839;
            this.delayTicks = 0;
            this.onFrameEnter(this.sequence, this.frameIndex * -677045929, -1261100363);
         }

         int position = elapsed + this.subOffset * -2143045721;
         boolean changed = this.sequence.isInteractive | ConfigDefinition3.debugEnabled;
         if(position > 100 && this.sequence.rotationX * 1335400243 > 0) {
            int loopStart = this.sequence.paramIds.length - this.sequence.rotationX * 1335400243;

            while(this.frameIndex * -677045929 < loopStart && position > this.sequence.paramKeys[this.frameIndex * -677045929]) {
               position -= this.sequence.paramKeys[this.frameIndex * -677045929];
               this.frameIndex -= 521346457;
            }

            if(this.frameIndex * -677045929 >= loopStart) {
               int loopLength = 0;
               for(int frame = loopStart; frame < this.sequence.paramIds.length; ++frame) {
                  loopLength += this.sequence.paramKeys[frame];
               }

               if(-1089162189 * this.playMode == 0) {
                  this.repeatCount += 1552063703 * (position / loopLength);
               }

               position %= loopLength;
            }

            this.nextFrame = 1691071159 + 111188785 * this.frameIndex;
            if(587320071 * this.nextFrame >= this.sequence.paramIds.length) {
               if(1335400243 * this.sequence.rotationX == -1 && this.looping) {
                  this.nextFrame = 0;
               } else {
                  this.nextFrame -= -794391691 * this.sequence.rotationX;
               }

               if(587320071 * this.nextFrame < 0 || 587320071 * this.nextFrame >= this.sequence.paramIds.length) {
                  this.nextFrame = -1691071159;
               }
            }

            changed = true;
         }

         while(position > this.sequence.paramKeys[this.frameIndex * -677045929]) {
            changed = true;
            position -= this.sequence.paramKeys[(this.frameIndex -= 521346457) * -677045929 - 1];
            if(this.frameIndex * -677045929 >= this.sequence.paramIds.length) {
               if(-1 != this.sequence.rotationX * 1335400243 && this.playMode * -1089162189 != 2) {
                  this.frameIndex -= -1092363387 * this.sequence.rotationX;
                  if(0 == this.playMode * -1089162189) {
                     this.repeatCount += 1552063703;
                  }
               }

               if(this.repeatCount * -916056345 >= 1021599509 * this.sequence.colourA || this.frameIndex * -677045929 < 0 || this.frameIndex * -677045929 >= this.sequence.paramIds.length) {
                  this.finished = true;
                  break;
               }
            }

            this.onFrameEnter(this.sequence, this.frameIndex * -677045929, -1261100363);
            this.nextFrame = this.frameIndex * 111188785 + 1691071159;
            if(this.nextFrame * 587320071 >= this.sequence.paramIds.length) {
               if(-1 == this.sequence.rotationX * 1335400243 && this.looping) {
                  this.nextFrame = 0;
               } else {
                  this.nextFrame -= this.sequence.rotationX * -794391691;
               }

               if(this.nextFrame * 587320071 < 0 || this.nextFrame * 587320071 >= this.sequence.paramIds.length) {
                  this.nextFrame = -1691071159;
               }
            }
         }

         this.subOffset = position * -1273921513;
         if(changed) {
            this.updateSprites(-368647052);
         }

         return changed;
      } else {
         return false;
      }
   }

   /**
    * Pops a String from the object stack and pushes activeScript.indexOfKey's result for it onto
    * the int stack. A non-String top element makes the cast throw. The int stack slot is chosen
    * before the object is popped, but both sizes change once either way.
    */
   static final void pushLocalizedString(ScriptState state, int dummy) {
      try {
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = state.activeScript.indexOfKey((String)state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483], 1852828619);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.zn()");
      }
   }

   /**
    * Pops two ints: the lower is an id and the upper, when exactly 1, sets the flag. It pushes the
    * WidgetDefinition.obtainPooled result for them onto the object stack. Example: a stack ending
    * 42, 1 gives id 42 with flag true; ending 42, 0 or 42, 2 gives flag false.
    */
   static final void pushIntResult(ScriptState state, int dummy) {
      try {
         state.intStackSize -= -1458408678;
         int id = state.intStack[-1503809211 * state.intStackSize];
         boolean flag = 1 == state.intStack[1 + -1503809211 * state.intStackSize];
         // Unlike the pop in pushLocalizedString, this size change grows the object stack, and the
         // minus one writes into the new top slot.
         state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = WidgetDefinition.obtainPooled(id, flag, (byte)0);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wy.vi()");
      }
   }
}
