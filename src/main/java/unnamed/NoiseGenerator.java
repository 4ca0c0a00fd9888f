/*
 * Builds a byte noise volume of width × height × depth, one width×height slice at a time.
 * generateNoise and generateNoiseSeeded allocate the zeroed array and run accumulateRows.
 * accumulateRows, like accumulateSlices, accumulateBands, accumulateLayers and accumulateGrid,
 * calls accumulateOctave once per slice and advances the offset by one slice area.
 * accumulateOctave sums every octave the QuadRasterizer writes into a float buffer, then shifts
 * the slice up by 127.
 */
package unnamed;

public class NoiseGenerator {
   public static byte[] generateNoise(int width, int height, int depth, int octaves, QuadRasterizer rasterizer, float freqX, float freqY, float freqZ, float amplitude, float persistence) {
      byte[] out = new byte[width * height * depth];
      accumulateRows(width, height, depth, octaves, rasterizer, freqX, freqY, freqZ, amplitude, persistence, out, 0);
      return out;
   }

   /**
    * Adds onto whatever bytes are already at offset, so the slice must start at zero for a plain
    * sum. Frequencies are divided by the matching dimension before each rasterizer call, and
    * amplitude is scaled by 127. The doubling and persistence updates change only this call's
    * parameter copies, so every slice starts again from the caller's values.
    */
   static void accumulateOctave(int slice, int width, int height, int depth, int octaves, QuadRasterizer rasterizer, float freqX, float freqY, float freqZ, float amplitude, float persistence, byte[] out, int offset) {
      int area = width * height;
      float[] values = new float[area];

      int octave;
      for(octave = 0; octave < octaves; ++octave) {
         int index = offset;
         rasterizer.drawQuadFlat(slice, width, height, depth, freqX / (float)width, freqY / (float)height, freqZ / (float)depth, amplitude * 127.0F, values, 0);

         for(int j = 0; j < area; ++j) {
            // Each octave sum is truncated to int and then wrapped to a byte: 100 plus 50.7 gives
            // 150, which is stored as -106.
            out[index] = (byte)((int)((float)out[index] + values[j]));
            ++index;
         }

         // Prepares the next octave: with persistence 0.5 and three octaves, the amplitudes are 1,
         // 0.5 and 0.25 times the start while the frequencies double each time.
         freqX *= 2.0F;
         freqY *= 2.0F;
         freqZ *= 2.0F;
         amplitude *= persistence;
      }

      octave = offset;

      // octave is reused here as the write index. Adding 127 moves the signed range up: -127
      // becomes 0, and 127 becomes 254 when the byte is read unsigned, with the wrap happening
      // silently.
      for(int j = 0; j < area; ++j) {
         out[octave] += 127;
         ++octave;
      }

   }

   static void accumulateSlices(int width, int height, int depth, int octaves, QuadRasterizer rasterizer, float freqX, float freqY, float freqZ, float amplitude, float persistence, byte[] out, int offset) {
      for(int slice = 0; slice < depth; ++slice) {
         accumulateOctave(slice, width, height, depth, octaves, rasterizer, freqX, freqY, freqZ, amplitude, persistence, out, offset);
         offset += width * height;
      }

   }

   static void accumulateRows(int width, int height, int depth, int octaves, QuadRasterizer rasterizer, float freqX, float freqY, float freqZ, float amplitude, float persistence, byte[] out, int offset) {
      for(int slice = 0; slice < depth; ++slice) {
         accumulateOctave(slice, width, height, depth, octaves, rasterizer, freqX, freqY, freqZ, amplitude, persistence, out, offset);
         offset += width * height;
      }

   }

   /**
    * Same body as accumulateOctave; the slice loops call accumulateOctave, not this method.
    */
   static void accumulateOctaves(int slice, int width, int height, int depth, int octaves, QuadRasterizer rasterizer, float freqX, float freqY, float freqZ, float amplitude, float persistence, byte[] out, int offset) {
      int area = width * height;
      float[] values = new float[area];

      int octave;
      for(octave = 0; octave < octaves; ++octave) {
         int index = offset;
         rasterizer.drawQuadFlat(slice, width, height, depth, freqX / (float)width, freqY / (float)height, freqZ / (float)depth, amplitude * 127.0F, values, 0);

         for(int j = 0; j < area; ++j) {
            out[index] = (byte)((int)((float)out[index] + values[j]));
            ++index;
         }

         freqX *= 2.0F;
         freqY *= 2.0F;
         freqZ *= 2.0F;
         amplitude *= persistence;
      }

      octave = offset;

      for(int j = 0; j < area; ++j) {
         out[octave] += 127;
         ++octave;
      }

   }

   /**
    * Same body as generateNoise; the rasterizer passed in decides the values.
    */
   public static byte[] generateNoiseSeeded(int width, int height, int depth, int octaves, QuadRasterizer rasterizer, float freqX, float freqY, float freqZ, float amplitude, float persistence) {
      byte[] out = new byte[width * height * depth];
      accumulateRows(width, height, depth, octaves, rasterizer, freqX, freqY, freqZ, amplitude, persistence, out, 0);
      return out;
   }

   NoiseGenerator() throws Throwable {
      throw new Error();
   }

   static void accumulateBands(int width, int height, int depth, int octaves, QuadRasterizer rasterizer, float freqX, float freqY, float freqZ, float amplitude, float persistence, byte[] out, int offset) {
      for(int slice = 0; slice < depth; ++slice) {
         accumulateOctave(slice, width, height, depth, octaves, rasterizer, freqX, freqY, freqZ, amplitude, persistence, out, offset);
         offset += width * height;
      }

   }

   static void accumulateLayers(int width, int height, int depth, int octaves, QuadRasterizer rasterizer, float freqX, float freqY, float freqZ, float amplitude, float persistence, byte[] out, int offset) {
      for(int slice = 0; slice < depth; ++slice) {
         accumulateOctave(slice, width, height, depth, octaves, rasterizer, freqX, freqY, freqZ, amplitude, persistence, out, offset);
         offset += width * height;
      }

   }

   static void accumulateGrid(int width, int height, int depth, int octaves, QuadRasterizer rasterizer, float freqX, float freqY, float freqZ, float amplitude, float persistence, byte[] out, int offset) {
      for(int slice = 0; slice < depth; ++slice) {
         accumulateOctave(slice, width, height, depth, octaves, rasterizer, freqX, freqY, freqZ, amplitude, persistence, out, offset);
         offset += width * height;
      }

   }
}
