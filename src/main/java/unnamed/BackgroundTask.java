/*
 * Polls the owning SoundEffects for a map of streamers to channel arrays and calls yieldAndMix on
 * every channel of each streamer whose membersOnly flag is clear, pausing with waitTicks(25)
 * between passes until owner.stopped is set. run, refreshLoopA and refreshLoopB are copies of that
 * loop that differ only in constants and error handling. Static helpers add a cached sprite
 * loader, a cosine blend, two script operations and a tile-coverage search.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

/**
 * Mixer loop: until the owner stops, it mixes every channel of each streamer that is not
 * members-only, then waits 25 ms.
 */
class BackgroundTask implements Runnable
   {
   final SoundEffects owner;

   public static Archive activeTask;

   public static int counter;

   @Override
   public void run()
      {
      try
         {
         try
            {
            do
               {
               // Checked only at the top of a pass, so a stop takes effect after the current pass
               // and its wait finish.
               if (this.owner.stopped) return;

               // Keys are cast to LevelDraw and values to VoiceChannel arrays; any other type
               // throws, and the catch below ends the loop.
               HashMap map = this.owner.getChannels((byte) 63);

               for (LevelDraw streamer : (Set<LevelDraw>) map.keySet())
                  {
                  if (streamer.membersOnly) continue;

                  VoiceChannel[] channels = (VoiceChannel[]) ((VoiceChannel[]) map.get(streamer));

                  for (int i = 0; i < channels.length; i++)
                     {
                     channels[i].yieldAndMix(-90386275);
                     }
                  }

               Base64Util.waitTicks(25L);
               }
            while (true);
            }
         catch (Exception exception)
            {
            // Any loop exception is logged and ends run for good; nothing restarts the loop.
            ErrorReporter.logError(null, exception, -995408645);
            return;
            }
         }
      catch (RuntimeException runtimeexception)
         {
         // Only a RuntimeException thrown by the logging call itself gets here, because the inner
         // catch takes every loop exception.
         throw ExceptionWrapper.wrapException(runtimeexception, "cq.run(" + ')');
         }
      }

   /**
    * Runs the same loop on the caller's thread. It blocks until the owner stops or an exception is
    * logged, and it returns normally in both cases.
    */
   public void refreshLoopA()
      {
      try
         {
         do
            {
            if (this.owner.stopped) return;

            HashMap map = this.owner.getChannels((byte) 71);

            for (LevelDraw streamer : (Set<LevelDraw>) map.keySet())
               {
               if (streamer.membersOnly) continue;

               VoiceChannel[] channels = ((VoiceChannel[]) (map.get(streamer)));

               for (int i = 0; i < channels.length; i++)
                  {
                  channels[i].yieldAndMix(-750427214);
                  }
               }

            Base64Util.waitTicks(25L);
            }
         while (true);
         }
      catch (Exception exception)
         {
         ErrorReporter.logError(null, exception, -1182184378);
         }
      }

   public void refreshLoopB()
      {
      try
         {
         do
            {
            if (this.owner.stopped) return;

            HashMap map = this.owner.getChannels((byte) 39);

            for (LevelDraw streamer : (Set<LevelDraw>) map.keySet())
               {
               if (streamer.membersOnly) continue;

               VoiceChannel[] channels = ((VoiceChannel[]) (map.get(streamer)));

               for (int i = 0; i < channels.length; i++)
                  {
                  channels[i].yieldAndMix(-75693486);
                  }
               }

            Base64Util.waitTicks(25L);
            }
         while (true);
         }
      catch (Exception exception)
         {
         ErrorReporter.logError(null, exception, 1027024696);
         }
      }

   BackgroundTask(SoundEffects soundeffects)
      {
      this.owner = soundeffects;
      }

   /**
    * Returns the sprite cached under id, building and caching it on a miss. Later calls for that
    * id reuse the first result, whichever branch built it.
    */
   public static Sprite2 loadModel(Archive archive, int id, int dummy)
      {
      try
         {
         Sprite2 model = (Sprite2) ProtocolConstants.spriteCache.lookup(id);

         if (model == null)
            {
            if (!LoadState.initialised)
               model = ScreenBuffer.decodeImage(archive.getFileBytesSingle(id, 2036481024), 364274938);
            else
               model = Category.chatLoader.getLightBuffer(SpriteDecoder2.loadFrame(archive, id), true);

            ProtocolConstants.spriteCache.store(model, id);
            }

         return model;
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cq.f(" + ')');
         }
      }

   /**
    * Blends colorB over colorA on a cosine curve. weight is (65536 - COS_TABLE[8192 * step /
    * steps]) >> 1, and each input is scaled by its share of 65536. With a table entry of 0, weight
    * is 32768, so inputs 100 and 300 give 50 + 150 = 200. steps of 0 throws ArithmeticException.
    */
   static final int interpolateColor(int colorA, int colorB, int step, int steps, int dummy)
      {
      try
         {
         int weight = 65536 - TrigTable.COS_TABLE[8192 * step / steps] >> 1;
         // The products are int, so the inputs must keep value times weight within int range.
         return (colorB * weight >> 16) + (colorA * (65536 - weight) >> 16);
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cq.z(" + ')');
         }
      }

   static final void runFrameTextScript(ScriptState state, byte dummy)
      {
      try
         {
         int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
         // The popped int is used whole for lookupEntry, and its high 16 bits pick the group:
         // 0x00030005 selects groups[3]. A negative value indexes out of bounds.
         ScriptOpHandler4.setFrameText(ParamUtil.lookupEntry(value, 918237175), ParamTypes.groups[value >> 16], state, 1551659266);
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cq.nk(" + ')');
         }
      }

   static final void setScriptedTarget(ScriptState state, int dummy)
      {
      try
         {
         ScreenPoint point = (ScreenPoint) state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];

         // Only in CacheMode.none is the entity moved and the flag set. Any other mode throws, and
         // by then the point has already been popped.
         if (ScriptOps.sharedCache.currentState(-1236130682) == CacheMode.none)
            {
            ((MovingEntity2) ScriptOps.sharedCache.activeStore((byte) 0)).moveTo(point, -1325684935);
            client.scriptTargetSet = true;
            }
         else
            {
            throw new RuntimeException();
            }
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cq.akk(" + ')');
         }
      }

   /**
    * Returns the Actor2 on the tile whose footprint covers it with the largest area to the
    * footprint's far corner. Returns null when the tile is missing or nothing covers it; ties keep
    * the earlier node.
    */
   static Actor2 findBestRegionObject(int level, int tileX, int tileY, byte dummy)
      {
      try
         {
         ScriptFrame2 frame = client.activeScene.getScene(-1892289862).tiles[level][tileX][tileY];
         if (null == frame) return null;
         Actor2 best = null;
         int bestArea = -1;

         ObjectNode2 node = frame.clipShape;
         for (; node != null; node = node.nextFree)
            {
            SceneNodeBase obj = node.payload;
            if (obj instanceof Actor2)
               {
               Actor2 actor = (Actor2) obj;
               // Half-extent in scene units, with 512 units per tile after the shift by 9. A size
               // 2 actor at x 1536 spans tiles (1536 - 508) >> 9 = 2 to (1536 + 508) >> 9 = 3.
               int pad = (actor.getSize((byte) -88) - 1) * 256 + 252;
               Coordinate pathPos = actor.getPathState().position;
               int minX = (int) pathPos.x - pad >> 9;
               int minY = (int) pathPos.z - pad >> 9;
               int maxX = pad + (int) pathPos.x >> 9;
               int maxY = pad + (int) pathPos.z >> 9;
               if (minX <= tileX && minY <= tileY && maxX >= tileX && maxY >= tileY)
                  {
                  // Counts only from the queried tile to the far corner. That two-tile span gives
                  // 2 columns when queried at tile 2 but 1 at tile 3.
                  int area = (1 + maxX - tileX) * (maxY + 1 - tileY);
                  if (area > bestArea)
                     {
                     best = actor;
                     bestArea = area;
                     }
                  }
               }
            }

         return best;
         }
      catch (RuntimeException runtimeexception)
         {
         throw ExceptionWrapper.wrapException(runtimeexception, "cq.iv(" + ')');
         }
      }

   }
