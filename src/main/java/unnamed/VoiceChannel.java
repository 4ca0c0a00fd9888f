/*
 * Plays one sound through a cache slot. loadSound parses a block table from raw bytes or a remote
 * source. streamBlocks hands those blocks to the mixer (a SceneContext). mixVoices gathers the
 * mixer's or the owner's blocks into the voices ring, and mixSamples applies gain and writes the
 * ring's bytes into the GraphicsBackend slot. A Mode2 state moves through FIRST, SECOND (prime),
 * THIRD (startPlaying), FIFTH (mixing started), SIXTH (pause), SEVENTH (mixing done or no slot)
 * and EIGHTH (finish); steps compare states by their scaled value. advance, run under the lock by
 * the tick methods, handles fades, gain and listener calls, and tries to give the slot back once
 * EIGHTH is reached.
 */
package unnamed;

public class VoiceChannel {

   /**
    * Returns the size the owner's Streamable target reports, or 0 when there is no owner or the
    * owner is not a MoveController.
    */
   int ownerSize() {
      if (this.owner != null && this.owner instanceof MoveController) {
         Streamable target = ((MoveController)this.owner).getTarget(-440575422);
         return target.readSize((byte)-5);
      } else {
         return 0;
      }
   }

   /**
    * Returns the current Mode2 without locking. The int argument, like those of most methods here,
    * is not read.
    */
   public Mode2 getState(int unused) {
      try {
         return this.state;
      } catch (RuntimeException e) {
         // Any RuntimeException is rethrown as whatever ExceptionWrapper.wrapException returns,
         // tagged with a fixed label for this method; every wrapped method below follows the same
         // pattern.
         throw ExceptionWrapper.wrapException(e, "oe.m(" + ')');
      }
   }

