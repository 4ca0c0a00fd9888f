/*
 * Defines five fixed priority levels, NONE through MAXIMUM, each holding its rank from 0 to 4 in
 * level. The package-private constructor keeps new instances inside this package.
 */
package unnamed;

public class PriorityLevel {
   public final int level;
   public static final PriorityLevel MEDIUM = new PriorityLevel(2);
   public static final PriorityLevel LOW = new PriorityLevel(1);
   public static final PriorityLevel MAXIMUM = new PriorityLevel(4);
   public static final PriorityLevel HIGH = new PriorityLevel(3);
   public static final PriorityLevel NONE = new PriorityLevel(0);

   PriorityLevel(int level) {
      try {
         this.level = level;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "jd.<init>(" + ')');
      }
   }
}
