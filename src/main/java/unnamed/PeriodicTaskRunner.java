/*
 * Runs a mixing loop for a SoundEffects instance: while its stopped flag is false, each pass
 * fetches a map from LevelDraw keys to VoiceChannel arrays and calls mixSamples on every channel
 * under keys without membersOnly, then waits 50 ms. run, flushLoop and pollLoop each hold this
 * same loop, so it runs on whichever thread calls one of them. Any exception ends that loop for
 * good after being logged. The class also carries static helpers: returnToLogin resets cutscene
 * and login state and sends a return request, and clearCaches empties the cache registry.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;

class PeriodicTaskRunner implements Runnable {
   /**
    * Shared with whoever sets its stopped flag; that flag is the loop's only normal exit and is
    * checked once per pass.
    */
   final SoundEffects soundEffects;

   public void flushLoop() {
      try {
         // Mix the channels of every enabled connection, then wait before the next pass
         while(!this.soundEffects.stopped) {
            // The map is fetched again each pass, so keys added or removed elsewhere are picked up
            // on the next pass.
            HashMap channelsByKey = this.soundEffects.getChannels((byte)99);
            Iterator keys = channelsByKey.keySet().iterator();

            while(keys.hasNext()) {
               LevelDraw key = (LevelDraw)keys.next();
               // Keys with membersOnly set are skipped, along with all of their channels.
               if(!key.membersOnly) {
                  VoiceChannel[] channels = (VoiceChannel[])channelsByKey.get(key);

                  for(int index = 0; index < channels.length; ++index) {
                     VoiceChannel channel = channels[index];
                     channel.mixSamples((byte)11);
                  }
               }
            }

            ThreadUtil.waitTicks(50L);
         }
      } catch (Exception e) {
         // An exception from any channel leaves the while loop, so mixing stops until something
         // calls a loop method again; it is logged with no message.
         ErrorReporter.logError((String)null, e, -1048828150);
      }

   }

   public void run() {
      try {
         try {
            // Same loop as flushLoop, with the same exit rule and the same 50 ms wait between
            // passes.
            while(!this.soundEffects.stopped) {
               HashMap channelsByKey = this.soundEffects.getChannels((byte)30);
               Iterator keys = channelsByKey.keySet().iterator();

               while(keys.hasNext()) {
                  LevelDraw key = (LevelDraw)keys.next();
                  if(!key.membersOnly) {
                     VoiceChannel[] channels = (VoiceChannel[])channelsByKey.get(key);

                     for(int index = 0; index < channels.length; ++index) {
                        VoiceChannel channel = channels[index];
                        channel.mixSamples((byte)-87);
                     }
                  }
               }

               ThreadUtil.waitTicks(50L);
            }
         } catch (Exception e) {
            ErrorReporter.logError((String)null, e, -534794236);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ct.run(" + ')');
      }
   }

   PeriodicTaskRunner(SoundEffects soundEffects) {
      this.soundEffects = soundEffects;
   }

   public void pollLoop() {
      try {
         // Same loop and exit rule as run.
         while(!this.soundEffects.stopped) {
            HashMap channelsByKey = this.soundEffects.getChannels((byte)40);
            Iterator keys = channelsByKey.keySet().iterator();

            while(keys.hasNext()) {
               LevelDraw key = (LevelDraw)keys.next();
               if(!key.membersOnly) {
                  VoiceChannel[] channels = (VoiceChannel[])channelsByKey.get(key);

                  for(int index = 0; index < channels.length; ++index) {
                     VoiceChannel channel = channels[index];
                     channel.mixSamples((byte)-39);
                  }
               }
            }

            ThreadUtil.waitTicks(50L);
         }
      } catch (Exception e) {
         ErrorReporter.logError((String)null, e, 457642475);
      }

   }

   public static void returnToLogin(boolean keepSlots, int dummy) {
      try {
         // During cutscene states 3 and 4 the call does nothing: no reset and no request is sent.
         if(3 == 1449471343 * client.cutsceneState || 4 == 1449471343 * client.cutsceneState) {
            return;
         }

         // With keepSlots false, every slot is ticked and the saved music track is played again before the
         // reset. With keepSlots true, slots and widget are left as they are.
         if(!keepSlots) {
            if(null != ModelFactory2.slots) {
               Actor[] slots = ModelFactory2.slots;

               for(int index = 0; index < slots.length; ++index) {
                  Actor slot = slots[index];
                  slot.onTick(1055264341);
               }
            }

            // A stored value of -1 means no active widget, so no replacement is made.
            if(-1 != SessionState.activeWidget * 593532461) {
               WidgetRenderer.widgetTree.replaceTarget(SessionState.activeWidget * 593532461, 255, -213125197);
            }
         }

         // Written in its stored, scaled form, so later reads decode it through the same
         // multiplier used in the check above.
         client.cutsceneState = 982938797;
         DistanceComparator.defaultHandler = null;
         client.loginBusy = false;
         // A sprite is drawn only for a positive pending timer; zero or negative skips it.
         if(SessionState.pendingTimer * 379331963 > 0) {
            ConsoleCommands.drawSprite(LayerKind.MAIN, SessionState.pendingTimer * 379331963, -1, 1109684341);
         }

         // Game state is reset before the request is built, so the packet goes out after the local
         // reset.
         ScriptOps5.resetGameState(-1003748731);
         SpriteBatch packet = Mode2.createScriptBuffer(Opcode.RETURN_REQUEST, client.connection.sessionId, (byte)-37);
         // The request carries one byte, 1 when keepSlots is true and 0 otherwise.
         packet.buffer.putByte(keepSlots?1:0, (byte)-42);
         client.connection.send(packet, 514902777);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ct.x(" + ')');
      }
   }

   static void drawWidget(EntityState entity, Bitmap shape, int x, int y, int width, int height, Sprite2 sprite, int dummy) {
      try {
         // The fixed 100.0 is passed as drawSpriteAt's last argument; the other arguments pass
         // through unchanged.
         SpriteOps.drawSpriteAt(entity, shape, x, y, width, height, sprite, 100.0D);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ct.e(" + ')');
      }
   }

   public static KindValue readHeader(ByteReader reader, int dummy) {
      try {
         // Reads one signed int and wraps it as is, with no range check.
         int value = reader.readIntSigned((byte)0);
         KindValue component = new KindValue(value);
         return component;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ct.m(" + ')');
      }
   }

   static final void pushFlag(ScriptState stack, int dummy) {
      try {
         // The stack pointer is kept scaled; advance it and write to the new top slot
         stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = SceneSession.sharedState.emoteState.isReady((byte)7)?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ct.atv(" + ')');
      }
   }

   public static void clearCaches(int dummy) {
      try {
         // The entry list is cleared, both caches are reset, and the count is zeroed last.
         CacheRegistry.entries.clear();
         CacheRegistry.primary.reset(-1919982972);
         CacheRegistry.secondary.purge((byte)2);
         CacheRegistry.count = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ct.w(" + ')');
      }
   }
}