   /**
    * Unsynchronized store; methods such as pause and cancelPending call it from inside
    * synchronized(this).
    */
   void setState(Mode2 state, int unused) {
      try {
         this.state = state;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.f(" + ')');
      }
   }

   /**
    * Raw owner reference. finish and the reset methods set it to null, after which the owner
    * helpers below return 0, false or null, or do nothing.
    */
   Object getOwner(int unused) {
      try {
         return this.owner;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.au(" + ')');
      }
   }

   /**
    * True exactly in SEVENTH. mixVoices sets it once the ring is empty and the source is done, and
    * loadSound sets it when no cache slot can be created.
    */
   boolean isPlaying(byte unused) {
      try {
         return Mode2.SEVENTH == this.state;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.k(" + ')');
      }
   }

   /**
    * Throws, wrapped, unless the current state's scaled value is below SECOND's, so a second prime
    * without a return to FIRST fails.
    */
   public void prime(int unused) {
      try {
         if (this.getState(1960457782).value * 1006204337 >= Mode2.SECOND.value * 1006204337) {
            throw new RuntimeException("");
         } else {
            this.setState(Mode2.SECOND, -1631877855);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.x(" + ')');
      }
   }

   /**
    * Requires a state whose scaled value is at least SECOND's, else throws. Dropping the owner
    * stops all owner queries. EIGHTH makes the next advance call releaseCacheIfNeeded instead of
    * mixing.
    */
   public void finish(int unused) {
      try {
         if (this.getState(1128690873).value * 1006204337 < Mode2.SECOND.value * 1006204337) {
            throw new RuntimeException("");
         } else {
            this.owner = null;
            this.setState(Mode2.EIGHTH, -1631877855);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.c(" + ')');
      }
   }

   /**
    * Sets a linear fade toward volume over i clock units. With i of 0 or less the change is
    * immediate: volume equals fadeTarget, so advance skips interpolation, and both times are
    * cleared. Otherwise the fade starts from the current volume at MonotonicClock's current time.
    */
   void fadeTo(float volume, int i, byte fade) {
      try {
         if (i <= 0) {
            this.volume = volume;
            this.fadeTarget = this.volume;
            this.fadeStartTime = 0L;
            this.fadeEndTime = 0L;
         } else {
            this.fadeStart = this.volume;
            this.fadeTarget = volume;
            this.fadeStartTime = MonotonicClock.nextMonotonicTime((byte)-82) * 5672400751004831219L;
            // The end time is computed as i plus the start time in the form advance reads it, then
            // stored through the field's own multiplier.
            this.fadeEndTime = -13367125825113835L * (i + this.fadeStartTime * -7077685637221838021L);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.n(" + ')');
      }
   }

   /**
    * Scales feed from index s up to end in place, cycling channelIdx over channelGains so
    * interleaved channels each get their own gain. The mixer root's size, read through its
    * multiplier, picks the format: 16 means two bytes per sample, low byte first; 8 means one
    * signed byte; any other value throws. The steps match applyGain and mixSamplesFromBytes.
    */
   void scaleSamples(byte[] feed, int s, int end) {
      int channelIdx = 0;
      int outChannels = this.mixer.getRoot().size * 1791423997;

      for(int sampleIdx = s; sampleIdx < feed.length && sampleIdx < end; channelIdx %= this.channelGains.length) {
         // Gain is recomputed for every sample as channelGains[c] times volume times gainScale, so
         // it uses the values current at the time of the call.
         float masterGain = this.volume * this.gainScale;
         float sampleGain = this.channelGains[channelIdx] * masterGain;
         int sample;
         byte low;
         if (outChannels == 16) {
            // The low byte is taken unsigned and the high byte signed, and the sum is multiplied
            // by the gain squared. Example: bytes 0x10, 0x02 make 528; at a gain of 0.5 this
            // becomes 132, stored as 0x84, 0x00.
            sample = (int)(((feed[sampleIdx] & 255) + (feed[sampleIdx + 1] << 8)) * (sampleGain * sampleGain));
            feed[sampleIdx++] = (byte)sample;
            feed[sampleIdx++] = (byte)(sample >> 8);
         } else {
            if (8 != outChannels) {
               throw new RuntimeException("");
            }

            // One signed byte scaled by the plain gain: 100 at a gain of 0.5 becomes 50.
            sample = (int)(feed[sampleIdx] * sampleGain);
            low = (byte)sample;
            feed[sampleIdx++] = low;
         }

         // The wrap to channelGains.length happens in the for update, after this increment, so
         // with two gains the pattern is 0, 1, 0, 1.
         ++channelIdx;
      }

   }

   /**
    * Acts only when the mixer's buffer kind is EPSILON. An existing slot is handed back through
    * setSlot only when readSlot reports at least prefetchBytes, and only then does the state
    * return to FIRST. With no slot, the state returns to FIRST at once.
    */
   void cancelPending() {
      synchronized(this) {
         if (this.mixer.getBuffer() == PacketKind.EPSILON) {
            if (null != this.cacheHandle) {
               if (this.cache.readSlot(this.cacheHandle, -855504422) >= this.prefetchBytes * -1248714253) {
                  this.cache.setSlot(this.cacheHandle, -1420692003);
                  this.cacheHandle = null;
                  this.setState(Mode2.FIRST, -1631877855);
               }
            } else {
               this.setState(Mode2.FIRST, -1631877855);
            }
         }
      }

      // Runs after the lock is released, and resetChannel takes the same lock itself. The channel
      // data is cleared whether or not the slot was given back.
      this.resetChannel(2037437896);
   }

   /**
    * Unlocked read. During a fade this is the value advance last interpolated.
    */
   float getVolume() {
      return this.volume;
   }

   /**
    * Moves to SIXTH from any state at or past SECOND that is not already SIXTH. In every other
    * case it returns without change and, unlike prime, does not throw.
    */
   public void pause(int unused) {
      try {
         synchronized(this) {
            if (this.getState(-385036110) != Mode2.SIXTH && this.getState(1163185617).value * 1006204337 >= Mode2.SECOND.value * 1006204337) {
               this.setState(Mode2.SIXTH, -1631877855);
               return;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.r(" + ')');
      }
   }

   float getCurrentVolume(int unused) {
      try {
         return this.volume;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.o(" + ')');
      }
   }

   /**
    * Decides whether the channel can be heard now or after a pending fade. With no channelGains,
    * as before loadSound, the answer is false. A gain is recorded as loudest only when volume
    * times gain beats the previous value. At volume 0, loudest therefore stays 0 and the answer
    * rests on the peak gain and fadeTarget.
    */
   boolean hasAudibleSamples(int unused) {
      try {
         if (this.channelGains == null) {
            return false;
         } else {
            float loudest = 0.0F;
            float peak = 0.0F;

            for(int index = 0; index < this.channelGains.length; ++index) {
               float gain = this.channelGains[index];
               float scaled = this.volume * gain;
               if (scaled > loudest) {
                  loudest = gain;
               }

               if (gain > peak) {
                  peak = gain;
               }
            }

            // Example: gains {1, 1} at volume 0 leave loudest at 0 and peak at 1, so the result is
            // true only if fadeTarget is at least 1e-5, that is, a fade up is set. At volume 0.5,
            // loudest becomes 1 and the result is true.
            if (loudest < 1.0E-5F) {
               if (peak >= 1.0E-5F && this.fadeTarget >= 1.0E-5F) {
                  return true;
               } else {
                  return false;
               }
            } else {
               return true;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.i(" + ')');
      }
   }

   /**
    * Works out the level the mixer should use. The Transition found in the cache's buffer slot
    * under cacheKey supplies gainScale (its clamped product, else 1.0) and a level factor (its
    * product, else 0.1). The level is volume times that factor times the largest channel gain.
    * channelGains must already be set, as loadSound does, because its length is read here.
    */
   void refreshGain(byte unused) {
      try {
         Transition transition = this.cache.getBufferSlot(-1453663615).find(this.cacheKey * -782656715, 1502184430);
         this.gainScale = null != transition ? transition.getClampedProduct(1412323417) : 1.0F;
         float level = this.volume * (null != transition ? transition.getProduct(797634641) : 0.1F);
         // Peak starts at 0 when there are gains, so the loop finds the largest one, and at 1 for
         // an empty array, so the level is not zeroed. Example: volume 0.8, no Transition and
         // gains {1, 1} give 0.8 × 0.1 × 1 = 0.08.
         float peak = this.channelGains.length > 0 ? 0.0F : 1.0F;

         int index;
         for(index = 0; index < this.channelGains.length; ++index) {
            if (this.channelGains[index] > peak) {
               peak = this.channelGains[index];
            }
         }

         level *= peak;
         // -1 marks the channel as silent; mixVoices will not move to FIFTH while getMixVolume is
         // below 0.
         if (!this.hasAudibleSamples(-1799808902)) {
            level = -1.0F;
         }

         // mixVolume is written, and gainChanged raised, only when the level differs. Repeated
         // ticks with unchanged inputs write nothing, and nothing in this method lowers the flag.
         if (this.getMixVolume((byte)-57) != level) {
            this.setMixVolume(level, 1765748983);
            this.gainChanged = true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.p(" + ')');
      }
   }

   /**
    * -1 after a reset or while silent; otherwise the last level refreshGain computed.
    */
   public float getMixVolume(byte unused) {
      try {
         return this.mixVolume;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.s(" + ')');
      }
   }

   /**
    * Stores under the lock; the reset methods call it with -1.
    */
   void setMixVolume(float mixVolume, int unused) {
      try {
          synchronized(this) {
              this.mixVolume = mixVolume;
          }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.a(" + ')');
      }
   }

   /**
    * Stores the listener and at once calls fillColors with the owner and the live channelGains
    * array, not a copy. Whatever the listener writes into that array is what applyGain uses next.
    * A null listener is stored without a call.
    */
   void setListener(FloatArrayFiller listener, byte unused) {
      try {
         this.listener = listener;
         if (null != this.listener) {
            this.listener.fillColors(this.owner, this.channelGains, null, 1260587277);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.j(" + ')');
      }
   }

   public Mode2 getPlaybackState() {
      return this.state;
   }

   /**
    * Per-tick step, which the tick methods run under the lock. Below THIRD it does nothing. In
    * EIGHTH it hands off to releaseCacheIfNeeded and stops. Otherwise it feeds the mixer one
    * block, moves volume along any fade and recomputes the mix level. While the state is below
    * SIXTH, it also lets the listener refresh the gains.
    */
   void advance(byte unused) {
      try {
         if (this.getState(1294804347).value * 1006204337 >= Mode2.THIRD.value * 1006204337) {
            if (this.getState(578849060) == Mode2.EIGHTH) {
               this.releaseCacheIfNeeded((byte)-54);
               return;
            }

            this.streamBlocksSync((byte) -113);
            // The fade block runs only while volume differs from fadeTarget. Reaching the target
            // exactly, as the snap below does, ends the fade for later ticks.
            if (this.volume != this.fadeTarget) {
               long now = MonotonicClock.nextMonotonicTime((byte)  -53);
               float target;
               // Once the current time passes the end time, volume snaps to fadeTarget itself.
               if (now > this.fadeEndTime * 1315292595071489597L) {
                  this.volume = this.fadeTarget;
               } else {
                  // Linear step per clock unit. Example: fadeStart 1.0, fadeTarget 0.0, a start
                  // read as 1000, an end read as 1200 and a time of 1100 give a step of -0.005 and
                  // a volume of 1.0 - 0.5 = 0.5.
                  target = (this.fadeTarget - this.fadeStart) / (float)(this.fadeEndTime * 1315292595071489597L - this.fadeStartTime * -7077685637221838021L);
                  this.volume = this.fadeStart + target * (float)(now - -7077685637221838021L * this.fadeStartTime);
                  // Interpolated values are held within 0 to 1.
                  this.volume = Math.max(0.0F, Math.min(1.0F, this.volume));
               }
            }

            // Runs every tick, not only during fades. Changes to channelGains or to the cached
            // Transition therefore reach mixVolume without any other call.
            this.refreshGain((byte)-26);
            // Once the state reaches SIXTH or later, the listener is no longer asked to refill the
            // gains.
            if (this.getState(-88017093).value * 1006204337 < Mode2.SIXTH.value * 1006204337) {
               this.notifyListener(132764304);
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.h(" + ')');
      }
   }

   /**
    * Same test as isPlaying.
    */
   boolean isActive() {
      return Mode2.SEVENTH == this.state;
   }

   /**
    * Producer side of the voices ring: fills at most one free slot at voiceCursor per call, then
    * decides whether mixing has started or finished. With the mixer enabled there are two sources.
    * When streaming and the owner matches block silenceCounter, the block is copied from the
    * owner. Otherwise, when the owner is not ready or the channel is not streaming, a block is
    * fetched from the mixer. Callers such as yieldAndMix hold the lock.
    */
   void mixVoices(int unused) {
      try {
         // voices is null until loadSound and after every reset, so the method does nothing then.
         if (null == this.voices) {
            return;
         }

         // Stays true only if the count below finds no occupied slot.
         boolean idle = true;
         PacketKind kind = this.mixer.getBuffer();
         if (this.mixer.isEnabled()) {
            // Owner path. A full slot at voiceCursor means mixSamples has not consumed it yet, and
            // nothing is filled this call.
            if (this.streaming && this.ownerAcceptsBlock(-1180820187 * this.silenceCounter, (byte)-13)) {
               if (null == this.voices[-120237629 * this.voiceCursor]) {
                  ByteReader block = this.copyBlockFromOwner(this.silenceCounter * -1180820187, 1783766428);
                  if (null != block) {
                     // The TaskHandle wraps the copied block. Its start mark (state) and end mark
                     // (mode) are set below only on loop passes.
                     this.voices[this.voiceCursor * -120237629] = new TaskHandle(this, block, false);
                     int width = this.mixer.getWidth();
                     int bytes = this.voices[-120237629 * this.voiceCursor].buffer.position * 1474630517;
                     // The block's sample count is its byte length divided by the mixer's width,
                     // then passed through getLevel. samplesQueued adds it to the running count
                     // for the current pass.
                     int frames = bytes / width;
                     int samples = this.mixer.getLevel(frames);
                     this.samplesQueued += 2049325591 * samples;
                     // On passes after the first, audio before loopStart is skipped. A block that
                     // ends before loopStart is dropped by clearing its slot. The block that spans
                     // loopStart gets a start mark at loopStart's byte offset within it.
                     if (!this.oneShot && this.looping && -1060612861 * this.loopIteration > 0) {
                        if (1913691559 * this.samplesQueued < -1905653523 * this.loopStart) {
                           this.voices[-120237629 * this.voiceCursor] = null;
                        } else if (1913691559 * this.samplesQueued >= -1905653523 * this.loopStart && 1913691559 * this.samplesQueued - samples < this.loopStart * -1905653523) {
                           // Example: a 1000-sample block that brings samplesQueued to 1500 spans
                           // samples 500 to 1500. With loopStart at 800, the offset is (1000 -
                           // 700) × width, which is 300 samples into the block.
                           int offset = (samples - (1913691559 * this.samplesQueued - -1905653523 * this.loopStart)) * width;
                           this.voices[this.voiceCursor * -120237629].state = this.mixer.getOffset(offset) * -370707291;
                        }
                     }

                     // Moves silenceCounter on to the owner block wanted next.
                     this.silenceCounter -= 648628563;
                     // Pass end, for a looped sound that is not oneShot: once samplesQueued
                     // reaches frameSize and more passes are allowed, the block gets an end mark
                     // where frameSize falls and the pass counters start over. A negative
                     // loopLimit means no limit.
                     if (false == this.oneShot && this.looping && 1913691559 * this.samplesQueued >= this.frameSize * 106983919 && (-1060612861 * this.loopIteration < this.loopLimit * 1650371207 || 1650371207 * this.loopLimit < 0)) {
                        // Example: frameSize 1400, samplesQueued 1500 and samples 1000 give an
                        // overflow of 100, so the end mark falls 900 samples into the block.
                        // samplesQueued and silenceCounter go back to 0 and loopIteration rises.
                        int overflow = 1913691559 * this.samplesQueued - this.frameSize * 106983919;
                        int remaining = samples - overflow;
                        this.voices[this.voiceCursor * -120237629].mode = this.mixer.getOffset(remaining * width) * 1873248447;
                        this.silenceCounter = 0;
                        this.samplesQueued = 0;
                        this.loopIteration += 1965342123;
                     }

                     // The cursor advances only past a slot that still holds a voice. A dropped
                     // pre-loopStart block leaves the slot free for the next block, and the modulo
                     // wraps the cursor around the ring.
                     if (this.voices[-120237629 * this.voiceCursor] != null) {
                        this.voiceCursor += 2048468715;
                        this.voiceCursor = -120237629 * this.voiceCursor % this.voices.length * 2048468715;
                     }
                  }
               }
            } else if (!this.ownerReadyCheck(-1431674240) || !this.streaming) {
               // Mixer path. height must be positive for a fetch, and level, worked out from
               // prefetchBytes, is passed to fetchBlock as the block id.
               int height = this.mixer.getHeight();
               int level = this.mixer.getLevel(-1248714253 * this.prefetchBytes);
               // Nothing is fetched while suspended, or while the slot at voiceCursor is still
               // waiting for mixSamples.
               if (false == this.suspended && this.voices[-120237629 * this.voiceCursor] == null) {
                  if (kind != PacketKind.ALPHA && height > 0) {
                     ByteReader block = this.fetchBlock(level, -66811319);
                     // A null block leaves the slot empty, and the frame count below is then 0.
                     this.voices[-120237629 * this.voiceCursor] = null != block ? new TaskHandle(this, block, false) : null;
                     int width = this.mixer.getWidth();
                     int frames = (null != this.voices[this.voiceCursor * -120237629] ? 1474630517 * this.voices[this.voiceCursor * -120237629].buffer.position : 0) / width;
                     int samples = this.mixer.getLevel(frames);
                     this.pendingTicks += samples * -1864499451;
                     // pendingTicks counts the samples of every fetched block. samplesQueued
                     // counts only kept blocks and resets each pass. The block is kept only while
                     // the first count exceeds the second; otherwise the else below clears its
                     // slot.
                     if (-26217011 * this.pendingTicks > this.samplesQueued * 1913691559) {
                        this.samplesQueued += 2049325591 * samples;
                        int spare = height - samples;
                        if (false == this.oneShot && this.looping && this.loopIteration * -1060612861 > 0) {
                           if (this.samplesQueued * 1913691559 < -1905653523 * this.loopStart) {
                              this.voices[-120237629 * this.voiceCursor] = null;
                           } else if (1913691559 * this.samplesQueued >= this.loopStart * -1905653523 && 1913691559 * this.samplesQueued - samples < -1905653523 * this.loopStart) {
                              int offset = (samples - (1913691559 * this.samplesQueued - this.loopStart * -1905653523)) * width;
                              this.voices[this.voiceCursor * -120237629].state = this.mixer.getOffset(offset) * -370707291;
                           }
                        }

                        if (this.voices[-120237629 * this.voiceCursor] != null) {
                           // When streaming and the owner does not yet match block silenceCounter,
                           // a copy of the fetched block goes to the owner's Streamable.
                           // sendBlockToOwner copies the bytes, so the gain mixSamples later
                           // applies in place does not reach the owner's copy.
                           if (this.streaming && !this.ownerAcceptsBlock(this.silenceCounter * -1180820187, (byte)-81)) {
                              this.sendBlockToOwner(this.voices[this.voiceCursor * -120237629].buffer, -2093432842);
                           }

                           // Same pass-end handling as the owner path, except that silenceCounter
                           // moves on only when no pass ends; on a pass end it is set to 0
                           // instead.
                           if (!this.oneShot && this.looping && 1913691559 * this.samplesQueued >= 106983919 * this.frameSize && (this.loopIteration * -1060612861 <= 1650371207 * this.loopLimit || 1650371207 * this.loopLimit < 0)) {
                              int overflow = 1913691559 * this.samplesQueued - this.frameSize * 106983919;
                              int remaining = samples - overflow;
                              this.voices[this.voiceCursor * -120237629].mode = this.mixer.getOffset(remaining * width) * 1873248447;
                              this.silenceCounter = 0;
                              this.loopIteration += 1965342123;
                              this.samplesQueued = 0;
                           } else {
                              this.silenceCounter -= 648628563;
                           }

                           // The slot is known to be occupied here, so the cursor advances each
                           // time this branch runs.
                           this.voiceCursor += 2048468715;
                           this.voiceCursor = this.voiceCursor * -120237629 % this.voices.length * 2048468715;
                        }
                     } else {
                        this.voices[this.voiceCursor * -120237629] = null;
                     }
                  } else if (PacketKind.ALPHA == kind) {
                     // For ALPHA nothing is fetched. While looped passes remain, the mixer is set
                     // enabled.
                     if (this.looping && false == this.oneShot && (this.loopIteration * -1060612861 < this.loopLimit * 1650371207 || this.loopLimit * 1650371207 < 0)) {
                        this.mixer.setEnabled(true);
                     }
                  }
               }
            }
         }

         // Counts occupied slots; idle turns false at the first one.
         int active = 0;

         for(int index = 0; index < this.voices.length; ++index) {
            if (this.voices[index] != null) {
               ++active;
               idle = false;
            }
         }

         // Start test, passed at most once per reset because started stays true until then. The
         // level must not be the -1 silence mark, and either the ring must be full (maxVoices
         // occupied) or the buffer kind must be ALPHA or DELTA. mixSamples writes nothing until
         // started is set.
         if (!this.started && this.getMixVolume((byte)-88) >= 0.0F && (active >= this.maxVoices * 1447954009 || kind == PacketKind.ALPHA || kind == PacketKind.DELTA)) {
            this.started = true;
            this.setState(Mode2.FIFTH, -1631877855);
         }

         // Finishes only when the mixer is enabled and every slot is empty. The source must also
         // be done (owner ready, suspended, or ALPHA), and either looping is off or a non-negative
         // loopLimit has been reached. A negative loopLimit never finishes here while looping.
         // A oneShot sound's passes are the decoder's, which it has played when it is done.
         if (this.mixer.isEnabled() && idle && (this.ownerReadyCheck(-1182704066) || this.suspended || PacketKind.ALPHA == kind) && (false == this.looping || (this.oneShot || -1060612861 * this.loopIteration >= this.loopLimit * 1650371207) && 1650371207 * this.loopLimit >= 0)) {
            // SEVENTH ends mixing. stalled is cleared, so notifyListener stops calling the
            // listener, and a streaming owner has its flag set through setOwnerFlag.
            this.setState(Mode2.SEVENTH, -1631877855);
            this.stalled = false;
            if (this.streaming) {
               this.setOwnerFlag(-18017472);
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.ay(" + ')');
      }
   }

   /**
    * Moves to THIRD unless paused (SIXTH) or already at or past THIRD. It sets stalled so
    * notifyListener will call the listener. refreshGain then writes the first mix level; until
    * that call, mixVolume keeps the -1 from the last reset.
    */
   void startPlaying(int unused) {
      try {
         if (this.getState(1622079189) == Mode2.SIXTH) {
            return;
         }

         if (this.getState(-15369438).value * 1006204337 >= Mode2.THIRD.value * 1006204337) {
            return;
         }

         this.setState(Mode2.THIRD, -1631877855);
         this.stalled = true;
         this.notifyListener(506293560);
         this.refreshGain((byte)-41);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.l(" + ')');
      }
   }

   /**
    * Lets the listener refill channelGains only when all of these hold: stalled is set, the state
    * is at or past THIRD but below SEVENTH, a listener exists, and no fade is running (volume
    * equals fadeTarget).
    */
   void notifyListener(int unused) {
      try {
         if (true == this.stalled && this.getState(636282074).value * 1006204337 >= Mode2.THIRD.value * 1006204337 && this.getState(-1770728256).value * 1006204337 < Mode2.SEVENTH.value * 1006204337 && this.listener != null && this.volume == this.fadeTarget) {
            this.listener.fillColors(this.owner, this.channelGains, null, 1245873995);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.g(" + ')');
      }
   }

   /**
    * Sets muted, which makes mixSamples return before reading the slot. Queued voices stay in the
    * ring, and mixVoices does not check the flag.
    */
   void mute(short unused) {
      try {
         this.muted = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.z(" + ')');
      }
   }

   void unmute(int unused) {
      try {
         this.muted = false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.u(" + ')');
      }
   }

   /**
    * Runs one mixing pass when the state is from THIRD up to but not including SIXTH and the
    * channel is audible. The mixer is reset and mixVoices runs inside the lock. Thread.yield comes
    * after the lock is released, as a scheduling hint.
    */
   public void yieldAndMix(int unused) {
      try {
         if (this.getState(-2043377838).value * 1006204337 >= Mode2.THIRD.value * 1006204337 && this.getState(728071892).value * 1006204337 < Mode2.SIXTH.value * 1006204337) {
            if (!this.hasAudibleSamples(-1310962389)) {
               return;
            }

            synchronized(this) {
               this.mixer.reset();
               this.mixVoices(-1218391624);
            }

            Thread.yield();
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.y(" + ')');
      }
   }

   /**
    * Same clearing as resetChannel, except that muted keeps its value.
    */
   void releaseChannel() {
      synchronized(this) {
         this.rawData = null;
         this.cacheKey = 0;
         this.volume = 0.0F;
         this.gainScale = 0.0F;
         this.looping = false;
         this.loopLimit = 0;
         this.loudness = 1.0F;
         this.remoteSource = null;
         this.sourceBlock = 0;
         this.readPos = 0;
         int index;
         if (null != this.voices) {
            for(index = 0; index < this.voices.length; ++index) {
               if (null != this.voices[index]) {
                  this.voices[index].reset(-24170772);
               }
            }
         }

         this.voices = null;
         this.streaming = false;
         this.voiceIndex = 0;
         this.loopStart = 0;
         this.frameSize = 0;
         this.loopBlock = 0;
         this.channelCount = 0;
         this.blockCount = 0;
         this.blockOffsets = null;
         this.blockLengths = null;
         this.blockIds = null;
         this.headerSize = 0;
         this.stalled = false;
         this.mixer.init();
         this.ready = false;
         this.listener = null;
         this.owner = null;
         this.writeOffset = 0;
         this.samplesQueued = 0;
         this.pendingTicks = 0;
         this.suspended = false;
         this.blockCursor = 0;
         this.voiceCursor = 0;
         this.started = false;
         this.pendingBytes = 0;
         this.setMixVolume(-1.0F, 1783222485);
         this.gainChanged = false;
         this.fadeTarget = 0.0F;
         this.fadeEndTime = 0L;
         this.fadeStartTime = 0L;
         this.fadeStart = 0.0F;
         this.silenceCounter = 0;
         this.loopIteration = 0;
      }
   }

   /**
    * streamBlocks feeds one block or chunk each time ready is true and then clears it, so each
    * further feed needs ready set again. loadSound sets it for raw data.
    */
   void setReady(boolean ready, int unused) {
      try {
         this.ready = ready;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.af(" + ')');
      }
   }

   /**
    * Loads a sound and sizes the channel for it, holding the lock throughout. The header is four
    * marker bytes and five signed ints (loopStart, frameSize, channelCount, loopBlock,
    * blockCount), followed by a (length, id) pair per block. Returns false when there is no data
    * or no cache slot, and true once the table is read. A wrong marker throws.
    */
   boolean loadSound(byte[] rawData, ByteSource2 remoteSource, int cacheKey, float volume, boolean oneShot, boolean looping, int loopLimit, float loudness, Object owner, int unused) {
      try {
         synchronized(this) {
            // A remote source takes precedence and clears rawData, so streamBlocks takes its
            // remote branch. Only the first range is read now.
            if (null != remoteSource) {
               this.rawData = null;
               this.remoteSource = remoteSource;
            } else {
               this.rawData = rawData;
            }

            this.owner = owner;
            // The settings are stored before any parsing, so a later throw leaves them in place.
            this.cacheKey = 1184243485 * cacheKey;
            this.volume = volume;
            this.looping = looping;
            this.loopLimit = 1519516471 * loopLimit;
            this.loudness = loudness;
            byte[] data = null;
            if (this.rawData != null) {
               data = this.rawData;
            } else if (null != this.remoteSource) {
               this.sourceBlock = 0;
               // sourceBlock is 0 here, so the first range requested is range 0.
               data = this.remoteSource.getRange(1963427779 * this.sourceBlock, -654398042);
            }

            if (data != null) {
               ByteReader reader = new ByteReader(data);
               // the header has to start with the bytes 'J', 'A', 'G', 'A'
               if (reader.readUnsignedByte((byte)-42) != 74 || reader.readUnsignedByte((byte)-4) != 65 || reader.readUnsignedByte((byte)65) != 71 || reader.readUnsignedByte((byte)62) != 65) {
                  throw new RuntimeException("");
               } else {
                  // The header ints are stored through their multipliers. mixVoices compares
                  // loopStart and frameSize with sample counts, and loopBlock and channelCount
                  // size the cache slot.
                  this.loopStart = reader.readIntSigned((byte)0) * 122787045;
                  this.frameSize = reader.readIntSigned((byte)0) * -941433585;
                  this.channelCount = reader.readIntSigned((byte)0) * 9083399;
                  this.loopBlock = reader.readIntSigned((byte)0) * 250607201;
                  this.blockCount = reader.readIntSigned((byte)0) * 188357567;
                  // A slot left from an earlier sound is reused as is. A new slot is sized from
                  // loopBlock, channelCount, the mixer's root and cursor, prefetchBytes and
                  // loudness.
                  if (null == this.cacheHandle) {
                     this.cacheHandle = this.cache.createSizedTexture(this.loopBlock * 1680289185, this.channelCount * -121654345, this.mixer.getRoot(), this.mixer.getCursor(), this.prefetchBytes * -1248714253, this.loudness, -314138690);
                     if (this.cacheHandle == null) {
                        // Without a slot nothing can be written, so the channel is marked SEVENTH
                        // and false is returned before the table is read.
                        this.setState(Mode2.SEVENTH, -1631877855);
                        return false;
                     }
                  }

                  this.blockOffsets = new int[-2071473089 * this.blockCount];
                  this.blockLengths = new int[this.blockCount * -2071473089];
                  this.blockIds = new int[-2071473089 * this.blockCount];
                  // Block data starts just past the table. The first offset is the reader's
                  // position plus the table's size, and each later offset adds the previous
                  // block's length. Example: a first offset of 60 and lengths 100 and 50 give
                  // offsets 60, 160 and 210.
                  int offset = reader.position * 1474630517 + this.blockCount * 608084472;

                  for(int index = 0; index < -2071473089 * this.blockCount; ++index) {
                     this.blockOffsets[index] = offset;
                     this.blockLengths[index] = reader.readIntSigned((byte)0);
                     this.blockIds[index] = reader.readIntSigned((byte)0);
                     offset += this.blockLengths[index];
                  }

                  // headerSize marks the end of the table; the remote branch copies only the bytes
                  // after it.
                  this.headerSize = 822956443 * reader.position;
                  // The ring holds maxVoices voices, and a full ring is one of the start
                  // conditions in mixVoices.
                  this.voices = new TaskHandle[this.maxVoices * 1447954009];
                  // Two channel gains, both 1.0; a listener can rewrite them through fillColors.
                  this.channelGains = new float[2];

                  for(int index = 0; index < this.channelGains.length; ++index) {
                     this.channelGains[index] = 1.0F;
                  }

                  // An owner that is a MoveController decides the mode: a ready target means
                  // streaming, and oneShot is the opposite. For any other owner both fields keep
                  // their current values.
                  if (this.owner instanceof MoveController) {
                     this.streaming = ((MoveController)this.owner).getTarget(-656492901).isReady((byte)104);
                     this.oneShot = !this.streaming;
                  }

                  // The mixer receives the pass count only when looping (0 otherwise), along with
                  // loopStart and frameSize.
                  this.mixer.applyBounds(this.oneShot, this.looping ? 1650371207 * this.loopLimit : 0, -1905653523 * this.loopStart, this.frameSize * 106983919);
                  if (null != this.remoteSource) {
                     // Remote data: the bytes after the table are copied into a pooled buffer. The
                     // reader's position is set to their length so the whole copy counts as
                     // filled, and the mixer reads it. sourceBlock then advances so that
                     // streamBlocks asks for the next block id.
                     int length = reader.data.length - this.headerSize * -1472804817;
                     byte[] copy = BufferPool2.getBuffer(length, true, -1684227955);
                     System.arraycopy(reader.data, this.headerSize * -1472804817, copy, 0, length);
                     reader.data = copy;
                     reader.position = length * -956111651;
                     this.mixer.readState(reader);
                     this.sourceBlock -= 1500897045;
                  } else {
                     // Raw data: ready lets the next streamBlocks call feed the first block.
                     this.ready = true;
                  }

                  return true;
               }
            } else {
               // data is null on this branch, so this returns false.
               return null != data;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.w(" + ')');
      }
   }

   /**
    * startPlaying under the lock; startPlaybackGuarded and startPlaybackChecked do the same.
    */
   void startPlaybackLocked() {
      synchronized(this) {
         this.startPlaying(-80993386);
      }
   }

   /**
    * Asks the mixer for block blockId. mixVoices passes the level worked out from prefetchBytes.
    */
   ByteReader fetchBlock(int blockId, int unused) {
      try {
         return this.mixer.getBlock(blockId);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.aj(" + ')');
      }
   }

   boolean isOutputState() {
      return Mode2.SEVENTH == this.state;
   }

   /**
    * Same clearing as releaseChannel.
    */
   void discardChannel() {
      synchronized(this) {
         this.rawData = null;
         this.cacheKey = 0;
         this.volume = 0.0F;
         this.gainScale = 0.0F;
         this.looping = false;
         this.loopLimit = 0;
         this.loudness = 1.0F;
         this.remoteSource = null;
         this.sourceBlock = 0;
         this.readPos = 0;
         int index;
         if (null != this.voices) {
            for(index = 0; index < this.voices.length; ++index) {
               if (null != this.voices[index]) {
                  this.voices[index].reset(1721127676);
               }
            }
         }

         this.voices = null;
         this.streaming = false;
         this.voiceIndex = 0;
         this.loopStart = 0;
         this.frameSize = 0;
         this.loopBlock = 0;
         this.channelCount = 0;
         this.blockCount = 0;
         this.blockOffsets = null;
         this.blockLengths = null;
         this.blockIds = null;
         this.headerSize = 0;
         this.stalled = false;
         this.mixer.init();
         this.ready = false;
         this.listener = null;
         this.owner = null;
         this.writeOffset = 0;
         this.samplesQueued = 0;
         this.pendingTicks = 0;
         this.suspended = false;
         this.blockCursor = 0;
         this.voiceCursor = 0;
         this.started = false;
         this.pendingBytes = 0;
         this.setMixVolume(-1.0F, 1650338780);
         this.gainChanged = false;
         this.fadeTarget = 0.0F;
         this.fadeEndTime = 0L;
         this.fadeStartTime = 0L;
         this.fadeStart = 0.0F;
         this.silenceCounter = 0;
         this.loopIteration = 0;
      }
   }

   /**
    * Same clearing as releaseChannel.
    */
   void recycleChannel() {
      synchronized(this) {
         this.rawData = null;
         this.cacheKey = 0;
         this.volume = 0.0F;
         this.gainScale = 0.0F;
         this.looping = false;
         this.loopLimit = 0;
         this.loudness = 1.0F;
         this.remoteSource = null;
         this.sourceBlock = 0;
         this.readPos = 0;
         int index;
         if (null != this.voices) {
            for(index = 0; index < this.voices.length; ++index) {
               if (null != this.voices[index]) {
                  this.voices[index].reset(333417020);
               }
            }
         }

         this.voices = null;
         this.streaming = false;
         this.voiceIndex = 0;
         this.loopStart = 0;
         this.frameSize = 0;
         this.loopBlock = 0;
         this.channelCount = 0;
         this.blockCount = 0;
         this.blockOffsets = null;
         this.blockLengths = null;
         this.blockIds = null;
         this.headerSize = 0;
         this.stalled = false;
         this.mixer.init();
         this.ready = false;
         this.listener = null;
         this.owner = null;
         this.writeOffset = 0;
         this.samplesQueued = 0;
         this.pendingTicks = 0;
         this.suspended = false;
         this.blockCursor = 0;
         this.voiceCursor = 0;
         this.started = false;
         this.pendingBytes = 0;
         this.setMixVolume(-1.0F, 2125317350);
         this.gainChanged = false;
         this.fadeTarget = 0.0F;
         this.fadeEndTime = 0L;
         this.fadeStartTime = 0L;
         this.fadeStart = 0.0F;
         this.silenceCounter = 0;
         this.loopIteration = 0;
      }
   }

   /**
    * Wrapped twin of ownerSize. streamBlocks compares it with silenceCounter to see whether the
    * owner already holds the block wanted next.
    */
   int getOwnerSize(int unused) {
      try {
         if (this.owner != null && this.owner instanceof MoveController) {
            Streamable target = ((MoveController)this.owner).getTarget(-386549706);
            return target.readSize((byte)-112);
         } else {
            return 0;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.ar(" + ')');
      }
   }

   /**
    * True only when the owner is a MoveController whose target is non-null and enabled. mixVoices
    * uses it twice: a false answer lets the mixer path fetch, and a true answer counts the source
    * as done for the SEVENTH test.
    */
   boolean ownerReadyCheck(int unused) {
      try {
         synchronized(this) {
            if (null != this.owner && this.owner instanceof MoveController) {
               Streamable target = ((MoveController)this.owner).getTarget(-1203191387);
               return target != null ? target.isEnabled(-1808575652) : false;
            } else {
               return false;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.ak(" + ')');
      }
   }

   /**
    * Sets the flag on the owner's target to true; mixVoices calls it when a streaming channel
    * reaches SEVENTH. Nothing happens when there is no MoveController owner or the target is null.
    */
   void setOwnerFlag(int unused) {
      try {
         synchronized(this) {
            if (this.owner != null && this.owner instanceof MoveController) {
               Streamable target = ((MoveController)this.owner).getTarget(-607677798);
               if (target != null) {
                  target.setFlag(true, 16711935);
               }
            }

         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.ad(" + ')');
      }
   }

   /**
    * Copies block blockId from the owner's stream through putBuffer into a newly constructed
    * ByteReader sized by the source's position. applyGain later scales that reader's data in
    * place. Returns null when there is no MoveController owner.
    */
   ByteReader copyBlockFromOwner(int blockId, int unused) {
      try {
         if (this.owner != null && this.owner instanceof MoveController) {
            Streamable target = ((MoveController)this.owner).getTarget(-403616012);
            ByteReader source = target.openStream(blockId, -780922932);
            ByteReader copy = new ByteReader(1474630517 * source.position, true);
            copy.putBuffer(source, 306239419);
            return copy;
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.ab(" + ')');
      }
   }

   Object getOwnerRef() {
      return this.owner;
   }

   /**
    * Runs advance under the lock; tickLocked, tickAgain, tickSynced and tickGuarded do the same.
    */
   public void tick(byte unused) {
      try {
         synchronized(this) {
            this.advance((byte)-52);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.q(" + ')');
      }
   }

   /**
    * Same clearing as releaseChannel.
    */
   void clearChannelState() {
      synchronized(this) {
         this.rawData = null;
         this.cacheKey = 0;
         this.volume = 0.0F;
         this.gainScale = 0.0F;
         this.looping = false;
         this.loopLimit = 0;
         this.loudness = 1.0F;
         this.remoteSource = null;
         this.sourceBlock = 0;
         this.readPos = 0;
         int index;
         if (null != this.voices) {
            for(index = 0; index < this.voices.length; ++index) {
               if (null != this.voices[index]) {
                  this.voices[index].reset(505055700);
               }
            }
         }

         this.voices = null;
         this.streaming = false;
         this.voiceIndex = 0;
         this.loopStart = 0;
         this.frameSize = 0;
         this.loopBlock = 0;
         this.channelCount = 0;
         this.blockCount = 0;
         this.blockOffsets = null;
         this.blockLengths = null;
         this.blockIds = null;
         this.headerSize = 0;
         this.stalled = false;
         this.mixer.init();
         this.ready = false;
         this.listener = null;
         this.owner = null;
         this.writeOffset = 0;
         this.samplesQueued = 0;
         this.pendingTicks = 0;
         this.suspended = false;
         this.blockCursor = 0;
         this.voiceCursor = 0;
         this.started = false;
         this.pendingBytes = 0;
         this.setMixVolume(-1.0F, 1936491513);
         this.gainChanged = false;
         this.fadeTarget = 0.0F;
         this.fadeEndTime = 0L;
         this.fadeStartTime = 0L;
         this.fadeStart = 0.0F;
         this.silenceCounter = 0;
         this.loopIteration = 0;
      }
   }

   /**
    * Same as mute, without the wrapper.
    */
   void suppressOutput() {
      this.muted = true;
   }

   /**
    * Playback stage, written through setState and the assign/put/store/change setters, and
    * compared by scaled value.
    */
   Mode2   state;
	   /**
	    * Key for the Transition that refreshGain looks up in the cache's buffer slot.
	    */
	   int   cacheKey;
	   /**
	    * Current volume. Fades keep it within 0 to 1, but loadSound and an instant fadeTo store
	    * whatever value they are given.
	    */
	   float   volume;
	   /**
	    * Factor from the Transition's clamped product (1.0 when there is none), multiplied into
	    * every sample by applyGain.
	    */
	   float   gainScale;
	   /**
	    * Passed to the cache when the slot is created.
	    */
	   float   loudness;
	   boolean   looping;
	   /**
	    * When set, blocks come from getRange by block id instead of from rawData.
	    */
	   ByteSource2  remoteSource;
	   /**
	    * Byte threshold: the slot is given back only when readSlot reports at least this much, and
	    * mixVoices derives the block level from it.
	    */
	   int   prefetchBytes;
	   int   readPos;
	   /**
	    * Number of loop passes; a negative value means no limit.
	    */
	   int   loopLimit;
	   /**
	    * Size of the voices ring.
	    */
	   int   maxVoices;
	   float   mixVolume;
	   byte[]   rawData;
	   /**
	    * Ring of blocks: mixVoices fills it at voiceCursor and mixSamples drains it at voiceIndex.
	    */
	   TaskHandle[]  voices;
	   /**
	    * Ring slot mixSamples is writing from.
	    */
	   int   voiceIndex;
	   /**
	    * Cache slot the channel writes into. It outlives the resets and is given back only by the
	    * release methods.
	    */
	   Object  cacheHandle;
	   /**
	    * Sample position of the loop start, compared with samplesQueued on passes after the first.
	    */
	   int   loopStart;
	   /**
	    * Sample length of one pass; reaching it ends a pass in mixVoices.
	    */
	   int   frameSize;
	   /**
	    * Lets streamBlocks feed one block or chunk; cleared after each feed.
	    */
	   boolean   ready;
	   int   channelCount;
	   /**
	    * Bytes of the current raw block already handed to the mixer; zeroed once the block is
	    * complete.
	    */
	   int   pendingBytes;
	   /**
	    * Per block, filled by loadSound: the start offset in rawData, the byte length, and the id
	    * used with remoteSource.getRange.
	    */
	   int[]  blockOffsets;
	   int[]  blockLengths;
	   int[]  blockIds;
	   GraphicsBackend  cache;
	   /**
	    * Set by startPlaying and cleared on SEVENTH and by the resets; notifyListener calls the
	    * listener only while it is set.
	    */
	   boolean   stalled;
	   /**
	    * Loop passes completed; blocks before loopStart are skipped only once it is above 0.
	    */
	   int   loopIteration;
	   /**
	    * Mixer the channel feeds blocks to and fetches blocks from; it also reports width, height
	    * and level.
	    */
	   SceneContext  mixer;
	   int   blockCount;
	   /**
	    * While set, mixVoices fetches nothing from the mixer and treats the source as done.
	    */
	   boolean   suspended;
	   FloatArrayFiller  listener;
	   /**
	    * Any object; only a MoveController owner is queried, through its Streamable target.
	    */
	   Object  owner;
	   /**
	    * Bytes of the current voice already written to the slot.
	    */
	   int   writeOffset;
	   /**
	    * Samples counted in the current pass; reset to 0 when a pass ends.
	    */
	   int   samplesQueued;
	   /**
	    * Samples of every block fetched on the mixer path; a pass end does not reset it.
	    */
	   int   pendingTicks;
	   /**
	    * Index into blockIds of the next remote block.
	    */
	   int   sourceBlock;
	   /**
	    * Index of the raw block being fed.
	    */
	   int   blockCursor;
	   /**
	    * Offset just past the block table.
	    */
	   int   headerSize;
	   /**
	    * Set when mixing starts (FIFTH) and kept until a reset; mixSamples writes nothing before
	    * it is set.
	    */
	   boolean   started;
	   float   fadeStart;
	   /**
	    * One gain per interleaved channel, cycled by applyGain.
	    */
	   float[]  channelGains;
	   /**
	    * Raised whenever refreshGain writes a new mixVolume; only the resets clear it.
	    */
	   boolean   gainChanged;
	   float   fadeTarget;
	   /**
	    * Fade start and end times on MonotonicClock, both stored through multipliers.
	    */
	   long   fadeEndTime;
	   long   fadeStartTime;
	   /**
	    * Ring slot mixVoices fills next.
	    */
	   int   voiceCursor;
	   /**
	    * Index of the owner block mixVoices wants next. It advances per block and returns to 0 at
	    * each pass end.
	    */
	   int   silenceCounter;
	   /**
	    * True when the owner's target was ready at load time; blocks then pass between the owner
	    * and the ring.
	    */
	   boolean   streaming;
	   /**
	    * Set when the owner's target was not ready; a oneShot sound skips the loop handling in
	    * mixVoices.
	    */
	   boolean   oneShot;
	   int   loopBlock;
	   /**
	    * While set, mixSamples writes nothing.
	    */
	   boolean   muted;

   /**
    * True in SIXTH, the state pause sets.
    */
   boolean isIdle() {
      return this.state == Mode2.SIXTH;
   }

   /**
    * Unlocked store, like setState; putState, storeState and changeState are the same.
    */
   void assignState(Mode2 state) {
      this.state = state;
   }

   void putState(Mode2 state) {
      this.state = state;
   }

   void storeState(Mode2 state) {
      this.state = state;
   }

   void changeState(Mode2 state) {
      this.state = state;
   }

   /**
    * Unwrapped twin of advance, with the same steps.
    */
   void updateCycle() {
      if (this.getState(-2027927933).value * 1006204337 >= Mode2.THIRD.value * 1006204337) {
         if (this.getState(2004239507) == Mode2.EIGHTH) {
            this.releaseCacheIfNeeded((byte)-68);
            return;
         }

         this.streamBlocksSync((byte)-71);
         if (this.volume != this.fadeTarget) {
            long now = MonotonicClock.nextMonotonicTime((byte)-115);
            if (now > this.fadeEndTime * 1315292595071489597L) {
               this.volume = this.fadeTarget;
            } else {
               float step = (this.fadeTarget - this.fadeStart) / (float)(this.fadeEndTime * 1315292595071489597L - this.fadeStartTime * -7077685637221838021L);
               this.volume = this.fadeStart + step * (float)(now - -7077685637221838021L * this.fadeStartTime);
               this.volume = Math.max(0.0F, Math.min(1.0F, this.volume));
            }
         }

         this.refreshGain((byte)-5);
         if (this.getState(489044231).value * 1006204337 < Mode2.SIXTH.value * 1006204337) {
            this.notifyListener(1948257068);
         }
      }

   }

   /**
    * True in SIXTH, as isIdle.
    */
   boolean isPlayingAlt(int unused) {
      try {
         return this.state == Mode2.SIXTH;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.d(" + ')');
      }
   }

   public float getMixVolumeRead() {
      return this.mixVolume;
   }

   /**
    * Feeds the mixer at most one block or chunk per call, taking the lock. It runs only when the
    * channel is not streaming, the owner holds no more than silenceCounter blocks, or the mixer is
    * disabled. Even then it needs ready set and a buffer kind other than DELTA. Raw blocks may go
    * in several chunks tracked by pendingBytes; remote blocks go whole.
    */
   void streamBlocks() {
      synchronized(this) {
         int available = this.getOwnerSize(477279877);
         if (!this.streaming || available <= this.silenceCounter * -1180820187 || !this.mixer.isEnabled()) {
            PacketKind kind = this.mixer.getBuffer();
            if (this.ready && PacketKind.DELTA != kind) {
               if (null != this.rawData) {
                  // Past the last block the mixer gets null and the cursor rewinds to block 0.
                  // ready is not cleared on this branch, so the next call feeds block 0 straight
                  // away.
                  if (-1234544325 * this.blockCursor >= this.blockCount * -2071473089) {
                     this.mixer.readState((ByteReader)null);
                     this.blockCursor = 0;
                  } else {
                     if (-1136547377 * this.readPos < -1472804817 * this.headerSize) {
                        this.readPos = this.headerSize * 1106080673;
                     }

                     this.readPos = (this.blockOffsets[this.blockCursor * -1234544325] + 191667755 * this.pendingBytes) * 1512881455;
                     int blockLength = this.blockLengths[this.blockCursor * -1234544325];
                     int chunkLength = blockLength;
                     // In both branches end comes to the block's offset plus its length, since
                     // readPos equals the offset when pendingBytes is 0. Example: offset 60,
                     // length 100 and nothing sent give readPos 60 and end 160. The 100 bytes are
                     // copied and the cursor moves on.
                     int end = blockLength + this.pendingBytes * 191667755 > blockLength ? this.blockOffsets[-1234544325 * this.blockCursor] + blockLength : blockLength + -1136547377 * this.readPos;
                     // pendingBytes grows by the block length, or by what is left of rawData when
                     // the block runs past its end.
                     this.pendingBytes += -825675645 * (this.readPos * -1136547377 + chunkLength > this.rawData.length ? this.rawData.length - -1136547377 * this.readPos : chunkLength);
                     ByteReader reader = new ByteReader(end - -1136547377 * this.readPos, true);
                     if (this.rawData == null) {
                        throw new RuntimeException("");
                     }

                     if (reader.data == null) {
                        throw new RuntimeException("");
                     }

                     reader.putBytes(this.rawData, this.readPos * -1136547377, end - -1136547377 * this.readPos, (byte)25);
                     // The mixer takes the chunk, and ready is cleared so the next feed waits
                     // until ready is set again.
                     this.mixer.readState(reader);
                     this.setReady(false, -481362269);
                     // Once the whole block is sent, the cursor moves to the next block and
                     // pendingBytes starts over.
                     if (191667755 * this.pendingBytes >= blockLength) {
                        this.blockCursor += 143333363;
                        this.pendingBytes = 0;
                     }
                  }
               } else if (null != this.remoteSource) {
                  // Past the last remote block: rewind and give the mixer null, as on the raw
                  // path; ready stays set here too.
                  if (this.sourceBlock * 1963427779 >= this.blockCount * -2071473089) {
                     this.sourceBlock = 0;
                     this.mixer.readState((ByteReader)null);
                  } else {
                     byte[] block = this.remoteSource.getRange(this.blockIds[this.sourceBlock * 1963427779], 1112798008);
                     // A null range leaves sourceBlock and ready unchanged, so a later call asks
                     // for the same block again.
                     if (block != null) {
                        ByteReader reader = new ByteReader(block);
                        // position is set to the range's length so that the mixer sees the whole
                        // array as filled.
                        reader.position = -956111651 * block.length;
                        this.mixer.readState(reader);
                        this.setReady(false, 141989694);
                        this.sourceBlock -= 1500897045;
                     }
                  }
               }
            }
         }
      }
   }

   boolean ownerAcceptsAll() {
      return Mode2.SEVENTH == this.state;
   }

   boolean suspendedOwner() {
      return Mode2.SEVENTH == this.state;
   }

   /**
    * Unwrapped twin of prime.
    */
   public void primeDirect() {
      if (this.getState(1015518667).value * 1006204337 >= Mode2.SECOND.value * 1006204337) {
         throw new RuntimeException("");
      } else {
         this.setState(Mode2.SECOND, -1631877855);
      }
   }

   /**
    * Unwrapped twin of finish; finishNow, finishVoice and stopVoiceStrict match it.
    */
   public void finishDirect() {
      if (this.getState(-2054852331).value * 1006204337 < Mode2.SECOND.value * 1006204337) {
         throw new RuntimeException("");
      } else {
         this.owner = null;
         this.setState(Mode2.EIGHTH, -1631877855);
      }
   }

   /**
    * Wrapped twin of cancelPending. advance calls it while the state is EIGHTH, and the state
    * stays EIGHTH until the slot is given back, so each tick tries again.
    */
   void releaseCacheIfNeeded(byte unused) {
      try {
         synchronized(this) {
            if (this.mixer.getBuffer() == PacketKind.EPSILON) {
               if (null != this.cacheHandle) {
                  if (this.cache.readSlot(this.cacheHandle, -855504422) >= this.prefetchBytes * -1248714253) {
                     this.cache.setSlot(this.cacheHandle, 964817589);
                     this.cacheHandle = null;
                     this.setState(Mode2.FIRST, -1631877855);
                  }
               } else {
                  this.setState(Mode2.FIRST, -1631877855);
               }
            }
         }

         this.resetChannel(2037437896);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.b(" + ')');
      }
   }

   public void finishNow() {
      if (this.getState(1759499019).value * 1006204337 < Mode2.SECOND.value * 1006204337) {
         throw new RuntimeException("");
      } else {
         this.owner = null;
         this.setState(Mode2.EIGHTH, -1631877855);
      }
   }

   public void finishVoice() {
      if (this.getState(-428996298).value * 1006204337 < Mode2.SECOND.value * 1006204337) {
         throw new RuntimeException("");
      } else {
         this.owner = null;
         this.setState(Mode2.EIGHTH, -1631877855);
      }
   }

   /**
    * Unwrapped twin of fadeTo.
    */
   void fadeToUnsync(float volume, int i) {
      if (i <= 0) {
         this.volume = volume;
         this.fadeTarget = this.volume;
         this.fadeStartTime = 0L;
         this.fadeEndTime = 0L;
      } else {
         this.fadeStart = this.volume;
         this.fadeTarget = volume;
         this.fadeStartTime = MonotonicClock.nextMonotonicTime((byte)-122) * 5672400751004831219L;
         this.fadeEndTime = -13367125825113835L * (i + this.fadeStartTime * -7077685637221838021L);
      }

   }

   /**
    * Locked store; setMixVolumeB, setMixVolumeC and setMixVolumeD are the same.
    */
   void setMixVolumeLocked(float mixVolume) {
      synchronized(this) {
         this.mixVolume = mixVolume;
		}
   }

   /**
    * Unlocked twin of mixVoices with the same steps. Callers must hold the lock.
    * Like mixVoices, a looped oneShot channel ends here once it is idle and its source is
    * done. Its loop-start mark counts from the block's start, as in mixVoices.
    */
   void mixVoicesDirect() {
      // No ring means no sound is loaded, so there is nothing to fill.
      if (null == this.voices) {
         return;
      }

      boolean idle = true;
      PacketKind kind = this.mixer.getBuffer();
      if (this.mixer.isEnabled()) {
         if (this.streaming && this.ownerAcceptsBlock(-1180820187 * this.silenceCounter, (byte)-41)) {
            if (null == this.voices[-120237629 * this.voiceCursor]) {
               ByteReader block = this.copyBlockFromOwner(this.silenceCounter * -1180820187, 1961761526);
               if (null != block) {
                  this.voices[this.voiceCursor * -120237629] = new TaskHandle(this, block, false);
                  int width = this.mixer.getWidth();
                  int bytes = this.voices[-120237629 * this.voiceCursor].buffer.position * 1474630517;
                  int frames = bytes / width;
                  int samples = this.mixer.getLevel(frames);
                  this.samplesQueued += 2049325591 * samples;
                  if (!this.oneShot && this.looping && -1060612861 * this.loopIteration > 0) {
                     if (1913691559 * this.samplesQueued < -1905653523 * this.loopStart) {
                        this.voices[-120237629 * this.voiceCursor] = null;
                     } else if (1913691559 * this.samplesQueued >= -1905653523 * this.loopStart && 1913691559 * this.samplesQueued - samples < this.loopStart * -1905653523) {
                        int offset = (samples - (1913691559 * this.samplesQueued - -1905653523 * this.loopStart)) * width;
                        this.voices[this.voiceCursor * -120237629].state = this.mixer.getOffset(offset) * -370707291;
                     }
                  }

                  this.silenceCounter -= 648628563;
                  if (false == this.oneShot && this.looping && 1913691559 * this.samplesQueued >= this.frameSize * 106983919 && (-1060612861 * this.loopIteration < this.loopLimit * 1650371207 || 1650371207 * this.loopLimit < 0)) {
                     int overflow = 1913691559 * this.samplesQueued - this.frameSize * 106983919;
                     int remaining = samples - overflow;
                     this.voices[this.voiceCursor * -120237629].mode = this.mixer.getOffset(remaining * width) * 1873248447;
                     this.silenceCounter = 0;
                     this.samplesQueued = 0;
                     this.loopIteration += 1965342123;
                  }

                  if (this.voices[-120237629 * this.voiceCursor] != null) {
                     this.voiceCursor += 2048468715;
                     this.voiceCursor = this.voiceCursor * -120237629 % this.voices.length * 2048468715;
                  }
               }
            }
         } else if (!this.ownerReadyCheck(-2021008837) || !this.streaming) {
            int height = this.mixer.getHeight();
            int level = this.mixer.getLevel(-1248714253 * this.prefetchBytes);
            if (false == this.suspended && this.voices[-120237629 * this.voiceCursor] == null) {
               if (kind != PacketKind.ALPHA && height > 0) {
                  ByteReader block = this.fetchBlock(level, -66811319);
                  this.voices[-120237629 * this.voiceCursor] = null != block ? new TaskHandle(this, block, false) : null;
                  int width = this.mixer.getWidth();
                  int frames = (null != this.voices[this.voiceCursor * -120237629] ? 1474630517 * this.voices[this.voiceCursor * -120237629].buffer.position : 0) / width;
                  int samples = this.mixer.getLevel(frames);
                  this.pendingTicks += samples * -1864499451;
                  if (-26217011 * this.pendingTicks > this.samplesQueued * 1913691559) {
                     this.samplesQueued += 2049325591 * samples;
                     int spare = height - samples;
                     if (false == this.oneShot && this.looping && this.loopIteration * -1060612861 > 0) {
                        if (this.samplesQueued * 1913691559 < -1905653523 * this.loopStart) {
                           this.voices[-120237629 * this.voiceCursor] = null;
                        } else if (1913691559 * this.samplesQueued >= this.loopStart * -1905653523 && 1913691559 * this.samplesQueued - samples < -1905653523 * this.loopStart) {
                           int offset = (samples - (1913691559 * this.samplesQueued - this.loopStart * -1905653523)) * width;
                           this.voices[this.voiceCursor * -120237629].state = this.mixer.getOffset(offset) * -370707291;
                        }
                     }

                     if (this.voices[-120237629 * this.voiceCursor] != null) {
                        if (this.streaming && !this.ownerAcceptsBlock(this.silenceCounter * -1180820187, (byte)-66)) {
                           this.sendBlockToOwner(this.voices[this.voiceCursor * -120237629].buffer, -1567317460);
                        }

                        if (!this.oneShot && this.looping && 1913691559 * this.samplesQueued >= 106983919 * this.frameSize && (this.loopIteration * -1060612861 <= 1650371207 * this.loopLimit || 1650371207 * this.loopLimit < 0)) {
                           int overflow = 1913691559 * this.samplesQueued - this.frameSize * 106983919;
                           int remaining = samples - overflow;
                           this.voices[this.voiceCursor * -120237629].mode = this.mixer.getOffset(remaining * width) * 1873248447;
                           this.silenceCounter = 0;
                           this.loopIteration += 1965342123;
                           this.samplesQueued = 0;
                        } else {
                           this.silenceCounter -= 648628563;
                        }

                        this.voiceCursor += 2048468715;
                        this.voiceCursor = this.voiceCursor * -120237629 % this.voices.length * 2048468715;
                     }
                  } else {
                     this.voices[this.voiceCursor * -120237629] = null;
                  }
               } else if (PacketKind.ALPHA == kind) {
                  if (this.looping && false == this.oneShot && (this.loopIteration * -1060612861 < this.loopLimit * 1650371207 || this.loopLimit * 1650371207 < 0)) {
                     this.mixer.setEnabled(true);
                  }
               }
            }
         }
      }

      int active = 0;

      for(int index = 0; index < this.voices.length; ++index) {
         if (this.voices[index] != null) {
            ++active;
            idle = false;
         }
      }

      if (!this.started && this.getMixVolume((byte)-61) >= 0.0F && (active >= this.maxVoices * 1447954009 || kind == PacketKind.ALPHA || kind == PacketKind.DELTA)) {
         this.started = true;
         this.setState(Mode2.FIFTH, -1631877855);
      }

      // Same end test as mixVoices. On SEVENTH, a streaming owner has its flag set.
      if (this.mixer.isEnabled() && idle && (this.ownerReadyCheck(-2146277189) || this.suspended || PacketKind.ALPHA == kind) && (false == this.looping || (this.oneShot || -1060612861 * this.loopIteration >= this.loopLimit * 1650371207) && 1650371207 * this.loopLimit >= 0)) {
         this.setState(Mode2.SEVENTH, -1631877855);
         this.stalled = false;
         if (this.streaming) {
            this.setOwnerFlag(54188700);
         }
      }

   }

   /**
    * startPlaying under the lock.
    */
   void startPlaybackGuarded() {
      synchronized(this) {
         this.startPlaying(-2098646175);
      }
   }

   /**
    * startPlaying under the lock.
    */
   void startPlaybackChecked() {
      synchronized(this) {
         this.startPlaying(1821145569);
      }
   }

   /**
    * Reports gainChanged, which refreshGain raises when mixVolume changes; only the resets lower
    * it.
    */
   public boolean isVolumeDirty(int unused) {
      try {
         return this.gainChanged;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.t(" + ')');
      }
   }

   /**
    * Unwrapped twin of startPlaying; startPlayingCopy is the same.
    */
   void startPlayingAlt() {
      if (this.getState(-1043705994) == Mode2.SIXTH) {
         return;
      }

      if (this.getState(1233940431).value * 1006204337 >= Mode2.THIRD.value * 1006204337) {
         return;
      }

      this.setState(Mode2.THIRD, -1631877855);
      this.stalled = true;
      this.notifyListener(1637370975);
      this.refreshGain((byte)-54);
   }

   /**
    * Unwrapped twin of setListener; setListenerAlt is the same.
    */
   void setListenerDirect(FloatArrayFiller listener) {
      this.listener = listener;
      if (null != this.listener) {
         this.listener.fillColors(this.owner, this.channelGains, null, 9530195);
      }

   }

   public Mode2 getActiveState() {

      return this.state;
   }

   /**
    * Same test as hasAudibleSamples; hasAudibleGain and hasAudibleLevel are identical too.
    */
   boolean hasAudibleFlag() {
      if (this.channelGains == null) {
         return false;
      } else {
         float loudest = 0.0F;
         float peak = 0.0F;

         for(int index = 0; index < this.channelGains.length; ++index) {
            float gain = this.channelGains[index];
            float scaled = this.volume * gain;
            if (scaled > loudest) {
               loudest = gain;
            }

            if (gain > peak) {
               peak = gain;
            }
         }

         if (loudest < 1.0E-5F) {
            if (peak >= 1.0E-5F && this.fadeTarget >= 1.0E-5F) {
               return true;
            } else {
               return false;
            }
         } else {
            return true;
         }
      }
   }

   boolean hasAudibleGain() {
      if (this.channelGains == null) {
         return false;
      } else {
         float loudest = 0.0F;
         float peak = 0.0F;

         for(int index = 0; index < this.channelGains.length; ++index) {
            float gain = this.channelGains[index];
            float scaled = this.volume * gain;
            if (scaled > loudest) {
               loudest = gain;
            }

            if (gain > peak) {
               peak = gain;
            }
         }

         if (loudest < 1.0E-5F) {
            if (peak >= 1.0E-5F && this.fadeTarget >= 1.0E-5F) {
               return true;
            } else {
               return false;
            }
         } else {
            return true;
         }
      }
   }

   boolean hasAudibleLevel() {
      if (this.channelGains == null) {
         return false;
      } else {
         float loudest = 0.0F;
         float peak = 0.0F;

         for(int index = 0; index < this.channelGains.length; ++index) {
            float gain = this.channelGains[index];
            float scaled = this.volume * gain;
            if (scaled > loudest) {
               loudest = gain;
            }

            if (gain > peak) {
               peak = gain;
            }
         }

         if (loudest < 1.0E-5F) {
            if (peak >= 1.0E-5F && this.fadeTarget >= 1.0E-5F) {
               return true;
            } else {
               return false;
            }
         } else {
            return true;
         }
      }
   }

   /**
    * Unwrapped twin of refreshGain; recomputeGainAlt and recomputeGainLoop are the same.
    */
   void recomputeGain() {
      Transition transition = this.cache.getBufferSlot(-1169479356).find(this.cacheKey * -782656715, 1304960618);
      this.gainScale = null != transition ? transition.getClampedProduct(-365351867) : 1.0F;
      float level = this.volume * (null != transition ? transition.getProduct(461886390) : 0.1F);
      float peak = this.channelGains.length > 0 ? 0.0F : 1.0F;

      int index;
      for(index = 0; index < this.channelGains.length; ++index) {
         if (this.channelGains[index] > peak) {
            peak = this.channelGains[index];
         }
      }

      level *= peak;
      if (!this.hasAudibleSamples(-54544010)) {
         level = -1.0F;
      }

      if (this.getMixVolume((byte)-15) != level) {
         this.setMixVolume(level, 1969573565);
         this.gainChanged = true;
      }

   }

   /**
    * Unwrapped twin of yieldAndMix; mixWhenBuffered is the same.
    */
   public void yieldAndMixDirect() {
      if (this.getState(164507245).value * 1006204337 >= Mode2.THIRD.value * 1006204337 && this.getState(1330497115).value * 1006204337 < Mode2.SIXTH.value * 1006204337) {
         if (!this.hasAudibleSamples(1327627722)) {
            return;
         }

         synchronized(this) {
            this.mixer.reset();
            this.mixVoices(1663654475);
         }

         Thread.yield();
      }

   }

   void recomputeGainAlt() {
      Transition transition = this.cache.getBufferSlot(1042732517).find(this.cacheKey * -782656715, 1786020278);
      this.gainScale = null != transition ? transition.getClampedProduct(2061906274) : 1.0F;
      float level = this.volume * (null != transition ? transition.getProduct(123051182) : 0.1F);
      float peak = this.channelGains.length > 0 ? 0.0F : 1.0F;

      int index;
      for(index = 0; index < this.channelGains.length; ++index) {
         if (this.channelGains[index] > peak) {
            peak = this.channelGains[index];
         }
      }

      level *= peak;
      if (!this.hasAudibleSamples(-1515407017)) {
         level = -1.0F;
      }

      if (this.getMixVolume((byte)-106) != level) {
         this.setMixVolume(level, 1676704536);
         this.gainChanged = true;
      }

   }

   public float getMixVolumeSnapshot() {
      return this.mixVolume;
   }


   /**
    * Builds a channel in FIRST with no sound loaded. prefetchBytes and maxVoices are kept for the
    * channel's life, through their multipliers. resetChannel then clears the sound fields, runs
    * mixer.init and sets mixVolume to -1.
    */
   public VoiceChannel(LevelDraw level, int prefetchBytes, int maxVoices, SceneContext mixer, GraphicsBackend cache) {
      try {
         this.writeOffset = 0;
         this.samplesQueued = 0;
         this.pendingTicks = 0;
         this.blockCursor = 0;
         this.voiceCursor = 0;
         this.pendingBytes = 0;
         this.fadeTarget = 0.0F;
         this.fadeEndTime = 0L;
         this.fadeStartTime = 0L;
         this.fadeStart = 0.0F;
         this.silenceCounter = 0;
         this.loopIteration = 0;
         this.cache = cache;
         this.setState(Mode2.FIRST, -1631877855);
         this.prefetchBytes = 899899195 * prefetchBytes;
         this.maxVoices = -1113005591 * maxVoices;
         this.mixer = mixer;
         this.voiceIndex = 0;
         this.ready = false;
         // The mixer gets a PanelListener built around this channel before resetChannel runs, so
         // mixer.init is called with it already attached.
         this.mixer.attachListener(new PanelListener(this));
         this.resetChannel(2037437896);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "oe.<init>(" + ')');
      }
   }


	void setMixVolumeB(float mixVolume) {

		synchronized(this) {
			this.mixVolume = mixVolume;
		}
	}

	void setListenerAlt(FloatArrayFiller listener) {
		this.listener = listener;
		if (null != this.listener) {
			this.listener.fillColors(this.owner, this.channelGains, null, 1774740822);
		}

	}

	void setMixVolumeC(float mixVolume) {

		synchronized(this) {
			this.mixVolume = mixVolume;
		}
	}

	void setMixVolumeD(float mixVolume) {
		synchronized(this) {
			this.mixVolume = mixVolume;
		}
	}

	public boolean isVolumeDirtyCheck() {
		return this.gainChanged;
	}

	public void tickLocked() {
		synchronized(this) {
			this.advance((byte)45);
		}
	}

	boolean isInPlayState() {
		return Mode2.SEVENTH == this.state;
	}

	/**
	 * Consumer side of the ring, run under the lock: copies bytes from the voice at voiceIndex
	 * into the cache slot. It returns early when muted, when there is no slot, when readSlot
	 * reports no space, or before mixing has started. count is the smaller of the reported space
	 * and the bytes left in the voice, then shaped by the voice's start and end marks. At most one
	 * voice is written per call.
	 */
	public void mixSamples(byte unused) {
		try {
			synchronized(this) {
				if (this.muted) {
					return;
				}

				if (this.cacheHandle == null) {
					return;
				}

				int available = this.cache.readSlot(this.cacheHandle, -855504422);
				if (available <= 0) {
					return;
				}

				if (null != this.voices && this.voices[-733185823 * this.voiceIndex] != null && this.started) {
					int count = available;
					// Example: a 1000-byte voice with 400 already written and 800 reported gives
					// count 600, which finishes the voice.
					if (1850509449 * this.writeOffset + available > 1474630517 * this.voices[-733185823 * this.voiceIndex].buffer.position) {
						count = this.voices[this.voiceIndex * -733185823].buffer.position * 1474630517 - this.writeOffset * 1850509449;
					}

					// While writeOffset is before the voice's start mark (TaskHandle.state, ignored
					// when negative), writeOffset jumps to the mark and count is worked out again
					// from there. Bytes before the mark are never written.
					if (this.writeOffset * 1850509449 < 240341805 * this.voices[-733185823 * this.voiceIndex].state && this.voices[-733185823 * this.voiceIndex].state * 240341805 >= 0) {
						this.writeOffset += -1628683131 * this.voices[this.voiceIndex * -733185823].state - this.writeOffset * 1;
						count = available;
						if (this.writeOffset * 1850509449 + available > this.voices[this.voiceIndex * -733185823].buffer.position * 1474630517) {
							count = this.voices[-733185823 * this.voiceIndex].buffer.position * 1474630517 - 1850509449 * this.writeOffset;
						}
					}

					// The voice's end mark (TaskHandle.mode, ignored when negative) caps the
					// copy. This is where a loop pass is cut short.
					if (1850509449 * this.writeOffset + count > 464252735 * this.voices[this.voiceIndex * -733185823].mode && 464252735 * this.voices[-733185823 * this.voiceIndex].mode >= 0) {
						count = 464252735 * this.voices[this.voiceIndex * -733185823].mode - 1850509449 * this.writeOffset;
					}

					// Gain is applied to the voice's own bytes in place just before they are
					// copied, using the volume, gainScale and channelGains of that moment.
					this.applyGain(this.voices[-733185823 * this.voiceIndex].buffer.data, this.writeOffset * 1850509449, 1850509449 * this.writeOffset + count, (short)-8052);
					this.cache.writeBytesOffset(this.cacheHandle, this.voices[this.voiceIndex * -733185823].buffer.data, 1850509449 * this.writeOffset, count, -2080116472);
					this.writeOffset += 1582788025 * count;
					available -= count;
					// The voice is done once all its bytes are written or its end mark is reached.
					// Example: an end mark at 700, writeOffset 400 and 800 reported cap count at
					// 300, so writeOffset reaches 700 and the voice is released. Its slot is then
					// free for mixVoices, and voiceIndex wraps around the ring.
					if (1850509449 * this.writeOffset >= this.voices[this.voiceIndex * -733185823].buffer.position * 1474630517 || this.writeOffset * 1850509449 >= 464252735 * this.voices[this.voiceIndex * -733185823].mode && 464252735 * this.voices[this.voiceIndex * -733185823].mode >= 0) {
						this.voices[this.voiceIndex * -733185823].reset(-1207918841);
						this.voices[this.voiceIndex * -733185823] = null;
						this.voiceIndex += 1972030241;
						this.voiceIndex = 1972030241 * (this.voiceIndex * -733185823 % this.voices.length);
						this.writeOffset = 0;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oe.aa(" + ')');
		}
	}

	public void tickAgain() {
		synchronized(this) {
			this.advance((byte)-1);
		}
	}

	/**
	 * Clears everything about the loaded sound. It keeps state, cacheHandle, channelGains,
	 * oneShot and the constructor's settings. Each voice is reset before the ring is
	 * dropped.
	 */
	void resetChannel(int unused) {
		try {
			synchronized(this) {
				this.rawData = null;
				this.cacheKey = 0;
				this.volume = 0.0F;
				this.gainScale = 0.0F;
				this.looping = false;
				this.loopLimit = 0;
				this.loudness = 1.0F;
				this.remoteSource = null;
				this.sourceBlock = 0;
				this.readPos = 0;
				int index;
				if (null != this.voices) {
					for(index = 0; index < this.voices.length; ++index) {
						if (null != this.voices[index]) {
							this.voices[index].reset(-1109981142);
						}
					}
				}

				this.voices = null;
				this.streaming = false;
				this.voiceIndex = 0;
				this.loopStart = 0;
				this.frameSize = 0;
				this.loopBlock = 0;
				this.channelCount = 0;
				this.blockCount = 0;
				this.blockOffsets = null;
				this.blockLengths = null;
				this.blockIds = null;
				this.headerSize = 0;
				this.stalled = false;
				this.mixer.init();
				this.ready = false;
				this.listener = null;
				this.owner = null;
				this.writeOffset = 0;
				this.samplesQueued = 0;
				this.pendingTicks = 0;
				this.suspended = false;
				// Unlike releaseChannel and the other clearing copies, this one also clears muted.
				this.muted = false;
				this.blockCursor = 0;
				this.voiceCursor = 0;
				this.started = false;
				this.pendingBytes = 0;
				// -1 keeps mixVoices from setting FIFTH until refreshGain writes a level of 0 or
				// more.
				this.setMixVolume(-1.0F, 1952267234);
				this.gainChanged = false;
				this.fadeTarget = 0.0F;
				this.fadeEndTime = 0L;
				this.fadeStartTime = 0L;
				this.fadeStart = 0.0F;
				this.silenceCounter = 0;
				this.loopIteration = 0;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oe.aw(" + ')');
		}
	}

	/**
	 * Same steps as scaleSamples.
	 */
	void mixSamplesFromBytes(byte[] feed, int s, int end) {
		int channelIdx = 0;
		int outChannels = this.mixer.getRoot().size * 1791423997;

		for(int sampleIdx = s; sampleIdx < feed.length && sampleIdx < end; channelIdx %= this.channelGains.length) {
			float masterGain = this.volume * this.gainScale;
			float sampleGain = this.channelGains[channelIdx] * masterGain;
			int sample;
			byte low;
			if (outChannels == 16) {
				sample = (int)(((feed[sampleIdx] & 255) + (feed[sampleIdx + 1] << 8)) * (sampleGain * sampleGain));
				feed[sampleIdx++] = (byte)sample;
				feed[sampleIdx++] = (byte)(sample >> 8);
			} else {
				if (8 != outChannels) {
					throw new RuntimeException("");
				}

				sample = (int)(feed[sampleIdx] * sampleGain);
				low = (byte)sample;
				feed[sampleIdx++] = low;
			}

			++channelIdx;
		}

	}

	/**
	 * Unwrapped twin of streamBlocks.
	 */
	void streamBlocksCopy() {
		synchronized(this) {
			int available = this.getOwnerSize(477279877);
			if (!this.streaming || available <= this.silenceCounter * -1180820187 || !this.mixer.isEnabled()) {
				PacketKind kind = this.mixer.getBuffer();
				if (this.ready && PacketKind.DELTA != kind) {
					if (null != this.rawData) {
						if (-1234544325 * this.blockCursor >= this.blockCount * -2071473089) {
							this.mixer.readState((ByteReader)null);
							this.blockCursor = 0;
						} else {
							if (-1136547377 * this.readPos < -1472804817 * this.headerSize) {
								this.readPos = this.headerSize * 1106080673;
							}

							this.readPos = (this.blockOffsets[this.blockCursor * -1234544325] + 191667755 * this.pendingBytes) * 1512881455;
							int blockLength = this.blockLengths[this.blockCursor * -1234544325];
							int chunkLength = blockLength;
							int end = blockLength + this.pendingBytes * 191667755 > blockLength ? this.blockOffsets[-1234544325 * this.blockCursor] + blockLength : blockLength + -1136547377 * this.readPos;
							this.pendingBytes += -825675645 * (this.readPos * -1136547377 + chunkLength > this.rawData.length ? this.rawData.length - -1136547377 * this.readPos : chunkLength);
							ByteReader reader = new ByteReader(end - -1136547377 * this.readPos, true);
							if (this.rawData == null) {
								throw new RuntimeException("");
							}

							if (reader.data == null) {
								throw new RuntimeException("");
							}

							reader.putBytes(this.rawData, this.readPos * -1136547377, end - -1136547377 * this.readPos, (byte)106);
							this.mixer.readState(reader);
							this.setReady(false, -1493597655);
							if (191667755 * this.pendingBytes >= blockLength) {
								this.blockCursor += 143333363;
								this.pendingBytes = 0;
							}
						}
					} else if (null != this.remoteSource) {
						if (this.sourceBlock * 1963427779 >= this.blockCount * -2071473089) {
							this.sourceBlock = 0;
							this.mixer.readState((ByteReader)null);
						} else {
							byte[] block = this.remoteSource.getRange(this.blockIds[this.sourceBlock * 1963427779], -1904439653);
							if (block != null) {
								ByteReader reader = new ByteReader(block);
								reader.position = -956111651 * block.length;
								this.mixer.readState(reader);
								this.setReady(false, -865710217);
								this.sourceBlock -= 1500897045;
							}
						}
					}
				}
			}
		}
	}

	public Mode2 getPlaybackStateAlt() {
		return this.state;
	}

	/**
	 * Same as cancelPending; cancelPendingJob matches it.
	 */
	void cancelPendingTask() {
		synchronized (this) {
			if (this.mixer.getBuffer() == PacketKind.EPSILON) {
				if (null != this.cacheHandle) {
					if (cache.readSlot(this.cacheHandle, -855504422) >= (this.prefetchBytes * -1248714253)) {
						cache.setSlot(this.cacheHandle, -658042716);
						this.cacheHandle = null;
						this.setState(Mode2.FIRST, -1631877855);
					}
				} else {
					this.setState(Mode2.FIRST, -1631877855);
				}
			}
		}
		this.resetChannel(2037437896);
	}

	void cancelPendingJob() {
		synchronized (this) {
			if (this.mixer.getBuffer() == PacketKind.EPSILON) {
				if (null != this.cacheHandle) {
					if (cache.readSlot(this.cacheHandle, -855504422) >= (this.prefetchBytes * -1248714253)) {
						cache.setSlot(this.cacheHandle, -666331716);
						this.cacheHandle = null;
						this.setState(Mode2.FIRST, -1631877855);
					}
				} else {
					this.setState(Mode2.FIRST, -1631877855);
				}
			}
		}
		this.resetChannel(2037437896);
	}

	void startPlayingCopy() {
		if (this.getState(-649353984) == Mode2.SIXTH) {
			return;
		}

		if (this.getState(-818770349).value * 1006204337 >= Mode2.THIRD.value * 1006204337) {
			return;
		}

		this.setState(Mode2.THIRD, -1631877855);
		this.stalled = true;
		this.notifyListener(1669223058);
		this.refreshGain((byte)-86);
	}

	/**
	 * Wrapped twin of streamBlocks. advance calls this one once per tick, so at most one block or
	 * chunk reaches the mixer per tick.
	 */
	void streamBlocksSync(byte unused) {
		try {
			synchronized(this) {
				int available = this.getOwnerSize(477279877);
				if (!this.streaming || available <= this.silenceCounter * -1180820187 || !this.mixer.isEnabled()) {
					PacketKind kind = this.mixer.getBuffer();
					if (this.ready && PacketKind.DELTA != kind) {
						if (null != this.rawData) {
							if (-1234544325 * this.blockCursor >= this.blockCount * -2071473089) {
								this.mixer.readState((ByteReader)null);
								this.blockCursor = 0;
							} else {
								if (-1136547377 * this.readPos < -1472804817 * this.headerSize) {
									this.readPos = this.headerSize * 1106080673;
								}

								this.readPos = (this.blockOffsets[this.blockCursor * -1234544325] + 191667755 * this.pendingBytes) * 1512881455;
								int blockLength = this.blockLengths[this.blockCursor * -1234544325];
								int chunkLength = blockLength;
								int end = blockLength + this.pendingBytes * 191667755 > blockLength ? this.blockOffsets[-1234544325 * this.blockCursor] + blockLength : blockLength + -1136547377 * this.readPos;
								this.pendingBytes += -825675645 * (this.readPos * -1136547377 + chunkLength > this.rawData.length ? this.rawData.length - -1136547377 * this.readPos : chunkLength);
								ByteReader reader = new ByteReader(end - -1136547377 * this.readPos, true);
								if (this.rawData == null) {
									throw new RuntimeException("");
								}

								if (reader.data == null) {
									throw new RuntimeException("");
								}

								reader.putBytes(this.rawData, this.readPos * -1136547377, end - -1136547377 * this.readPos, (byte)122);
								this.mixer.readState(reader);
								this.setReady(false, 1407380261);
								if (191667755 * this.pendingBytes >= blockLength) {
									this.blockCursor += 143333363;
									this.pendingBytes = 0;
								}
							}
						} else if (null != this.remoteSource) {
							if (this.sourceBlock * 1963427779 >= this.blockCount * -2071473089) {
								this.sourceBlock = 0;
								this.mixer.readState((ByteReader)null);
							} else {
								byte[] block = this.remoteSource.getRange(this.blockIds[this.sourceBlock * 1963427779], 3895236);
								if (block != null) {
									ByteReader reader = new ByteReader(block);
									reader.position = -956111651 * block.length;
									this.mixer.readState(reader);
									this.setReady(false, -151071146);
									this.sourceBlock -= 1500897045;
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oe.e(" + ')');
		}
	}

	/**
	 * Same as mute; quiet and hush are the same.
	 */
	void silence() {
		this.muted = true;
	}

	void quiet() {
		this.muted = true;
	}

	void hush() {
		this.muted = true;
	}

	public void tickSynced() {
		synchronized(this) {
			this.advance((byte)8);
		}
	}

	/**
	 * Same as unmute; unsilence is the same.
	 */
	void unhush() {
		this.muted = false;
	}

	public void tickGuarded() {
		synchronized(this) {
			this.advance((byte)-16);
		}
	}

	/**
	 * Scales samples from start to end in place, as scaleSamples does; mixSamples calls it on the
	 * voice's data for the span it is about to write. The channel index starts at 0 on each call,
	 * so the first byte of every span gets channelGains[0].
	 */
	void applyGain(byte[] samples, int start, int end, short unused) {
		try {
			int index = start;
			int channel = 0;
			int bits = this.mixer.getRoot().size * 1791423997;

			while(index < samples.length && index < end) {
				float masterGain = this.volume * this.gainScale;
				float gain = this.channelGains[channel] * masterGain;
				int sample;
				byte low;
				if (bits == 16) {
					sample = (int)(((samples[index] & 255) + (samples[index + 1] << 8)) * (gain * gain));
					samples[index++] = (byte)sample;
					samples[index++] = (byte)(sample >> 8);
				} else {
					if (8 != bits) {
						throw new RuntimeException("");
					}

					sample = (int)(samples[index] * gain);
					low = (byte)sample;
					samples[index++] = low;
				}

				++channel;
				channel %= this.channelGains.length;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oe.ah(" + ')');
		}
	}

	public void mixWhenBuffered() {
		if (this.getState(-721512284).value * 1006204337 >= Mode2.THIRD.value * 1006204337 && this.getState(1629132071).value * 1006204337 < Mode2.SIXTH.value * 1006204337) {
			if (!this.hasAudibleSamples(-1958196872)) {
				return;
			}

			synchronized(this) {
				this.mixer.reset();
				this.mixVoices(32140714);
			}

			Thread.yield();
		}

	}

	/**
	 * Unwrapped twin of pause; pauseGuarded matches it.
	 */
	public void pauseSync() {
		synchronized(this) {
			if (this.getState(-1699086573) != Mode2.SIXTH && this.getState(-1983011416).value * 1006204337 >= Mode2.SECOND.value * 1006204337) {
				this.setState(Mode2.SIXTH, -1631877855);
			}
		}
	}

	void unsilence() {
		this.muted = false;
	}

	/**
	 * Unlocked-entry twin of mixSamples with the same limits, marks and ring advance. It takes the
	 * lock itself.
	 * Like mixSamples, its start-mark jump happens whenever writeOffset is before the mark.
	 */
	public void mixSamplesDirect() {
		synchronized(this) {
			if (this.muted) {
				return;
			}

			if (this.cacheHandle == null) {
				return;
			}

			int available = this.cache.readSlot(this.cacheHandle, -855504422);
			if (available <= 0) {
				return;
			}

			if (null != this.voices && this.voices[-733185823 * this.voiceIndex] != null && this.started) {
				int count = available;
				if (1850509449 * this.writeOffset + available > 1474630517 * this.voices[-733185823 * this.voiceIndex].buffer.position) {
					count = this.voices[this.voiceIndex * -733185823].buffer.position * 1474630517 - this.writeOffset * 1850509449;
				}

				if (this.writeOffset * 1850509449 < 240341805 * this.voices[-733185823 * this.voiceIndex].state && this.voices[-733185823 * this.voiceIndex].state * 240341805 >= 0) {
					this.writeOffset += -1628683131 * this.voices[this.voiceIndex * -733185823].state - this.writeOffset * 1;
					count = available;
					if (this.writeOffset * 1850509449 + available > this.voices[this.voiceIndex * -733185823].buffer.position * 1474630517) {
						count = this.voices[-733185823 * this.voiceIndex].buffer.position * 1474630517 - 1850509449 * this.writeOffset;
					}
				}

				if (1850509449 * this.writeOffset + count > 464252735 * this.voices[this.voiceIndex * -733185823].mode && 464252735 * this.voices[-733185823 * this.voiceIndex].mode >= 0) {
					count = 464252735 * this.voices[this.voiceIndex * -733185823].mode - 1850509449 * this.writeOffset;
				}

				this.applyGain(this.voices[-733185823 * this.voiceIndex].buffer.data, this.writeOffset * 1850509449, 1850509449 * this.writeOffset + count, (short)-23742);
				this.cache.writeBytesOffset(this.cacheHandle, this.voices[this.voiceIndex * -733185823].buffer.data, 1850509449 * this.writeOffset, count, 1161926035);
				this.writeOffset += 1582788025 * count;
				available -= count;
				if (1850509449 * this.writeOffset >= this.voices[this.voiceIndex * -733185823].buffer.position * 1474630517 || this.writeOffset * 1850509449 >= 464252735 * this.voices[this.voiceIndex * -733185823].mode && 464252735 * this.voices[this.voiceIndex * -733185823].mode >= 0) {
					this.voices[this.voiceIndex * -733185823].reset(-2132313232);
					this.voices[this.voiceIndex * -733185823] = null;
					this.voiceIndex += 1972030241;
					this.voiceIndex = 1972030241 * (this.voiceIndex * -733185823 % this.voices.length);
					this.writeOffset = 0;
				}
			}

		}
	}

	/**
	 * Unwrapped twin of setReady.
	 */
	void setReadyFlag(boolean ready) {
		this.ready = ready;
	}

	public void pauseGuarded() {
		synchronized(this) {
			if (this.getState(1673071579) != Mode2.SIXTH && this.getState(816946274).value * 1006204337 >= Mode2.SECOND.value * 1006204337) {
				this.setState(Mode2.SIXTH, -1631877855);
			}
		}
	}

	/**
	 * Same as fetchBlock, unwrapped.
	 */
	ByteReader peekBlock(int blockId) {
		return this.mixer.getBlock(blockId);
	}

	/**
	 * Unwrapped twin of sendBlockToOwner.
	 */
	void sendBlockToOwnerPlain(ByteReader block) {
		if (this.owner != null && this.owner instanceof MoveController) {
			Streamable target = ((MoveController)this.owner).getTarget(-1005527036);
			byte[] copy = new byte[block.position * 1474630517];
			System.arraycopy(block.data, 0, copy, 0, block.position * 1474630517);
			ByteReader reader = new ByteReader(copy);
			reader.position = 1 * block.position;
			target.loadFrom(reader, (byte)2);
		}

	}

	/**
	 * Same as ownerSize.
	 */
	int getOwnerLength() {
		if (this.owner != null && this.owner instanceof MoveController) {
			Streamable target = ((MoveController)this.owner).getTarget(-1574623544);
			return target.readSize((byte)-13);
		} else {
			return 0;
		}
	}

	/**
	 * Asks the owner's target whether it matches block blockId. mixVoices treats true as the owner
	 * holding that block and copies it with copyBlockFromOwner. Returns false when there is no
	 * MoveController owner.
	 */
	boolean ownerAcceptsBlock(int blockId, byte unused) {
		try {
			if (this.owner != null && this.owner instanceof MoveController) {
				Streamable target = ((MoveController)this.owner).getTarget(-418248669);
				return target.matches(blockId, -2060903825);
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oe.ax(" + ')');
		}
	}

	/**
	 * Unwrapped twin of ownerReadyCheck.
	 */
	boolean ownerReady() {
		synchronized(this) {
			if (null != this.owner && this.owner instanceof MoveController) {
				Streamable target = ((MoveController)this.owner).getTarget(-351588162);
				return target != null ? target.isEnabled(-1128333483) : false;
			} else {
				return false;
			}
		}
	}

	// Owner object is MoveController. MoveController returns Streamable.
	void setOwnerFlagSync() {
		// Same as setOwnerFlag, without the wrapper; setOwnerFlagLocked and setOwnerFlagAtomic
		// match it.
		synchronized(this) {
			if (this.owner != null && this.owner instanceof MoveController) {
				Streamable target = ((MoveController)this.owner).getTarget(-1210955293);
				if (target != null) {
					target.setFlag(true, 16711935);
				}
			}
		}
	}

	void setOwnerFlagLocked() {
		synchronized(this) {
			if (this.owner != null && this.owner instanceof MoveController) {
				Streamable target = ((MoveController)this.owner).getTarget(-551927081);
				if (target != null) {
					target.setFlag(true, 16711935);
				}
			}
		}
	}

	void setOwnerFlagAtomic() {
		synchronized(this) {
			if (this.owner != null && this.owner instanceof MoveController) {
				Streamable target = ((MoveController)this.owner).getTarget(-1636890976);
				if (target != null) {
					target.setFlag(true, 16711935);
				}
			}
		}
	}

	Object getOwnerHandle() {
		return this.owner;
	}

	void recomputeGainLoop() {
		Transition transition = this.cache.getBufferSlot(-1878121439).find(this.cacheKey * -782656715, 1637385237);
		this.gainScale = null != transition ? transition.getClampedProduct(-27115031) : 1.0F;
		float level = this.volume * (null != transition ? transition.getProduct(-1139968722) : 0.1F);
		float peak = this.channelGains.length > 0 ? 0.0F : 1.0F;

		int index;
		for(index = 0; index < this.channelGains.length; ++index) {
			if (this.channelGains[index] > peak) {
				peak = this.channelGains[index];
			}
		}

		level *= peak;
		if (!this.hasAudibleSamples(-1796306372)) {
			level = -1.0F;
		}

		if (this.getMixVolume((byte)-4) != level) {
			this.setMixVolume(level, 1768993293);
			this.gainChanged = true;
		}

	}

	/**
	 * True in SIXTH, as isIdle.
	 */
	boolean isStoppedState() {
		return this.state == Mode2.SIXTH;
	}

	public void stopVoiceStrict() {
		if (this.getState(-531894881).value * 1006204337 < Mode2.SECOND.value * 1006204337) {
			throw new RuntimeException("");
		} else {
			this.owner = null;
			this.setState(Mode2.EIGHTH, -1631877855);
		}
	}

	/**
	 * Gives the owner's target, through loadFrom, a copy of the block's filled bytes (position
	 * many) in a new array, with the reader's position copied as stored. Because the array is new,
	 * the in-place scaling applyGain later does on the voice does not reach the owner.
	 */
	void sendBlockToOwner(ByteReader block, int unused) {
		try {
			if (this.owner != null && this.owner instanceof MoveController) {
				Streamable target = ((MoveController)this.owner).getTarget(-1764498690);
				byte[] copy = new byte[block.position * 1474630517];
				System.arraycopy(block.data, 0, copy, 0, block.position * 1474630517);
				ByteReader reader = new ByteReader(copy);
				reader.position = 1 * block.position;
				target.loadFrom(reader, (byte)2);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oe.as(" + ')');
		}
	}

	/**
	 * Runs startPlaying under the lock on the calling thread.
	 */
	void startPlaybackAsync(int unused) {
		try {
			synchronized(this) {
				this.startPlaying(-1075868986);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oe.v(" + ')');
		}
	}

	/**
	 * Script handler. It pops one int from the int stack by lowering intStackSize and looks up
	 * that value's param entry. It then hands the entry, the group at value >> 16 and the stack to
	 * SurfaceCache.popIntToField. Example: 0x30005 selects group 3. A group index past the array
	 * throws and is wrapped.
	 */
	static final void runSoundOpcode(ScriptState stack, byte unused) {
		try {
			int value = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
			SurfaceCache.popIntToField(ParamUtil.lookupEntry(value, 1349858173), ParamTypes.groups[value >> 16], stack, (byte)17);
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oe.jy(" + ')');
		}
	}

	/**
	 * Starts the main animation and keeps it on the sequence of the current movement: nothing
	 * happens without sequence ids (Actor2.sequenceIds). The track
	 * changes only when the id differs: the new one starts from its first frame after the delay
	 * left (getPosition), and the path steps queued at the change are recorded (pendingSteps).
	 */
	static void syncTrackIndex(Actor2 actor, int id, short unused) {
		try {
			if (null != actor.sequenceIds) {
				// The CameraMode is loaded by ResourceLoader from the default NodeCache under id.
				// Its getIndex picks the sequenceIds entry, and an index past the array throws and
				// is wrapped.
				CameraMode mode = (CameraMode) ResourceLoader.load(NodeCache.getDefault((byte)-3), id, -1043032653);
				int trackId = actor.sequenceIds[mode.getIndex(1589313581)];
				if(trackId != actor.track.getCurrent(871160516)) {
					actor.track.setCurrent(trackId, actor.track.getPosition(-841789442), 484255818);
					actor.pendingSteps = actor.pathLength * -1035867799;
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "oe.hb(" + ')');
		}
	}

}
