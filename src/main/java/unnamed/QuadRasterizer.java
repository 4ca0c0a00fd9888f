/*
 * Abstract base for drawing axis-aligned quads with two texture corners and an extra value array.
 * Subclasses supply the flat, textured and shaded variants.
 */
package unnamed;

public abstract class QuadRasterizer {
   QuadRasterizer() {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pj.<init>(" + ')');
      }
   }

   abstract void drawQuadFlat(int x0, int y0, int x1, int y1, float u0, float v0, float u1, float v1, float[] values, int flags);

   abstract void drawQuadTextured(int x0, int y0, int x1, int y1, float u0, float v0, float u1, float v1, float[] values, int flags);

   abstract void drawQuadShaded(int x0, int y0, int x1, int y1, float u0, float v0, float u1, float v1, float[] values, int flags);
}
