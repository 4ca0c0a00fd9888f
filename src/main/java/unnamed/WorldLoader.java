/*
 * Holds static script handlers that move values on a ScriptState int stack, plus a loader that
 * turns sprite groups from an archive into Sprite2 arrays kept in static fields of other classes.
 * Each method catches any RuntimeException and rethrows it wrapped with a tag naming that method.
 * loadModels must run before anything reads those sprite arrays or the aliases it sets at its end.
 * Calling it again builds new arrays and re-points the aliases to them.
 */
package unnamed;

public class WorldLoader {
  public static final int BITS_LOW = 15;
  public static final int FLAG_LARGE = 32768;
  public static final int BITS_HIGH = 15;

   // Not meant to be instantiated.
   WorldLoader() throws Throwable {
      try {
         // Error is not a RuntimeException, so the catch below never sees it and every
         // construction attempt ends with this Error.
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("lh.<init>(").append(')').toString());
      }
   }

   static final void dispatchPopped(ScriptState state, int dummy) {
      try {
         // Reads the int at the index derived from the decreased stack size. Its upper 16 bits
         // select the group, e.g. 0x00030005 >> 16 = 3 picks groups[3], while the full value is
         // the lookup key.
         int value = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
         Level.setStringField(ParamUtil.lookupEntry(value, 783382736), ParamTypes.groups[value >> 16], state, (byte) -106);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("lh.pz(").append(')').toString());
      }
   }

   static final void pushYear(ScriptState state, int dummy) {
      try {
         // The time comes from the monotonic clock and is reduced to a year before it is stored in
         // the slot just below the increased stack size.
         long time = MonotonicClock.nextMonotonicTime((byte) -55);
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectIdTable.getYear(time);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("lh.aqc(").append(')').toString());
      }
   }

   static final void pushBoolean(ScriptState state, byte dummy) {
      try {
         // The flag is stored as 1 for true and 0 for false.
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.featureFlag ? 1 : 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("lh.apd(").append(')').toString());
      }
   }

   /**
    * Loads several sprite groups from the archive and converts each frame
    * with the graphics context. Frames of three of the groups first get a
    * random offset applied (within +/-25 for the first, +/-12 for the others).
    *
    * @param ctx graphics context used to convert the frames
    * @param archive archive the frames are read from
    */
   public static void loadModels(GfxContext ctx, Archive archive, int dummy) {
      try {
         // Each group is decoded to frames, and every frame is converted with getLightBuffer into
         // the same index of a new array, so each array's length equals its frame count.
         BitBuffer2[] frames = SpriteDecoder2.loadFrames(archive, 813524305 * ObjectSpawner.headIconsGroup, 0);
         ClientOps2.handlers = new Sprite2[frames.length];

         int index;
         for (index = 0; index < frames.length; ++index) {
            ClientOps2.handlers[index] = ctx.getLightBuffer(frames[index], true);
         }

         frames = SpriteDecoder2.loadFrames(archive, ColorUtil.mapMarkersGroup * 997628117, 0);
         RenderUtil.layers = new Sprite2[frames.length];

         for (index = 0; index < frames.length; ++index) {
            RenderUtil.layers[index] = ctx.getLightBuffer(frames[index], true);
         }

         frames = SpriteDecoder2.loadFrames(archive, 1908967835 * ColorUtil.mapFlagGroup, 0);
         ColorUtil.markerSprites = new Sprite2[frames.length];
         // Each of the three offsets per frame is drawn as -jitter + (int)(random * 2 * jitter).
         // For jitter 25 that is 0..49 minus 25, giving -25..24, and for jitter 12 it gives
         // -12..11.
         int jitter = 25;

         Sprite2[] sprites;
         for (index = 0; index < frames.length; ++index) {
            // The offsets are written into the frame before conversion, so the converted sprite
            // already carries them.
            frames[index].writeHeaderTriple(-jitter + (int)(Math.random() * (double)(jitter * 2)), -jitter + (int)(Math.random() * (double)(jitter * 2)), -jitter + (int)(Math.random() * (double)(jitter * 2)));
            sprites = ColorUtil.markerSprites;
            sprites[index] = ctx.getLightBuffer(frames[index], true);
         }

         frames = SpriteDecoder2.loadFrames(archive, ColorUtil.crossGroup * -1807983013, 0);
         ActionType.handlers = new Sprite2[frames.length];

         for (index = 0; index < frames.length; ++index) {
            ActionType.handlers[index] = ctx.getLightBuffer(frames[index], true);
         }

         frames = SpriteDecoder2.loadFrames(archive, ColorUtil.mapDotsGroup * -816213015, 0);
         StringResolver.mapDots = new Sprite2[frames.length];
         jitter = 12;

         for (index = 0; index < frames.length; ++index) {
            frames[index].writeHeaderTriple(-jitter + (int)(Math.random() * (double)(jitter * 2)), -jitter + (int)(Math.random() * (double)(jitter * 2)), -jitter + (int)(Math.random() * (double)(jitter * 2)));
            sprites = StringResolver.mapDots;
            sprites[index] = ctx.getLightBuffer(frames[index], true);
         }
         // The minimap dots under the name DimensionFlag and Container2 read them by (the first commit's
         // DimensionFlag read this array under the name this loader filled, ScriptOpHandler3.cacheSlots).
         ScriptOpHandler3.markerSprites = StringResolver.mapDots;

         frames = SpriteDecoder2.loadFrames(archive, -1615180287 * ColorUtil.nameIconsGroup, 0);
         ColorUtil.offsetSprites = new Sprite2[frames.length];
         jitter = 12;

         for (index = 0; index < frames.length; ++index) {
            frames[index].writeHeaderTriple(-jitter + (int)(Math.random() * (double)(jitter * 2)), -jitter + (int)(Math.random() * (double)(jitter * 2)), -jitter + (int)(Math.random() * (double)(jitter * 2)));
            sprites = ColorUtil.offsetSprites;
            sprites[index] = ctx.getLightBuffer(frames[index], true);
         }
         // Passed only after the loop has filled every slot of offsetSprites.
         ModIcons.setNameIcons(ColorUtil.offsetSprites, 0);

         // These two groups are read as a single frame each and give one sprite rather than an
         // array.
         ModelDrawer.cachedSprite = ctx.getLightBuffer(SpriteDecoder2.loadFrameFromGroup(archive, -293556707 * ColorUtil.compassGroup, 0), true);
         ColorUtil.counterSprite = ctx.getLightBuffer(SpriteDecoder2.loadFrameFromGroup(archive, -1296218441 * ScriptOp.counter, 0), true);
         frames = SpriteDecoder2.loadFrames(archive, UrlUtil.cursor * -28507931, 0);
         LoadingScreen.layers = new Sprite2[frames.length];

         for (index = 0; index < frames.length; ++index) {
            LoadingScreen.layers[index] = ctx.getLightBuffer(frames[index], true);
         }
         // MapRenderer's minimap hint routines: the icon is the array their first-commit twin
         // (LevelDraw.drawSprite) reads in that place; the edge arrow the other hint group, as LevelDraw has it.
         HintSprites.icons = LoadingScreen.layers;
         HintEdgeSprites.arrows = RenderUtil.layers;

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("lh.n(").append(')').toString());
      }
   }
}
