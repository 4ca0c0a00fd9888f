/*
 * Finds where the line origin + t·direction meets a sphere of the given radius around center, and
 * writes the points into result[0] and result[1]. The quadratic is solved with its t² coefficient
 * taken as 1, so the points lie on the sphere only when direction has unit length. Both methods
 * run the same steps.
 */
package unnamed;

public class CircleLineIntersection {
   CircleLineIntersection() throws Throwable {
      throw new Error();
   }

   /**
    * With offset = origin − center, the solution is t = −b ± sqrt(b² − c). For example, take
    * origin five units behind center along a unit direction and radius 3: then b = −5, c = 16, the
    * discriminant is 9 and t is 2 and 8. result[0] gets the nearer point.
    */
   public static void intersectCircleLine(Coordinate origin, Coordinate direction, Coordinate center, float radius, Coordinate[] result) {
      Coordinate offset = Coordinate.subtract(origin, center);
      float c = Coordinate.dot(offset, offset) - radius * radius;
      float b = Coordinate.dot(direction, offset);
      float discriminant = b * b - c;
      // A negative discriminant means the line misses, so both slots are set to null; callers must
      // check result[0] for null before using it.
      if(discriminant < 0.0F) {
         result[1] = null;
         result[0] = null;
      } else if(discriminant >= 9.765625E-4F) {
         float root = (float)Math.sqrt((double)discriminant);
         result[0] = Coordinate.create();
         result[0].set(origin);
         result[0].add(Coordinate.scaled(Coordinate.copy(direction), -b - root));
         result[1] = Coordinate.create();
         result[1].set(origin);
         result[1].add(Coordinate.scaled(Coordinate.copy(direction), -b + root));
      } else {
         result[0] = Coordinate.create();
         result[0].set(origin);
         result[0].add(Coordinate.scaled(Coordinate.copy(direction), -b));
         result[1] = null;
      }
   }

   public static void intersectCircleLineCopy(Coordinate origin, Coordinate direction, Coordinate center, float radius, Coordinate[] result) {
      Coordinate offset = Coordinate.subtract(origin, center);
      float c = Coordinate.dot(offset, offset) - radius * radius;
      float b = Coordinate.dot(direction, offset);
      float discriminant = b * b - c;
      if(discriminant < 0.0F) {
         result[1] = null;
         result[0] = null;
      } else if(discriminant >= 9.765625E-4F) {
         float root = (float)Math.sqrt((double)discriminant);
         result[0] = Coordinate.create();
         result[0].set(origin);
         result[0].add(Coordinate.scaled(Coordinate.copy(direction), -b - root));
         result[1] = Coordinate.create();
         result[1].set(origin);
         result[1].add(Coordinate.scaled(Coordinate.copy(direction), -b + root));
      } else {
         result[0] = Coordinate.create();
         result[0].set(origin);
         result[0].add(Coordinate.scaled(Coordinate.copy(direction), -b));
         result[1] = null;
      }
   }
}
