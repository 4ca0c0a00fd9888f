/*
 * Holds three int coordinates; the copy constructor takes all three from another Vec3i, and the
 * empty one leaves them at zero.
 */
package unnamed;

public class Vec3i {

   int x;
   int y;
   int z;

   Vec3i(Vec3i other) {
      this.y = other.y;
      this.x = other.x;
      this.z = other.z;
   }

   Vec3i() {
   }
}
