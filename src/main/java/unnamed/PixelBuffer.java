/*
 * Keeps a square block of ARGB pixels. blockSize and the array length must be powers of two,
 * because every wrap masks with size minus one. The constructor can blur the block once with a
 * wrapping 3x3 box filter. Four methods share one routine that rebuilds the block, offset by whole
 * rows and columns, with wrap-around. All of them write into the static scratch array and then
 * swap it with pixels, so the array behind pixels changes after each call.
 */
package unnamed;

public class PixelBuffer extends LinkedNode {
   // Moves the pixels by the given offsets, wrapping around the edges.
   void shiftPixels(int offsetX, int offsetY) {
      // When both offsets are zero the work is skipped, so pixels keeps the same array.
      if(!(0 == offsetX & 0 == offsetY)) {
         // Scratch is reallocated when it is missing or sized for another block; this also happens
         // each time instances of different sizes alternate.
         if (scratch == null || scratch.length != this.pixels.length) {
            scratch = new int[this.pixels.length];
         }

         int length = this.pixels.length;
         int shiftX = offsetX;
         int columnMask = this.blockSize - 1;
         int rowShift = this.blockSize * offsetY;
         int indexMask = length - 1;
         int rowStart = 0;
         while(rowStart < length) {
            // Rows wrap through the index mask. Example: with blockSize 4, length 16 and offsetY
            // 1, output row 3 (start 12) reads from (12 + 4) & 15 = 0, the first row.
            int sourceRow = (rowStart + rowShift & indexMask);
            for(int column = 0; column < this.blockSize; ++column) {
               // Columns wrap through the column mask. Example: offsetX 1 at column 3 reads column
               // (3 + 1) & 3 = 0. A negative offset also wraps: offsetX -1 at column 0 gives -1 &
               // 3 = 3.
               scratch[rowStart + column] = this.pixels[sourceRow + (column + shiftX & columnMask)];
            }
            rowStart += this.blockSize;
         }

         // Swapping instead of copying makes the old array the next scratch. Anyone still holding
         // the earlier pixels array will see it overwritten by the next shift or blur on any
         // instance.
         int[] previous = this.pixels;
         this.pixels = scratch;
         scratch = previous;
      }
   }

   /**
    * Same logic as shiftPixels.
    */
   void wrapPixels(int offsetX, int offsetY) {
      if(!(0 == offsetX & 0 == offsetY)) {
         if (scratch == null || scratch.length != this.pixels.length) {
            scratch = new int[this.pixels.length];
         }

         int length = this.pixels.length;
         int shiftX = offsetX;
         int columnMask = this.blockSize - 1;
         int rowShift = this.blockSize * offsetY;
         int indexMask = length - 1;
         int rowStart = 0;
         while(rowStart < length) {
            int sourceRow = (rowStart + rowShift & indexMask);
            for(int column = 0; column < this.blockSize; ++column) {
               scratch[rowStart + column] = this.pixels[sourceRow + (column + shiftX & columnMask)];
            }
            rowStart += this.blockSize;
         }

         int[] previous = this.pixels;
         this.pixels = scratch;
         scratch = previous;
      }
   }
 
