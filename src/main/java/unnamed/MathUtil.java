package unnamed;

/**
 * Float helpers for angles.
 */
public class MathUtil {
   /**
    * The angle in radians of the vector (y, x) measured as Math.atan2 does, in (-pi, pi].
    */
   static float atan2(float y, float x, int unused) {
      try {
         return (float) Math.atan2(y, x);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "MathUtil.atan2(" + ')');
      }
   }
}
