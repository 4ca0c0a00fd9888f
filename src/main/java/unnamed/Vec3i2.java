/*
 * Holds three integer coordinates in package-visible fields that callers set; the constructor sets
 * none of them.
 */
package unnamed;

public class Vec3i2 {
   int xCoord;
   int yCoord;
   int zCoord;

   Vec3i2() {
      try {
         ;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "ja.<init>(" + ')');
      }
   }
}
