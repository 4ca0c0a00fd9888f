/*
 * Drives one sound stream through a life-cycle of Mode states, starting, fading, pausing and
 * finishing the VoiceChannel objects that the GraphicsBackend hands out for a Streamable target.
 * Callers set the target, the volume (progress), speed, slot and run options, then request a start
 * with enterPaused or one of its siblings. The per-frame update then loads and starts a channel,
 * sweeps the actor list, and moves the state toward SIX or SEVEN once every channel has settled.
 * advanceState and its siblings fade or pause channels on the way out, and cancel tears everything
 * down. Most sweeps recheck each channel's owner and drop channels that now belong elsewhere;
 * three static helpers at the end serve script and camera code.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each instance owns its actors list and the backend it got at construction; the aliases at the
 * end expose the same operations under the names its callers use.
 */
public class MoveController {
   // int fields are stored multiplied by fixed keys and decoded on every read
   boolean halted;
   /**
    * Stream source. update reads its mode, entry and bytes, so it must be set before update runs
    * with state TWO or THREE.
    */
   Streamable target;
   Coordinate anchor;
   GraphicsBackend manager;
   /**
    * Channels this controller has started. A sweep drops any channel whose getOwner is no longer
    * this controller before acting on the rest.
    */
   List actors;
   float speed;
   Object attachment;
   /**
    * Passed straight to loadSound together with the decoded timeout when update starts a channel.
    */
   boolean running;
   FloatArrayFiller callback;
   int timeout;
   /**
    * Target volume. Each owned channel is faded to it, and a new load starts at it unless a
    * fade-in delay is pending.
    */
   float progress;
   /**
    * Encoded fade time, written only when a progress setter finds no owned channel. A positive
    * decoded value makes the next load start at 0.0F and fade up over that time.
    */
   int delay;
   float radius;
   float scale;
   /**
    * Encoded tick count driven by tickCountdown; when its decoded value reaches zero, a start is
    * requested.
    */
   int countdown;
   boolean suspended;
   Object payload;
   /**
    * Life-cycle stage. Ordering checks compare the decoded Mode values, not the declaration order.
    */
   Mode state;
   /**
    * Encoded slot index handed to loadSound. The constructor and reset store the encoded form of
    * -1.
    */
   int slot;
   static String[] labels;

   /**
    * Stores the new volume and fades every owned channel to it over fadeTime, dropping channels
    * owned elsewhere. If no owned channel is left, fadeTime is kept as the encoded delay so update
    * applies it at the next start. Example: setProgress(0.8F, 200) on an empty list stores delay
    * 200, and update then loads at volume 0.0F and fades to 0.8F over 200.
    */
   public void setProgress(float progress, int fadeTime) {
      this.progress = progress;
      int workerCount = 0;
      Iterator worker = this.actors.iterator();

      while(worker.hasNext()) {
         VoiceChannel actor = (VoiceChannel)worker.next();
         if(this != actor.getOwner(1689983402)) {
            worker.remove();
         } else {
            actor.fadeTo(this.progress, fadeTime, (byte)1);
            ++workerCount;
         }
      }

      // Only surviving channels are counted, so a list holding nothing but reassigned channels
      // still records the delay.
      if(0 == workerCount) {
         this.delay = fadeTime * -568085215;
      }

   }

   /**
    * Returns every field to its constructed default and empties actors without finishing the
    * channels in it; cancel finishes them first. slot goes back to the encoded form of -1 and
    * speed to 1.0F, while manager is kept.
    */
   void reset(int guard) {
      try {
         this.target = null;
         this.state = Mode.ZERO;
         this.halted = false;
         this.actors.clear();
         this.attachment = null;
         this.anchor = null;
         this.slot = -587411335;
         this.running = false;
         this.timeout = 0;
         this.progress = 0.0F;
         this.callback = null;
         this.radius = 0.0F;
         this.scale = 0.0F;
         this.countdown = 0;
         this.suspended = false;
         this.payload = null;
         this.delay = 0;
         this.speed = 1.0F;
      } catch (RuntimeException ex) {
         // Any runtime failure is rethrown wrapped with this method's tag, so the trace names the
         // method.
         throw ExceptionWrapper.wrapException(ex, "oi.m(" + ')');
      }
   }

