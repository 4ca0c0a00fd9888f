/*
 * Builds a mask texture from per-row spans and wraps it in this Bitmap subclass. The renderer is
 * asked whether it supports the byte format. If it does, the mask uses one byte per pixel;
 * otherwise it uses one int per pixel. The matching constructor creates the texture and then
 * clears its two flags. get only forwards a lookup to WidgetMenu.
 */
package unnamed;

public class SpriteFactory extends Bitmap {
   /** The archive of the shared font cache's glyph sprites (FontKeys.setCache); the world map requests its label fonts from it. */
   static Archive sharedCache;


   final PcmMixer sprite;

   /**
    * Row y is filled from column leftOffsets[y] for widths[y] cells, and every other cell stays 0.
    * Example: with width 4, leftOffsets[1] = 1 and widths[1] = 2, row 1 fills indices 5 and 6.
    * Both arrays need at least height entries, and a span that runs past the end of its row spills
    * into the next row.
    */
   static SpriteFactory createMask(AbstractRenderer renderer, int width, int height, int[] leftOffsets, int[] widths) {
      if(renderer.hasCapability(Pen.BYTE_FORMAT, BrushStyle.BYTE_TYPE)) {
         byte[] alphaData = new byte[width * height];

         for(int y = 0; y < height; ++y) {
            int scanlineOffset = y * width + leftOffsets[y];

            for(int x = 0; x < widths[y]; ++x) {
               alphaData[scanlineOffset++] = -1;
            }
         }

         return new SpriteFactory(renderer, width, height, alphaData);
      } else {
         int[] pixels = new int[width * height];

         for(int y = 0; y < height; ++y) {
            int scanlineOffset = y * width + leftOffsets[y];

            for(int x = 0; x < widths[y]; ++x) {
               // Each covered pixel gets the int whose top byte has every bit set and whose lower
               // three bytes are zero; the byte path writes -1 instead, which has every bit set.
               pixels[scanlineOffset++] = -16777216;
            }
         }

         return new SpriteFactory(renderer, width, height, pixels);
      }
   }

   /**
    * Same layout and same result as createMask.
    */
   static SpriteFactory createMaskCopy(AbstractRenderer renderer, int width, int height, int[] leftOffsets, int[] widths) {
      if(renderer.hasCapability(Pen.BYTE_FORMAT, BrushStyle.BYTE_TYPE)) {
         byte[] alphaData = new byte[width * height];

         for(int y = 0; y < height; ++y) {
            int scanlineOffset = y * width + leftOffsets[y];

            for(int x = 0; x < widths[y]; ++x) {
               alphaData[scanlineOffset++] = -1;
            }
         }

         return new SpriteFactory(renderer, width, height, alphaData);
      } else {
         int[] pixels = new int[width * height];

         for(int y = 0; y < height; ++y) {
            int scanlineOffset = y * width + leftOffsets[y];

            for(int x = 0; x < widths[y]; ++x) {
               pixels[scanlineOffset++] = -16777216;
            }
         }

         return new SpriteFactory(renderer, width, height, pixels);
      }
   }

   SpriteFactory(AbstractRenderer renderer, int width, int height, byte[] data) {
      this.sprite = renderer.createByteTexture(Pen.BYTE_FORMAT, width, height, false, data);
      this.sprite.setFlags(false, false);
   }

   SpriteFactory(AbstractRenderer renderer, int width, int height, int[] data) {
      this.sprite = renderer.createIntTexture(width, height, false, data);
      this.sprite.setFlags(false, false);
   }

   /** The current frame of the video with this id as a sprite, or null: WidgetMenu.lookupWidget under this name. */
   static Sprite2 get(GfxContext gfx, int id, int guard) {
      return WidgetMenu.lookupWidget(gfx, id, guard);
   }
}
