/*
 * Builds sine and cosine tables for an angle unit of 1/16384 of a turn, with each entry scaled by
 * 16384, so callers multiply by an entry and shift right by 14. The conversion methods map the
 * same units to radians.
 */
package unnamed;

public class TrigTable {
   public static final int[] SIN_TABLE = new int[16384];
   public static final int ANGLE_FULL = 16384;
   public static final int ANGLE_CIRCLE = 16384;
   public static final int ANGLE_THREE_QUARTERS = 12288;
   public static final int ANGLE_FIVE_EIGHTHS = 10240;
   public static final int ANGLE_HALF = 8192;
   public static final int ANGLE_SEVEN_EIGHTHS = 14336;
   public static final int ANGLE_THREE_EIGHTHS = 6144;
   public static final int ANGLE_QUARTER = 4096;
   public static final int ANGLE_EIGHTH = 2048;
   public static final int ANGLE_SIXTEENTH = 1024;
   public static final int ANGLE_TURN = 16384;
   public static final int ANGLE_MASK = 16383;
   /**
    * Equals 16384/(2π), the factor that turns radians into these angle units.
    */
   public static final double RADIANS_TO_ANGLE = 2607.5945876176133D;
   public static final int ANGLE_BITS = 14;
   public static final int[] COS_TABLE = new int[16384];
   public static final int ANGLE_SHIFT_BITS = 14;
   public static final int ANGLE_MASK_ALT = 16383;

   static {
      // step is one angle unit in radians. The (int) cast truncates toward zero, so
      // SIN_TABLE[2048] is 11585, SIN_TABLE[4096] is 16384, and COS_TABLE[4096] and
      // SIN_TABLE[8192] come out 0.
      double step = 6.283185307179586D / 16384.0D;

      for(int index = 0; index < 16384; ++index) {
         SIN_TABLE[index] = (int)(16384.0D * Math.sin((double)index * step));
         COS_TABLE[index] = (int)(16384.0D * Math.cos((double)index * step));
      }

   }

   /**
    * Masks to 0–16383 first, so any int maps into one turn: 4096 gives π/2, −1 becomes 16383 (just
    * under 2π) and 16384 wraps to 0. All the angleToRadians variants, lookup and toFloat give the
    * same result.
    */
   public static float angleToRadians(int angle) {
      return (float)((double)(angle & 16383) / 16384.0D * 2.0D * 3.141592653589793D);
   }

   public static float angleToRadiansFast(int angle) {
      return (float)((double)(angle & 16383) / 16384.0D * 2.0D * 3.141592653589793D);
   }

   public static float angleToRadiansExact(int angle) {
      return (float)((double)(angle & 16383) / 16384.0D * 2.0D * 3.141592653589793D);
   }

   public static float angleToRadiansUnits(int angle) {
      return (float)((double)(angle & 16383) / 16384.0D * 2.0D * 3.141592653589793D);
   }

   public static float angleToRadiansRaw(int angle) {
      return (float)((double)(angle & 16383) / 16384.0D * 2.0D * 3.141592653589793D);
   }

   TrigTable() throws Throwable {
      throw new Error();
   }

   public static float angleToRadiansCopy(int angle) {
      return (float)((double)(angle & 16383) / 16384.0D * 2.0D * 3.141592653589793D);
   }

   /** Same as angleToRadians. */
   public static float lookup(int angle) {
      return angleToRadians(angle);
   }

   /** Same as angleToRadians. */
   public static float toFloat(int angle) {
      return angleToRadians(angle);
   }
}