   /**
    * Switching streams resets volume to 0.0F and state to ONE, and settleIdle later moves ONE on
    * to TWO. actors and delay are left as they are.
    */
   public void setTarget(Streamable target, int guard) {
      try {
         this.target = target;
         this.progress = 0.0F;
         this.state = Mode.ONE;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.f(" + ')');
      }
   }

   /**
    * Same steps as setProgress; callers reach it through the aa and fadeVolume aliases.
    */
   public void setProgressTo(float progress, int fadeTime, int guard) {
      try {
         this.progress = progress;
         int workerCount = 0;
         Iterator worker = this.actors.iterator();

         while(worker.hasNext()) {
            VoiceChannel actor = (VoiceChannel)worker.next();
            if(this != actor.getOwner(1547806527)) {
               worker.remove();
            } else {
               actor.fadeTo(this.progress, fadeTime, (byte)1);
               ++workerCount;
            }
         }

         if(0 == workerCount) {
            this.delay = fadeTime * -568085215;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.aa(" + ')');
      }
   }

   /**
    * Moves an idle stream back to TWO unless a start is pending. EIGHT, NINE, ZERO and FIVE are
    * left alone, as is any state whose decoded value lies strictly between ONE and SIX. Example:
    * after setTarget the state is ONE, which is not above ONE, so it becomes TWO; a state at SIX
    * or above also becomes TWO.
    */
   public void settleIdle(int guard) {
      try {
         if(this.halted) {
            return;
         }

         if(Mode.EIGHT != this.state && Mode.NINE != this.state && this.state != Mode.ZERO && Mode.FIVE != this.state) {
            // Multiplying each value by the read key decodes it before the comparison.
            if(this.state.value * 1842643495 > 1842643495 * Mode.ONE.value && this.state.value * 1842643495 < Mode.SIX.value * 1842643495) {
               return;
            }

            this.state = Mode.TWO;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.k(" + ')');
      }
   }

   /**
    * Requests a start for the next update. In TWO or THREE with no request pending, it only sets
    * halted. From a state below TWO, or at SIX and above, it also resets the state to TWO. Any
    * other state between TWO and SIX is left unchanged, as are EIGHT, NINE, ZERO and FIVE.
    * Example: a stream at SIX after advanceState becomes TWO with halted set, so update can start
    * it again.
    */
   public void enterPaused(byte guard) {
      try {
         if(Mode.EIGHT != this.state && Mode.NINE != this.state && Mode.ZERO != this.state && this.state != Mode.FIVE) {
            if((this.state == Mode.TWO || this.state == Mode.THREE) && false == this.halted) {
               this.halted = true;
            } else if(1842643495 * this.state.value < Mode.TWO.value * 1842643495 || this.state.value * 1842643495 >= Mode.SIX.value * 1842643495) {
               this.state = Mode.TWO;
               this.halted = true;
            }

         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.x(" + ')');
      }
   }

   /**
    * Takes the stream out of play. At SIX or above nothing happens. Below FOUR the state jumps to
    * SIX and any pending start is dropped. Otherwise, a fadeTime of zero or less pauses each owned
    * channel at once and sets SIX, while a positive fadeTime sets FIVE and fades each owned
    * channel to 0.0F.
    */
   public void advanceState(int fadeTime, byte guard) {
      try {
         if(1842643495 * this.state.value >= Mode.SIX.value * 1842643495) {
            return;
         }

         if(this.state.value * 1842643495 < 1842643495 * Mode.FOUR.value) {
            this.state = Mode.SIX;
            this.halted = false;
            return;
         }

         if(fadeTime <= 0) {
            Iterator i = this.actors.iterator();

            while(i.hasNext()) {
               VoiceChannel voice = (VoiceChannel)i.next();
               if(this != voice.getOwner(1735074731)) {
                  i.remove();
               } else {
                  voice.pause(-1984245815);
               }
            }

            this.state = Mode.SIX;
            this.halted = false;
         } else {
            // FIVE is set before the sweep so that update finishes the stop: it pauses channels
            // that reach zero volume and moves FIVE to SIX once all have settled.
            this.state = Mode.FIVE;
            Iterator i = this.actors.iterator();

            while(i.hasNext()) {

               VoiceChannel actor = (VoiceChannel)i.next();
               if(this != actor.getOwner(1616436274)) {
                  i.remove();
               } else {
                  actor.fadeTo(0.0F, fadeTime, (byte)1);
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.c(" + ')');
      }
   }

   /**
    * Sets SIX and mutes each owned channel. Channels owned elsewhere are skipped but, unlike in
    * the other sweeps, left in the list.
    */
   public void stopAll(int guard) {
      try {
         Iterator i = this.actors.iterator();
         this.state = Mode.SIX;

         // The inner loop advances past channels owned elsewhere and returns once the iterator is
         // exhausted.
         while(true) {
            VoiceChannel actor;
            do {
               if(!i.hasNext()) {
                  return;
               }

               actor = (VoiceChannel)i.next();
            } while(actor.getOwner(1603203922) != this);

            actor.mute((short)10997);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.n(" + ')');
      }
   }

   /**
    * Sets TWO and unmutes each owned channel, skipping others without removing them. halted is
    * untouched, so this alone requests no new load.
    */
   public void startAll(int guard) {
      try {
         Iterator i = this.actors.iterator();
         this.state = Mode.TWO;

         while(true) {
            VoiceChannel actor;
            do {
               if(!i.hasNext()) {
                  return;
               }

               actor = (VoiceChannel)i.next();
            } while(actor.getOwner(1381159964) != this);

            actor.unmute(1750366523);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.o(" + ')');
      }
   }

   /**
    * The timeout is stored with the write key and decoded with its read key when update passes it
    * to loadSound.
    */
   public void configureRun(boolean running, int timeout, short guard) {
      try {
         this.running = running;
         this.timeout = timeout * -2076013123;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.ah(" + ')');
      }
   }

   /**
    * Per-frame step. It first promotes TWO to THREE once the target reports ExecutionMode.DEFAULT.
    * If a start is pending in THREE, it asks the backend for a channel and loads and starts it.
    * Finally it sweeps actors to finish settled channels and close out a FIVE fade.
    */
   public void update(int guard) {
      try {
         // The target check runs only in TWO, so a stream stays in TWO until its source reaches
         // ExecutionMode.DEFAULT.
         if(Mode.TWO == this.state && this.target.modeAt(1885417439) == ExecutionMode.DEFAULT) {
            this.state = Mode.THREE;
         }

         VoiceChannel actor;
         if(this.state == Mode.THREE && this.halted) {
            // A null channel leaves state THREE and halted set, so the load is retried on the next
            // update.
            actor = this.manager.wrapHandle(this.target.getEntry(654764570), -2035552583);
            if(actor != null) {
               // When the target reports this entry, audio comes through a CacheByteSource
               // wrapping this controller and no bytes are read up front. Otherwise the buffer
               // from readBytes(0) is passed and the source argument is null.
               boolean usesExplicitLength = this.target.hasEntry(-20406270);
               CacheByteSource source = new CacheByteSource(this);
               // Start volume is 0.0F while a decoded delay is pending, and the fadeTo below ramps
               // it to progress over that delay. Without a delay, the load starts at progress and
               // fadeTo gets a delay of 0.
               if(true == actor.loadSound(usesExplicitLength?null:this.target.readBytes(0, (short)2776), usesExplicitLength?source:null, 500655671 * this.slot, this.delay * -1577709855 > 0?0.0F:this.progress, false, this.running, -119597675 * this.timeout, this.speed, this, 1989217309)) {
                  this.state = Mode.EIGHT;
                  actor.setListener(this.callback, (byte)64);
                  actor.fadeTo(this.progress, this.delay * -1577709855, (byte)1);
                  actor.startPlaybackAsync(2118446718);
                  this.actors.add(actor);
                  // Clearing halted here stops the same request from loading a second channel on
                  // the next update.
                  this.halted = false;
               } else {
                  // A failed load whose channel reports Mode2.SEVENTH moves the stream to SEVEN;
                  // other failures keep THREE and halted for a retry. Either way the channel is
                  // finished and never added to actors.
                  if(actor.getState(1577492220) == Mode2.SEVENTH) {
                     this.state = Mode.SEVEN;
                  }

                  actor.finish(-1078670148);
               }
            }
         }

         // settledAll stays true only if every owned channel was finished and removed here and, in
         // FIVE, had also reached zero volume. An empty list counts as settled.
         Iterator scanner = this.actors.iterator();
         boolean settledAll = true;

         while(scanner.hasNext()) {
            actor = (VoiceChannel)scanner.next();
            if(this != actor.getOwner(1419866490)) {
               scanner.remove();
            } else {
               // During a fade-out, each channel is paused once its volume reaches 0.0F, and a
               // louder channel keeps the stop from completing.
               if(this.state == Mode.FIVE) {
                  if(actor.getCurrentVolume(-534934418) == 0.0F) {
                     actor.pause(-1243457387);
                  } else {
                     settledAll = false;
                  }
               }

               // A channel for which either query returns true is finished and removed. Any other
               // channel keeps the state from advancing.
               if(!actor.isPlaying((byte)-40) && !actor.isPlayingAlt(1976929450)) {
                  settledAll = false;
               } else {
                  actor.finish(1710842744);
                  scanner.remove();
               }
            }
         }

         // Only states from FOUR up to but not including SIX advance: a fade-out goes from FIVE to
         // SIX, and any other such state goes to SEVEN. Example: with an empty list and state
         // FIVE, settledAll stays true and the state becomes SIX.
         if(settledAll && 1842643495 * this.state.value >= 1842643495 * Mode.FOUR.value && 1842643495 * this.state.value < 1842643495 * Mode.SIX.value) {
            if(this.state == Mode.FIVE) {
               this.state = Mode.SIX;
            } else {
               this.state = Mode.SEVEN;
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.v(" + ')');
      }
   }

   /**
    * Same result as settleIdle, written as one condition.
    */
   public void relaxIdle() {
      if(!this.halted) {
         if(Mode.EIGHT != this.state && Mode.NINE != this.state && this.state != Mode.ZERO && Mode.FIVE != this.state && (this.state.value * 1842643495 <= 1842643495 * Mode.ONE.value || this.state.value * 1842643495 >= Mode.SIX.value * 1842643495)) {
            this.state = Mode.TWO;
         }
      }
   }

   /**
    * Same steps as the setTarget that also takes a guard.
    */
   public void setTarget(Streamable target) {
      this.target = target;
      this.progress = 0.0F;
      this.state = Mode.ONE;
   }

   public void setCallback(FloatArrayFiller callback, byte guard) {
      try {
         this.callback = callback;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.w(" + ')');
      }
   }

   public void setPayload(Object payload, int guard) {
      try {
         this.payload = payload;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.p(" + ')');
      }
   }

   public Object getPayload(int guard) {
      try {
         return this.payload;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.s(" + ')');
      }
   }

   /**
    * Returns the decoded slot, which is -1 until a slot setter stores another.
    */
   public int getSlot(int guard) {
      try {
         return 500655671 * this.slot;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.a(" + ')');
      }
   }

   public Streamable getTarget(int guard) {
      try {
         return this.target;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.h(" + ')');
      }
   }

   /**
    * Stores count with the countdown write key; tickCountdown and consumeCountdown decode it with
    * the matching read key.
    */
   public void setCountdownAndFlag(int count, boolean suspended) {
      this.suspended = suspended;
      this.countdown = 864068437 * count;
   }

   public void ignore(boolean flag, int guard) {
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.q(" + ')');
      }
   }

   public Object getAttachment(byte guard) {
      try {
         return this.attachment;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.i(" + ')');
      }
   }

   /**
    * Tears the stream down. Any state other than SIX or SEVEN first goes through advanceState with
    * no fade, so owned channels are paused. Every owned channel is then finished, reset empties
    * the list, and the final state is NINE, which enterPaused, settleIdle and their siblings leave
    * alone.
    */
   public void cancel(byte guard) {
      try {
         if(Mode.SIX != this.state && Mode.SEVEN != this.state) {
            this.advanceState(0, (byte)25);
         }

         Iterator iterator = this.actors.iterator();

         while(iterator.hasNext()) {
            VoiceChannel actor = (VoiceChannel)iterator.next();
            if(this != actor.getOwner(1461030207)) {
               iterator.remove();
            } else {
               actor.finish(1329723282);
            }
         }

         // reset writes ZERO, so NINE must be set after it.
         this.reset(-420566900);
         this.state = Mode.NINE;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.d(" + ')');
      }
   }

   public float getRadius(short guard) {
      try {
         return this.radius;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.l(" + ')');
      }
   }

   public float getScale(short guard) {
      try {
         return this.scale;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.g(" + ')');
      }
   }

   public Mode getState(byte guard) {
      try {
         return this.state;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.r(" + ')');
      }
   }

   public Coordinate getAnchor(int guard) {
      try {
         return this.anchor;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.b(" + ')');
      }
   }

   /**
    * A negative speed is ignored and the previous value kept, while zero is accepted. speed
    * reaches a channel only through loadSound at the next start.
    */
   public void setSpeed(float speed) {
      if(speed < 0.0F) {
         return;
      }

      this.speed = speed;
   }

   /**
    * Clears suspended so ticking resumes, and reports whether the decoded countdown is nonzero,
    * which includes -1 after it has run out.
    */
   public boolean consumeCountdown(int guard) {
      try {
         this.suspended = false;
         return -87145987 * this.countdown != 0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.ay(" + ')');
      }
   }

   /**
    * Counts down one step per call unless suspended or already below zero, and requests a start
    * through enterPaused whenever the decoded count is zero after the step. Example: a count of 2
    * gives 1, then 0 with a start request, then -1, where it stays. A count of 0 drops straight to
    * -1 with no request, while a suspended count of 0 requests a start on every tick.
    */
   public void tickCountdown(short guard) {
      try {
         if(-87145987 * this.countdown > -1 && !this.suspended) {
            // Subtracting the write key lowers the decoded count by exactly one.
            this.countdown -= 864068437;
         }

         if(0 == this.countdown * -87145987) {
            this.enterPaused((byte)4);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.af(" + ')');
      }
   }

   public void setScale(float scale, byte guard) {
      try {
         this.scale = scale;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.u(" + ')');
      }
   }

   public void setAttachment(Object attachment, int guard) {
      try {
         this.attachment = attachment;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.j(" + ')');
      }
   }

   /**
    * Same check as setSpeed.
    */
   public void setSpeedChecked(float speed, int guard) {
      try {
         if(speed < 0.0F) {
            return;
         }

         this.speed = speed;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.aj(" + ')');
      }
   }

   /**
    * Same steps as setTarget.
    */
   public void setTarget2(Streamable target) {
      this.target = target;
      this.progress = 0.0F;
      this.state = Mode.ONE;
   }

   
   public int getSlotIndex()
   {
	   return 500655671 * slot;
   }

   /**
    * Stores slot with the write key; getSlot and loadSound decode it with the read key, so reading
    * it back returns the same int.
    */
   public void setSlot(int slot, int forceFlag)
   {
      try
      {
         this.slot = slot * 587411335;
      }
      catch (RuntimeException ex)
      {
         throw ExceptionWrapper.wrapException(ex, "oi.t(" + ')');
      }
   }

   
   /**
    * Same steps as settleIdle. The empty branch lets states at or below ONE fall through to TWO,
    * while states above ONE and below SIX return.
    */
   public void restIdle()
   {
	   if (halted)
	      return;
	   if ((Mode.EIGHT == this.state) || (Mode.NINE == this.state)
			|| (this.state == Mode.ZERO) || (Mode.FIVE == this.state))
		  return;
	   if (this.state.value * 1842643495 <= 1842643495 * Mode.ONE.value)
		  ;
	   else if (this.state.value * 1842643495 < Mode.SIX.value * 1842643495)
		  return;

	this.state = Mode.TWO;
   }
   

   /**
    * Same steps as restIdle.
    */
   public void standby()
   {
	   if (halted)
	      return;
	   if ((Mode.EIGHT == this.state) || (Mode.NINE == this.state)
			|| (this.state == Mode.ZERO) || (Mode.FIVE == this.state))
		  return;
	   if (this.state.value * 1842643495 <= 1842643495 * Mode.ONE.value)
		  ;
	   else if (this.state.value * 1842643495 < Mode.SIX.value * 1842643495)
		  return;
	
	this.state = Mode.TWO;
   }
   

	public Streamable getTargetAlt()
	{
	    return this.target;
	}
   
	/**
	 * Same steps as restIdle.
	 */
	public void idle()
	{
	   if (halted)
	      return;
	   if ((Mode.EIGHT == this.state) || (Mode.NINE == this.state)
			|| (this.state == Mode.ZERO) || (Mode.FIVE == this.state))
		  return;
	   if (this.state.value * 1842643495 <= 1842643495 * Mode.ONE.value)
		  ;
	   else if (this.state.value * 1842643495 < Mode.SIX.value * 1842643495)
		  return;
	
	   this.state = Mode.TWO;
	}
	   
	/**
	 * Same effect as enterPaused. An unpending TWO or THREE only gains the flag, and a state from
	 * TWO up to SIX is left alone. Anything else outside the four excluded states becomes TWO with
	 * a start pending.
	 */
	public void enterHold()
	{
	   if ((Mode.EIGHT != this.state) && (Mode.NINE != this.state)
		 && (this.state != Mode.ZERO) && (Mode.FIVE != this.state))
	   {
		if (((this.state == Mode.TWO) || (this.state == Mode.THREE)) && (false == this.halted))
		{
			this.halted = true;
			return;
		}
		if ((1842643495 * this.state.value >= Mode.TWO.value * 1842643495)
			&& (this.state.value * 1842643495 < Mode.SIX.value * 1842643495))
			return;
		this.state = Mode.TWO;
		this.halted = true;
	   }
	}
	
	/**
	 * Same steps as enterHold.
	 */
	public void enterStall()
	{
	   if ((Mode.EIGHT != this.state) && (Mode.NINE != this.state)
		 && (this.state != Mode.ZERO) && (Mode.FIVE != this.state))
	   {
		if (((this.state == Mode.TWO) || (this.state == Mode.THREE)) && (false == this.halted))
		{
			this.halted = true;
			return;
		}
		if ((1842643495 * this.state.value >= Mode.TWO.value * 1842643495)
			&& (this.state.value * 1842643495 < Mode.SIX.value * 1842643495))
			return;
		this.state = Mode.TWO;
		this.halted = true;
	   }
	}

   /**
    * Same steps as enterHold.
    */
   public void enterBlock()
   {
      if ((Mode.EIGHT != this.state) && (Mode.NINE != this.state)
			&& (this.state != Mode.ZERO) && (Mode.FIVE != this.state))
      {
		   if (((this.state == Mode.TWO) || (this.state == Mode.THREE)) && (false == this.halted))
		   {
		      this.halted = true;
		      return;
		   }
		   if ((1842643495 * this.state.value >= Mode.TWO.value * 1842643495)
			   && (this.state.value * 1842643495 < Mode.SIX.value * 1842643495))
		      return;
		   this.state = Mode.TWO;
		   this.halted = true;
      }
	}

	/**
	 * Same steps as advanceState, with fadeMs as the fade time.
	 */
	public void stopAllEntities(int fadeMs)
	{
	   if (1842643495 * this.state.value >= Mode.SIX.value * 1842643495)
		  return;
	   if (this.state.value * 1842643495 < 1842643495 * Mode.FOUR.value)
	   {
	      this.state = Mode.SIX;
	      this.halted = false;
		  return;
	   }
	
	   if (fadeMs <= 0)
	   {
	      Iterator lIter = this.actors.iterator();
	      while (lIter.hasNext())
	      {
	    	 VoiceChannel vc = (VoiceChannel) lIter.next();
	         if (this != vc.getOwner(1900056943))
	            lIter.remove();
	         else
	            vc.pause(1157112218);
	      }
	      this.state = Mode.SIX;
	      this.halted = false;
	      return;
	   }
	   this.state = Mode.FIVE;
	   Iterator lIter = this.actors.iterator();
	   while (lIter.hasNext())
	   {
	      VoiceChannel actor = (VoiceChannel) lIter.next();
	      if (this != actor.getOwner(2123146016))
	         lIter.remove();
	      else
	         actor.fadeTo(0.0F, fadeMs, (byte) 1);
	   }
	}

	/**
	 * Same steps as advanceState, with fadeMs as the fade time.
	 */
	public void haltAll(int fadeMs)
	{
	   if (1842643495 * this.state.value >= Mode.SIX.value * 1842643495)
		  return;
	   if (this.state.value * 1842643495 < 1842643495 * Mode.FOUR.value)
	   {
	      this.state = Mode.SIX;
	      this.halted = false;
		  return;
	   }
	
	   if (fadeMs <= 0)
	   {
	      Iterator lIter = this.actors.iterator();
	      while (lIter.hasNext())
	      {
	    	 VoiceChannel vc = (VoiceChannel) lIter.next();
	         if (this != vc.getOwner(1919772712))
	            lIter.remove();
	         else
	            vc.pause(-1479175164);
	      }
	      this.state = Mode.SIX;
	      this.halted = false;
	      return;
	   }
	   this.state = Mode.FIVE;
	   Iterator lIter = this.actors.iterator();
	   while (lIter.hasNext())
	   {
	      VoiceChannel actor = (VoiceChannel) lIter.next();
	      if (this != actor.getOwner(1723484674))
	         lIter.remove();
	      else
	         actor.fadeTo(0.0F, fadeMs, (byte) 1);
	   }
	}
	
	/**
	 * Same effect as stopAll.
	 */
	public void releaseAll()
	{
		Iterator it = this.actors.iterator();
		this.state = Mode.SIX;
		while (true)
		   if (!it.hasNext())
		      return;
		   else
		   {
			  VoiceChannel vc = (VoiceChannel)it.next();
			  if (vc.getOwner(2057521878) == this)
			     vc.mute((short)-5427);
		   }
	}
	
	public void resumeAll()
	{
		Iterator it = this.actors.iterator();
		this.state = Mode.SIX;
		while (true)
		   if (!it.hasNext())
		      return;
		   else
		   {
			  VoiceChannel vc = (VoiceChannel)it.next();
			  if (vc.getOwner(1629912842) == this)
			     vc.mute((short)-9936);
		   }
	}
	
	/**
	 * Same effect as startAll.
	 */
	public void processActors()
	{
	   Iterator it = this.actors.iterator();
	   this.state = Mode.TWO;
	   while (true)
	      if (!it.hasNext())
	         return;
	      else
	      {
			 VoiceChannel vc = (VoiceChannel)it.next();
			 if (vc.getOwner(1780753155) == this)
			    vc.unmute(1808195486);
	      }
	}

	public void stopVoices()
	{
	   Iterator it = this.actors.iterator();
	   this.state = Mode.TWO;
	   while (true)
	      if (!it.hasNext())
	         return;
	      else
	      {
			 VoiceChannel vc = (VoiceChannel)it.next();
			 if (vc.getOwner(1388808517) == this)
			    vc.unmute(2102822496);
	      }
	}

	/**
	 * Listener handed to each channel that update starts, so a change reaches only channels
	 * started afterwards.
	 */
	public void assignCallback(FloatArrayFiller callback)
	{
	   this.callback = callback;
	}

	/**
	 * Same steps as update, with the final settle check placed where the iterator runs out.
	 */
	public void updateActor()
	{
	   if ((Mode.TWO == this.state) && (this.target.modeAt(2046790663) == ExecutionMode.DEFAULT))
		  this.state = Mode.THREE;
	   if ((this.state == Mode.THREE) && (this.halted))
	   {
	      VoiceChannel vc = this.manager.wrapHandle(this.target.getEntry(-1076413805), -2035552583);
	      if (vc != null)
	      {
	         boolean hasAlt = this.target.hasEntry(458588184);
	         CacheByteSource source = new CacheByteSource(this);

	         if (vc.loadSound(hasAlt ? null : this.target.readBytes(0, (short)-12896), hasAlt ? source : null, 500655671 * this.slot, this.delay * -1577709855 > 0 ? 0.0F : this.progress, false, this.running, -119597675 * this.timeout, this.speed, this, 1494920941))
	         {
	            this.state = Mode.EIGHT;
	            vc.setListener(this.callback, (byte)54);
	            vc.fadeTo(this.progress, this.delay * -1577709855, (byte)1);
	            vc.startPlaybackAsync(-1442463030);
	            this.actors.add(vc);
	            this.halted = false;
	         }
	         else
	         {
	            if (vc.getState(848733985) == Mode2.SEVENTH)
	               this.state = Mode.SEVEN;
	            vc.finish(1132545122);
	         }
	      }
	   }

	   Iterator it = this.actors.iterator();
	   boolean allDone = true;
	   while (true)
	   {
	      if (!it.hasNext())
	      {
	         if ((allDone) && (1842643495 * this.state.value >= 1842643495 * Mode.FOUR.value) && (1842643495 * this.state.value < 1842643495 * Mode.SIX.value))
	            if (this.state == Mode.FIVE)
	               this.state = Mode.SIX;
	            else
	               this.state = Mode.SEVEN;
	         return;
	      }
	      VoiceChannel vc = (VoiceChannel)it.next();
	      if (this != vc.getOwner(1541182914))
		  {
		     it.remove();
		     continue;
		  }
	      if (this.state == Mode.FIVE)
	      {
	         if (vc.getCurrentVolume(-1970197793) == 0.0F)
	            vc.pause(1241791567);
	         else
	        	allDone = false;
	      }
	      if (vc.isPlaying((byte)-20) || vc.isPlayingAlt(2142534994))
	      {
	         vc.finish(-1527619632);
	         it.remove();
	      }
	      else
	    	 allDone = false;
	   }
	}
	
	/**
	 * Same steps as update; the labelled block only ends the sweep before the settle check.
	 */
	public void processActorsAlt()
	{
	   if ((Mode.TWO == this.state) && (this.target.modeAt(1947961494) == ExecutionMode.DEFAULT))
		  this.state = Mode.THREE;

	   if ((this.state == Mode.THREE) && (this.halted))
	   {
	      VoiceChannel vc = this.manager.wrapHandle(this.target.getEntry(1157154365), -2035552583);
	      if (vc != null)
	      {
	         boolean hasEntry = this.target.hasEntry(-567792033);
	         CacheByteSource source = new CacheByteSource(this);

	         if (vc.loadSound(hasEntry ? null : this.target.readBytes(0, (short)-7172), hasEntry ? source : null, 500655671 * this.slot, this.delay * -1577709855 > 0 ? 0.0F : this.progress, false, this.running, -119597675 * this.timeout, this.speed, this, -1577671631))
	         {
	            this.state = Mode.EIGHT;
	            vc.setListener(this.callback, (byte)42);
	            vc.fadeTo(this.progress, this.delay * -1577709855, (byte)1);
	            vc.startPlaybackAsync(-1153088423);
	            this.actors.add(vc);
	            this.halted = false;
	         }
	         else
	         {
	            if (vc.getState(-226711489) == Mode2.SEVENTH)
	               this.state = Mode.SEVEN;
	            vc.finish(-2072225432);
	         }
	      }
	   }

	   Iterator it;
	   VoiceChannel actor;
	   boolean allDone;
	   scan:
	   {
	      it = this.actors.iterator();
	      allDone = true;

	      while(true) {
	         if(!it.hasNext()) {
	            break scan;
	         }

	         actor = (VoiceChannel)it.next();
	         if(this != actor.getOwner(1383223738)) {
	            it.remove();
	         } else {
	            if(this.state == Mode.FIVE) {
	               if(actor.getCurrentVolume(244439850) == 0.0F) {
	                  actor.pause(-1763484301);
	               } else {
	                  allDone = false;
	               }
	            }

	            if(!actor.isPlaying((byte)-82) && !actor.isPlayingAlt(2069946038)) {
	               allDone = false;
	            } else {
	               actor.finish(-956793177);
	               it.remove();
	            }
	         }
	      }
	   }

	   if(allDone && 1842643495 * this.state.value >= 1842643495 * Mode.FOUR.value && 1842643495 * this.state.value < 1842643495 * Mode.SIX.value) {
	      if(this.state == Mode.FIVE) {
	         this.state = Mode.SIX;
	      } else {
	         this.state = Mode.SEVEN;
	      }
	   }

	}
	
	public Object peekAttachment()
	{
	   return this.attachment; 
	}
	
	public Object readAttachment()
	{
		return this.attachment;
	}
	
	/**
	 * Sets suspended and the encoded countdown, the same as setCountdownAndFlag.
	 */
	public void setRunningFlag(int count, boolean suspended)
	{
		this.suspended = suspended;
		this.countdown = 864068437 * count;
	}
	
	public Object fetchAttachment()
	{
	   return this.attachment; 
	}
	
	public Object loadAttachment()
	{
	   return this.attachment; 
	}
	
	public Object getPayloadData()
	{
		return this.payload;
	}
	
	public void assignAnchor(Coordinate anchor)
	{
	   this.anchor = anchor;
	}
	
	public void setAnchor(Coordinate anchor, short guard)
	{
	   try
	   {
	      this.anchor = anchor;
	   }
	   catch (RuntimeException ex)
	   {
	      throw ExceptionWrapper.wrapException(ex, "oi.e(" + ')');
	   }
	}
	
	public int getSlotNumber()
	{
	   return 500655671 * this.slot;
	} 
   
	public int getSlotValue()
	{
	   return 500655671 * this.slot;
	} 
	   
	/**
	 * Same encoding as setSlot.
	 */
	public void setSlotIndex(int slot)
	{
		this.slot = slot * 587411335;
	}
	
	public void setSlotNumber(int slot)
	{
		this.slot = slot * 587411335;
	}

	public void ignoreFlag(boolean flag)
	{
	      return;
	}
	
	public Streamable getTargetRef()
	{
	   return this.target;
	}

	/**
	 * Same steps as restIdle.
	 */
	public void holdIdle()
	{
	   if (halted)
	      return;
	   if ((Mode.EIGHT == this.state) || (Mode.NINE == this.state)
			|| (this.state == Mode.ZERO) || (Mode.FIVE == this.state))
		  return;
	   if (this.state.value * 1842643495 <= 1842643495 * Mode.ONE.value)
		  ;
	   else if (this.state.value * 1842643495 < Mode.SIX.value * 1842643495)
		  return;

	   this.state = Mode.TWO;
	}

	public Streamable fetchTarget()
	{
	   return this.target;
	}

	public Streamable peekTarget()
	{
	   return this.target;
	}

	public Coordinate fetchAnchor()
	{
	   return this.anchor;
	}

	public Coordinate peekAnchor()
	{
	   return this.anchor;
	}

	public float fetchRadius()
	{
	   return this.radius;
	}

	public float peekRadius()
	{
	   return this.radius;
	}

	public Object attachmentRef()
	{
	   return this.attachment;
	}

	/**
	 * Starts in ZERO with no pending start, no fade delay, the encoded form of -1 as slot, and
	 * speed 1.0F. manager is kept for the life of the instance and is where update obtains
	 * channels.
	 */
	public MoveController(GraphicsBackend manager)
	{
	   try
	   {
	      this.state = Mode.ZERO;
	      this.halted = false;
	      this.delay = 0;
	      this.slot = -587411335;
	      this.speed = 1.0F;
	      this.manager = manager;
	      this.actors = new ArrayList();
	   }
	   catch (RuntimeException ex)
	   {
	      throw ExceptionWrapper.wrapException(ex, "oi.<init>(" + ')');
	   }
	}

	public void assignScale(float scale)
	{
	   this.scale = scale;
	}

	public float fetchScale()
	{
	   return this.scale;
	}

	public void setSpeedB(float speed)
	{
	   if(speed < 0.0F) {
	      return;
	   }

	   this.speed = speed;
	}

	public void setCountdownFlag(int count, boolean suspended)
	{
	   this.suspended = suspended;
	   this.countdown = 864068437 * count;
	}

	public boolean takeCountdown()
	{
	   this.suspended = false;
	   return -87145987 * this.countdown != 0;
	}

	public void setRadius(float radius, int guard)
	{
	   try
	   {
	      this.radius = radius;
	   }
	   catch (RuntimeException ex)
	   {
	      throw ExceptionWrapper.wrapException(ex, "oi.z(" + ')');
	   }
	}

	/**
	 * Same steps as tickCountdown.
	 */
	public void relaxCountdown()
	{
	   if (-87145987 * this.countdown > -1 && !this.suspended)
	      this.countdown -= 864068437;
	   if (0 == this.countdown * -87145987)
	      this.enterPaused((byte)65);
	}
	
	/**
	 * Same steps as tickCountdown.
	 */
	public void decayCountdownA()
	{
	   if (-87145987 * this.countdown > -1 && !this.suspended)
	      this.countdown -= 864068437;
	   if (0 == this.countdown * -87145987)
	      this.enterPaused((byte)118);
	}
	
	public void decayCountdownB()
	{
	   if (-87145987 * this.countdown > -1 && !this.suspended)
	      this.countdown -= 864068437;
	   if (0 == this.countdown * -87145987)
	      this.enterPaused((byte)99);
	}
	
	/**
	 * Same steps as setProgress.
	 */
	public void setProgressLoop(float progress, int fadeTime)
	{
	   this.progress = progress;
	   int workerCount = 0;
	   Iterator worker = this.actors.iterator();
	   while (worker.hasNext())
	   {
	      VoiceChannel actor = (VoiceChannel)worker.next();
	      if (this != actor.getOwner(1647252154))
	         worker.remove();
	      else
	      {
	         actor.fadeTo(this.progress, fadeTime, (byte)1);
	         ++workerCount;
	      }
	   }

	   if (0 == workerCount)
	      this.delay = fadeTime * -568085215;
	}
	
	public void decayCountdownC()
	{
	   if (-87145987 * this.countdown > -1 && !this.suspended)
	      this.countdown -= 864068437;
	   if (0 == this.countdown * -87145987)
	      this.enterPaused((byte)84);
	}
	
	/**
	 * Same steps as configureRun.
	 */
	public void setRunning(boolean running, int timeout)
	{
	   this.running = running;
	   this.timeout = timeout * -2076013123;
	}
	
	public void setRunningFlagAlt(boolean running, int timeout)
	{
	   this.running = running;
	   this.timeout = timeout * -2076013123;
	}
	
	public void setSpeedC(float f)
	{
	   if(f < 0.0F) {
	      return;
	   }

	   this.speed = f;
	}
	
	/**
	 * Same steps as setCountdownAndFlag.
	 */
	public void setSuspendedCountdown(int count, boolean suspended, byte guard) {
	   try {
	      this.suspended = suspended;
	      this.countdown = 864068437 * count;
	   } catch (RuntimeException ex) {
	      throw ExceptionWrapper.wrapException(ex, "oi.y(" + ')');
	   }
	}
	
	public float scaleRadiusValue()
	{
	   return this.radius;
	}

   /**
    * Pops one int. intStackSize is stored encoded, so subtracting the encoding key lowers the decoded
    * size by one. The decoded new size is the index of the popped top element.
    */
   static final void popAndCall(ScriptState script, int guard) {
      try {
         // The popped value is sent as the packet opcode. On an empty stack the index decodes to
         // -1, the array access throws, and the catch rethrows the error wrapped.
         PacketSender.sendOpcodePacket(script.intStack[(script.intStackSize -= 1418279309) * -1503809211], 1091003022);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.ali(" + ')');
      }
   }

   /**
    * Pops an id the same way, maps it through MoveState.lookupType, makes the result the active
    * state in the shared cache, and then marks the world as changed.
    */
   static final void openInterfaceFromStack(ScriptState script, byte guard) throws SpriteDrawException {
      try {
         int id = script.intStack[(script.intStackSize -= 1418279309) * -1503809211];
         ScriptOps.sharedCache.setActiveState(MoveState.lookupType(id, -718934859), true, -1570111445);
         client.worldDirty = true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.ajz(" + ')');
      }
   }

   /**
    * Converts x, y and z to finer units by shifting them left three bits (multiplying by 8) and
    * applies them to the camera. In decoded camera mode 6 it rewrites only the shared camera's
    * rotation, and only while the cache mode is CacheMode.first. Every other mode moves the tile
    * origin, also stores the three values in globals for mode 5, and updates zoom.
    */
   public static void applyTilePosition(int x, int y, int z, short guard) {
      try {
         // The compound shifts update the parameters as well as the copies, so x and y equal
         // shiftedX and shiftedY from here on.
         int shiftedX = x <<= 3;
         int shiftedY = y <<= 3;
         z <<= 3;
         if(6 == WorldConfig.cameraMode * 1782512291) {
            if(ScriptOps.sharedCache.getModeAt(-670337935) == CacheMode.first) {
               SceneCamera camera = (SceneCamera)ScriptOps.sharedCache.readBlock((byte)0);
               Quaternion rotation = new Quaternion();
               Quaternion tilt = new Quaternion();
               // Yaw about the Y axis: 16384 shifted units, or 2048 input units, make a full turn,
               // and the angle runs down from pi. Example: y = 512 shifts to 4096, giving pi -
               // 2pi*4096/16384 = pi/2.
               rotation.setAxisAngle(0.0F, 1.0F, 0.0F, 3.1415927F - (float)(3.141592653589793D * (double)shiftedY * 2.0D / 16384.0D));
               // The pitch axis is X rotated by the yaw and then renormalized, so pitch turns
               // about the camera's own side axis.
               Coordinate axis = new Coordinate(1.0F, 0.0F, 0.0F);
               axis.transform(rotation);
               axis.normalize();
               // Example: x = 256 shifts to 2048, giving a pitch of 2pi*2048/16384 = pi/4.
               tilt.setAxisAngle(axis, (float)(2.0D * (3.141592653589793D * (double)shiftedX)) / 16384.0F);
               // The combined yaw and tilt are copied into the shared camera's rotation.
               rotation.multiply(tilt);
               camera.rotation.set(rotation);
            }
         } else {
            client.tileOriginX = shiftedX;
            client.tileOriginY = shiftedY;
            // Mode 5 also records the three shifted values in globals, each written with its own
            // key.
            if(5 == 1782512291 * WorldConfig.cameraMode) {
               LinkedNode.nodeCount = shiftedX * -1063411227;
               CameraYaw.cameraYaw = shiftedY * 323994097;
               PacketCodec.sessionCounter = z * -452952607;
            }

            MonotonicClock.updateCameraZoom((short)-16259);
         }

         // Set on every path that completes, including mode 6 when the cache mode does not match.
         client.worldDirty = true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oi.go(" + ')');
      }
   }

   // EffectManager calls these under their short names (the tags above); each hands on to the
   // method the tag marks.
   public void f(Streamable target, int guard) { this.setTarget(target, guard); }
   public void aa(float progress, int fadeTime, int guard) { this.setProgressTo(progress, fadeTime, guard); }
   public void k(int guard) { this.settleIdle(guard); }
   public void x(byte guard) { this.enterPaused(guard); }
   public void c(int fadeTime, byte guard) { this.advanceState(fadeTime, guard); }
   public void n(int guard) { this.stopAll(guard); }
   public void o(int guard) { this.startAll(guard); }
   public void ah(boolean running, int timeout, short guard) { this.configureRun(running, timeout, guard); }
   public void v(int guard) { this.update(guard); }
   public void w(FloatArrayFiller callback, byte guard) { this.setCallback(callback, guard); }
   public void p(Object payload, int guard) { this.setPayload(payload, guard); }
   public Object s(int guard) { return this.getPayload(guard); }
   public int a(int guard) { return this.getSlot(guard); }
   public Streamable h(int guard) { return this.getTarget(guard); }
   public void q(boolean flag, int guard) { this.ignore(flag, guard); }
   public Object i(byte guard) { return this.getAttachment(guard); }
   public void d(byte guard) { this.cancel(guard); }
   public Mode r(byte guard) { return this.getState(guard); }
   public boolean ay(int guard) { return this.consumeCountdown(guard); }
   public void af(short guard) { this.tickCountdown(guard); }
   public void u(float scale, byte guard) { this.setScale(scale, guard); }
   public void j(Object attachment, int guard) { this.setAttachment(attachment, guard); }
   public void aj(float speed, int guard) { this.setSpeedChecked(speed, guard); }
   public void t(int slot, int guard) { this.setSlot(slot, guard); }
   public void e(Coordinate anchor, short guard) { this.setAnchor(anchor, guard); }
   public void z(float radius, int guard) { this.setRadius(radius, guard); }
   public void y(int count, boolean suspended, byte guard) { this.setSuspendedCountdown(count, suspended, guard); }
   // LocEntity calls these under its own names.
   public void refresh(byte guard) { this.enterPaused(guard); }
   public void release(int fadeTime, byte guard) { this.advanceState(fadeTime, guard); }
   public void activate(int guard) { this.settleIdle(guard); }
   // The scene-object sounds (SceneObject2, RasterizerFactory) call these under their own names.
   public void start(byte guard) { this.enterPaused(guard); }
   public void stop(int fadeTime, byte guard) { this.advanceState(fadeTime, guard); }
   public void fadeOut(int fadeTime, byte guard) { this.advanceState(fadeTime, guard); }
   public void dispose(int fadeTime, byte guard) { this.advanceState(fadeTime, guard); }
   /**
    * The volume argument becomes the progress field, the level that channels are faded to.
    */
   public void fadeVolume(float volume, int fadeTime, int guard) { this.setProgressTo(volume, fadeTime, guard); }
}
