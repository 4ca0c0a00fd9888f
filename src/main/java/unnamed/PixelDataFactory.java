/*
 * Interface for turning a region of an int pixel array, given a start offset, scan size, width,
 * height and alpha flag, into a sprite object.
 */
package unnamed;

public interface PixelDataFactory {
   Object createSprite(int[] pixels, int offset, int scanSize, int width, int height, boolean hasAlpha, int mode);

   Object createSpriteFlipped(int[] pixels, int offset, int scanSize, int width, int height, boolean hasAlpha);

   Object createSpriteMasked(int[] pixels, int offset, int scanSize, int width, int height, boolean hasAlpha);
}
