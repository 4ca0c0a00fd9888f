/*
 * Static helpers around the scene and the colour palette. Fields hold the loaded region's height
 * grids and tile data. The effect and lookup wrappers forward to scene 0 of client.worldView. The
 * swatch painters fill an entity's box with palette colours. Script handlers read ints from the
 * stack to set the camera and layout, and a converter repacks HSL as HSV. The class cannot be
 * instantiated: its constructor always throws.
 */
package unnamed;

import java.awt.Canvas;

public class ShadedDrawHelper {
   /** Height grids of the loaded region: 0 the ground, then one per level above it. */
   public static SampledGrid[] grids;
   /** The loaded region's alternate height grids (SceneRegion.altHeightMaps), under both names the loc nodes use. */
   public static SampledGrid[] mirroredGrids;
   public static SampledGrid[] altKeys;
   /** Tile data of the loaded region by plane, tile x and tile y. */
   public static ScriptFrame2[][][] tiles;

   /**
    * Puts the ground shadow shape of a scene object at world (x, z) on plane into the loaded
    * region (SceneRegion.renderColumn); the anchor is not used.
    */
   public static void queueEffect(AbstractBaseCodec shape, byte plane, int x, int z, Coord anchor, byte guard) {
      // Does nothing when there is no scene or no shape; findNode and findEntity return null
      // instead.
      SceneRegion scene = client.worldView.getScene(0);
      if (scene != null && shape != null) {
         scene.renderColumn(shape, plane, x, z, null, guard);
      }
   }

   /** Takes the ground shadow shape put by queueEffect out again (SceneRegion.drawLayers). */
   public static void submitEffect(AbstractBaseCodec shape, byte plane, int x, int z, Coord anchor, short guard) {
      SceneRegion scene = client.worldView.getScene(0);
      if (scene != null && shape != null) {
         scene.drawLayers(shape, plane, x, z, null, guard);
      }
   }

   /** Same as submitEffect. */
   public static void queueEffectDirect(AbstractBaseCodec shape, byte plane, int x, int z, Coord anchor, short guard) {
      submitEffect(shape, plane, x, z, anchor, guard);
   }

   /** The object links on tile (x, y) of plane in the loaded region, or null. */
   public static ObjectNode2 findNode(byte plane, int x, int y, byte guard) {
      SceneRegion scene = client.worldView.getScene(0);
      return scene == null ? null : scene.peekObjectLinks(plane, x, y, guard);
   }

   /** The ground decoration on tile (x, y) of plane in the loaded region, or null. */
   public static MultiModelEntity findEntity(byte plane, int x, int y, byte guard) {
      SceneRegion scene = client.worldView.getScene(0);
      return scene == null ? null : scene.peekOverlay(plane, x, y, guard);
   }
   static final int maxIndex = 127;
   static final int maxDepth = 7;

   /**
    * For one hue, draws 8 saturation rows (7 at top) by 128 lightness columns (127 at left). Each
    * cell is width/128 wide and height/8 tall, plus 1 so truncation leaves no gaps. Hue 5,
    * saturation 7, lightness 127 packs as 5<<10 | 7<<7 | 127 = 6143.
    */
   static void drawLitGrid(GfxContext graphics, int x, int y, EntityState entity, int hue) {
      for(int saturation = 7; saturation >= 0; --saturation) {
         for(int lightness = 127; lightness >= 0; --lightness) {
            int hsl = (hue & 63) << 10 | (saturation & 7) << 7 | lightness & 127;
            ColorUtil.enableLayers(false, true);
            int color = ColorUtil.argbPalette[hsl];
            ColorUtil.releaseLayers(false, true);
            // The alpha byte is forced to 0xff whatever the palette entry holds.
            graphics.drawPolygon(x + (lightness * (175886675 * entity.width) >> 7), ((7 - saturation) * (entity.height * 1183602217) >> 3) + y, 1 + (entity.width * 175886675 >> 7), 1 + (entity.height * 1183602217 >> 3), 0xff000000 | color, 0);
         }
      }
   }

   /**
    * Draws one full-width strip of 64 hue bands at full saturation and lightness, hue 63 at the
    * top and 0 at the bottom. Each band is height/64 tall plus 1. drawFadeColumn draws the same
    * strip.
    */
   static void drawFadeRow(GfxContext graphics, int x, int y, EntityState entity) {
      byte lightness = 127;
      byte saturation = 7;

      for(int hue = 63; hue >= 0; --hue) {
         int hsl = (hue & 63) << 10 | (saturation & 7) << 7 | lightness & 127;
         ColorUtil.enableLayers(false, true);
         int color = ColorUtil.argbPalette[hsl];
         ColorUtil.releaseLayers(false, true);
         graphics.drawPolygon(x, y + (1183602217 * entity.height * (63 - hue) >> 6), entity.width * 175886675, (entity.height * 1183602217 >> 6) + 1, 0xff000000 | color, 0);
      }
   }

   static void drawFadeColumn(GfxContext graphics, int x, int y, EntityState entity) {
      byte lightness = 127;
      byte saturation = 7;

      for(int hue = 63; hue >= 0; --hue) {
         int hsl = (hue & 63) << 10 | (saturation & 7) << 7 | lightness & 127;
         ColorUtil.enableLayers(false, true);
         int color = ColorUtil.argbPalette[hsl];
         ColorUtil.releaseLayers(false, true);
         graphics.drawPolygon(x, y + (1183602217 * entity.height * (63 - hue) >> 6), entity.width * 175886675, (entity.height * 1183602217 >> 6) + 1, 0xff000000 | color, 0);
      }
   }

