/*
 * Three stateless instances; two are created in the static block and one in a field initializer.
 */
package unnamed;

public class ModeConstants {
   static final ModeConstants MODE_FIRST;
   static final ModeConstants MODE_SECOND = new ModeConstants();
   static final ModeConstants MODE_THIRD;


   ModeConstants() {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ik.<init>(" + ')');
      }
   }

   static {
      MODE_FIRST = new ModeConstants();
      MODE_THIRD = new ModeConstants();
   }
}
