package unnamed;

import java.util.Random;

/**
 * Seeded 3D gradient noise that NoiseGenerator sums in octaves (MapTileLoader's height volume for
 * the water normals). drawQuadFlat fills one slice: values[y * width + x] is the noise at (x * fx,
 * y * fy, slice * fz) times the amplitude, in -amplitude..amplitude. The lattice repeats every
 * fx * width cells across (likewise y and z), so a whole number of cycles tiles seamlessly, as the
 * wrapped neighbours of MapTileLoader.buildNormalMap need.
 */
final class NoiseSeed extends QuadRasterizer {

   final int[] permutation = new int[512];

   NoiseSeed(int seed) {
      Random random = new Random((long) seed);
      for (int i = 0; i < 256; ++i) {
         this.permutation[i] = i;
      }
      for (int i = 255; i > 0; --i) {
         int j = random.nextInt(i + 1);
         int swap = this.permutation[i];
         this.permutation[i] = this.permutation[j];
         this.permutation[j] = swap;
      }
      for (int i = 0; i < 256; ++i) {
         this.permutation[i + 256] = this.permutation[i];
      }
   }

   @Override
   void drawQuadFlat(int slice, int width, int height, int depth, float fx, float fy, float fz, float amplitude, float[] values, int flags) {
      int periodX = Math.max(1, Math.round(fx * (float) width));
      int periodY = Math.max(1, Math.round(fy * (float) height));
      int periodZ = Math.max(1, Math.round(fz * (float) depth));
      float z = (float) slice * fz;
      int index = 0;
      for (int y = 0; y < height; ++y) {
         for (int x = 0; x < width; ++x) {
            values[index++] = amplitude * this.sample((float) x * fx, (float) y * fy, z, periodX, periodY, periodZ);
         }
      }
   }

   /** Same fill as drawQuadFlat. */
   @Override
   void drawQuadTextured(int slice, int width, int height, int depth, float fx, float fy, float fz, float amplitude, float[] values, int flags) {
      this.drawQuadFlat(slice, width, height, depth, fx, fy, fz, amplitude, values, flags);
   }

   /** Same fill as drawQuadFlat. */
   @Override
   void drawQuadShaded(int slice, int width, int height, int depth, float fx, float fy, float fz, float amplitude, float[] values, int flags) {
      this.drawQuadFlat(slice, width, height, depth, fx, fy, fz, amplitude, values, flags);
   }

   float sample(float x, float y, float z, int periodX, int periodY, int periodZ) {
      int cellX = (int) Math.floor((double) x);
      int cellY = (int) Math.floor((double) y);
      int cellZ = (int) Math.floor((double) z);
      float u = x - (float) cellX;
      float v = y - (float) cellY;
      float w = z - (float) cellZ;
      int x0 = Math.floorMod(cellX, periodX) & 255;
      int x1 = Math.floorMod(cellX + 1, periodX) & 255;
      int y0 = Math.floorMod(cellY, periodY) & 255;
      int y1 = Math.floorMod(cellY + 1, periodY) & 255;
      int z0 = Math.floorMod(cellZ, periodZ) & 255;
      int z1 = Math.floorMod(cellZ + 1, periodZ) & 255;
      float fu = fade(u);
      float fv = fade(v);
      float fw = fade(w);
      float a = lerp(fu, this.gradient(x0, y0, z0, u, v, w), this.gradient(x1, y0, z0, u - 1.0F, v, w));
      float b = lerp(fu, this.gradient(x0, y1, z0, u, v - 1.0F, w), this.gradient(x1, y1, z0, u - 1.0F, v - 1.0F, w));
      float c = lerp(fu, this.gradient(x0, y0, z1, u, v, w - 1.0F), this.gradient(x1, y0, z1, u - 1.0F, v, w - 1.0F));
      float d = lerp(fu, this.gradient(x0, y1, z1, u, v - 1.0F, w - 1.0F), this.gradient(x1, y1, z1, u - 1.0F, v - 1.0F, w - 1.0F));
      return lerp(fw, lerp(fv, a, b), lerp(fv, c, d));
   }

   /** Dot product of the corner's pseudo-random edge gradient with the offset to the point. */
   float gradient(int cornerX, int cornerY, int cornerZ, float dx, float dy, float dz) {
      int hash = this.permutation[this.permutation[this.permutation[cornerX] + cornerY] + cornerZ] & 15;
      float first = hash < 8 ? dx : dy;
      float second = hash < 4 ? dy : (hash == 12 || hash == 14 ? dx : dz);
      return ((hash & 1) == 0 ? first : -first) + ((hash & 2) == 0 ? second : -second);
   }

   static float fade(float t) {
      return t * t * t * (t * (t * 6.0F - 15.0F) + 10.0F);
   }

   static float lerp(float t, float from, float to) {
      return from + t * (to - from);
   }
}