   PixelBuffer(int tag, int size, int blockSize, int[] pixels, boolean blur) {
      this.tag = tag;
      this.blockSize = blockSize;
      this.pixels = pixels;
      // Applies a 3x3 box blur, wrapping around the edges.
      if(blur) {
         // Per-column running totals of each channel over the three rows in the current vertical
         // window.
         int[] alphaSums = new int[this.blockSize];
         int[] redSums = new int[this.blockSize];
         int[] greenSums = new int[this.blockSize];
         int[] blueSums = new int[this.blockSize];
         if(scratch == null || scratch.length != this.pixels.length) {
            scratch = new int[this.pixels.length];
         }

         int width = this.blockSize;
         int height = this.blockSize;
         int widthMask = width - 1;
         int heightMask = height - 1;
         int area = width * height;
         // Both indices walk backwards through pixels. Example: with blockSize 4, the three
         // priming passes add rows 0, 3 and 2, because leadIndex wraps from 0 back to area; those
         // three rows form the window for row 3, the first row written.
         int trailIndex = 1 * width;
         int leadIndex = trailIndex;

         int writeIndex;
         for(writeIndex = 2; writeIndex >= 0; --writeIndex) {
            for(int column = widthMask; column >= 0; --column) {
               int pixel = this.pixels[--leadIndex];
               alphaSums[column] += pixel >> 24 & 255;
               redSums[column] += pixel >> 16 & 255;
               greenSums[column] += pixel >> 8 & 255;
               blueSums[column] += pixel & 255;
            }
            if(leadIndex == 0) {
               leadIndex = area;
            }
         }

         writeIndex = area;

         for(int row = heightMask; row >= 0; --row) {
            // Priming across columns works the same way: leadColumn wraps from 0 to width, so for
            // width 4 the sum starts as columns 0, 3 and 2, the window for column 3, which is
            // written first.
            int trailColumn = 1;
            int blueSum = 0;
            int leadColumn = 1;
            int alphaSum = 0;
            int redSum = 0;
            int greenSum = 0;

            int step;
            for(step = 2; step >= 0; --step) {
               --leadColumn;
               alphaSum += alphaSums[leadColumn];
               redSum += redSums[leadColumn];
               greenSum += greenSums[leadColumn];
               blueSum += blueSums[leadColumn];
               if(leadColumn == 0) {
                  leadColumn = width;
               }
            }

            for(step = widthMask; step >= 0; --step) {
               --leadColumn;
               --trailColumn;
               // Each output is the nine-pixel mean per channel, rounded down. Every channel is
               // masked to 0..255, so a sum is at most 9 * 255 and cannot overflow.
               int alpha = alphaSum / 9;
               int red = redSum / 9;
               int green = greenSum / 9;
               int blue = blueSum / 9;
               scratch[--writeIndex] = alpha << 24 | red << 16 | green << 8 | blue;
               // After each write the window slides one column left: the new lead column is added
               // and the trailing one dropped, each wrapping to width at zero.
               alphaSum += alphaSums[leadColumn];
               alphaSum -= alphaSums[trailColumn];
               redSum += redSums[leadColumn];
               redSum -= redSums[trailColumn];
               blueSum += blueSums[leadColumn];
               blueSum -= blueSums[trailColumn];
               greenSum += greenSums[leadColumn];
               greenSum -= greenSums[trailColumn];
               if(leadColumn == 0) {
                  leadColumn = width;
               }

               if(trailColumn == 0) {
                  trailColumn = width;
               }
            }

            // Slides every column total up one row. It adds the row leadIndex now reaches and
            // removes the row trailIndex leaves; both indices wrap at area.
            for(step = widthMask; step >= 0; --step) {
               int incoming = this.pixels[--leadIndex];
               int outgoing = this.pixels[--trailIndex];
               alphaSums[step] += (incoming >> 24 & 255) - (outgoing >> 24 & 255);
               redSums[step] += (incoming >> 16 & 255) - (outgoing >> 16 & 255);
               greenSums[step] += (incoming >> 8 & 255) - (outgoing >> 8 & 255);
               blueSums[step] += (incoming & 255) - (outgoing & 255);
            }

            if(leadIndex == 0) {
               leadIndex = area;
            }

            if(trailIndex == 0) {
               trailIndex = area;
            }
         }

         // The blurred result becomes pixels, and the caller's array becomes the shared scratch.
         int[] previous = this.pixels;
         this.pixels = scratch;
         scratch = previous;
      }
   }

   void rotatePixels(int offsetX, int offsetY) {
      if(!(0 == offsetX & 0 == offsetY)) {
         if (scratch == null || scratch.length != this.pixels.length) {
            scratch = new int[this.pixels.length];
         }

         int length = this.pixels.length;
         int shiftX = offsetX;
         int columnMask = this.blockSize - 1;
         int rowShift = this.blockSize * offsetY;
         int indexMask = length - 1;

         int rowStart;
         int sourceRow;
         int column;
         for(rowStart = 0; rowStart < length; rowStart += this.blockSize) {
            sourceRow = (rowStart + rowShift & indexMask);
            for(column = 0; column < this.blockSize; ++column) {
               scratch[rowStart + column] = this.pixels[sourceRow + (column + shiftX & columnMask)];
            }
         }

         int[] previous = this.pixels;
         this.pixels = scratch;
         scratch = previous;
      }
   }

   void translatePixels(int offsetX, int offsetY) {
      if(!(0 == offsetX & 0 == offsetY)) {
         if (scratch == null || scratch.length != this.pixels.length) {
            scratch = new int[this.pixels.length];
         }

         int length = this.pixels.length;
         int shiftX = offsetX;
         int columnMask = this.blockSize - 1;
         int rowShift = this.blockSize * offsetY;
         int indexMask = length - 1;
         int rowStart = 0;
         while(rowStart < length) {
            int sourceRow = (rowStart + rowShift & indexMask);
            for(int column = 0; column < this.blockSize; ++column) {
               scratch[rowStart + column] = this.pixels[sourceRow + (column + shiftX & columnMask)];
            }
            rowStart += this.blockSize;
         }

         int[] previous = this.pixels;
         this.pixels = scratch;
         scratch = previous;
      }
   }

   /**
    * Returns the live array. The next shift or blur on any instance may write over it through the
    * scratch swap.
    */
   int[] getPixels() {
      return this.pixels;
   }

   final int tag;
   final int blockSize;
   int cursor;
   boolean dirty;
   /**
    * Shared by every instance, so the operations above must not overlap across threads.
    */
   static int[] scratch;
   int[] pixels;
}