   /**
    * Same grid as drawLitGrid; drawLitGridFast below draws it too.
    */
   static void drawLitGridSmooth(GfxContext graphics, int x, int y, EntityState entity, int hue) {
      for(int saturation = 7; saturation >= 0; --saturation) {
         for(int lightness = 127; lightness >= 0; --lightness) {
            int hsl = (hue & 63) << 10 | (saturation & 7) << 7 | lightness & 127;
            ColorUtil.enableLayers(false, true);
            int color = ColorUtil.argbPalette[hsl];
            ColorUtil.releaseLayers(false, true);
            graphics.drawPolygon(x + (lightness * (175886675 * entity.width) >> 7), ((7 - saturation) * (entity.height * 1183602217) >> 3) + y, 1 + (entity.width * 175886675 >> 7), 1 + (entity.height * 1183602217 >> 3), 0xff000000 | color, 0);
         }
      }
   }

   /**
    * Error is not a RuntimeException, so it escapes the catch unwrapped.
    */
   ShadedDrawHelper() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "j.<init>(" + ')');
      }
   }

   static void drawLitGridFast(GfxContext graphics, int x, int y, EntityState entity, int hue) {
      for(int saturation = 7; saturation >= 0; --saturation) {
         for(int lightness = 127; lightness >= 0; --lightness) {
            int hsl = (hue & 63) << 10 | (saturation & 7) << 7 | lightness & 127;
            ColorUtil.enableLayers(false, true);
            int color = ColorUtil.argbPalette[hsl];
            ColorUtil.releaseLayers(false, true);
            graphics.drawPolygon(x + (lightness * (175886675 * entity.width) >> 7), ((7 - saturation) * (entity.height * 1183602217) >> 3) + y, 1 + (entity.width * 175886675 >> 7), 1 + (entity.height * 1183602217 >> 3), 0xff000000 | color, 0);
         }
      }
   }

   /**
    * The returned GfxContext is a new AudioSource built over the canvas.
    */
   public static GfxContext createCanvasRenderer(Canvas canvas, DefinitionLoader loader, ModelSource source, int width, int height, int dummy) {
      try {
         return new AudioSource(canvas, loader, source, width, height);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "j.m(" + ')');
      }
   }

   /**
    * The second int packs two 14-bit fields: bits 14–27 and bits 0–13. For example, (3 << 14) | 7
    * = 49159 yields 3 and 7.
    */
   static final void applyRegionFromStack(ScriptState state, int dummy) {
      try {
         state.intStackSize -= -1458408678;
         int first = state.intStack[state.intStackSize * -1503809211];
         int packed = state.intStack[state.intStackSize * -1503809211 + 1];
         SceneObjectDefinition.setCameraState(first, packed >> 14 & 16383, packed & 16383, true, (short)530);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "j.agg(" + ')');
      }
   }

   /**
    * Reads x, y, z and a duration in milliseconds. For example, 1500 becomes a 1.5-second move.
    */
   static final void applyCameraFromStack(ScriptState state, byte flag) throws SpriteDrawException {
      try {
         state.intStackSize -= 1378149940;
         float x = (float)state.intStack[state.intStackSize * -1503809211];
         float y = (float)state.intStack[1 + state.intStackSize * -1503809211];
         float z = (float)state.intStack[2 + state.intStackSize * -1503809211];
         float seconds = (float)state.intStack[3 + state.intStackSize * -1503809211] / 1000.0F;
         ScriptOps.sharedCache.moveTo(Coordinate.create(x, y, z), seconds, 1601988807);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "j.alj(" + ')');
      }
   }

   static final void applyLayoutFromStack(ScriptState state, byte flag) {
      try {
         // useSecondary selects the alternate widget reference over the primary one.
         WidgetRef ref = state.useSecondary?state.secondaryRef:state.primaryRef;
         ActionTextResolver.opSetTargetBonus(ref.entity, ref.context, state, (byte)-38);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "j.ei(" + ')');
      }
   }

   /**
    * Writes CacheManager.limit into the top slot of the int stack.
    */
   static final void pushSessionValue(ScriptState state, short flag) {
      try {
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -1360816877 * CacheManager.limit;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "j.ash(" + ')');
      }
   }

   // Repacks a hue/saturation/lightness value as hue/saturation/value.
   public static short packShadeIndex(int hsl, byte flag) {
      try {
         int hue = hsl >> 10 & 63;
         // Keeps the 3 saturation bits, moved to bits 4–6, so they act as saturation × 16.
         int saturation = hsl >> 3 & 112;
         int lightness = hsl & 127;
         // For lightness up to 64 the added amount grows with lightness; above 64 it grows with
         // 127 − lightness.
         int delta = lightness <= 64 ? lightness * saturation >> 7 : (127 - lightness) * saturation >> 7;
         int value = lightness + delta;
         int newSaturation;
         if(value != 0) {
            // Saturation becomes delta over value on a 0–256 scale. The else branch avoids
            // dividing by zero when value is 0.
            newSaturation = (delta << 8) / value;
         } else {
            newSaturation = delta << 1;
         }

         // For example, saturation 7 and lightness 64 (hsl 960) give delta 56, value 120 and new
         // saturation 119. The result is 7 << 7 | 120 = 1016.
         return (short)(hue << 10 | newSaturation >> 4 << 7 | value);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "j.x(" + ')');
      }
   }
}
