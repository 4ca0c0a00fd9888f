/*
 * Matches elements by reference identity with one fixed target, and adds a script operation that
 * joins a string with a formatted int.
 */
package unnamed;

public class NodeMatcher implements EntityFilter {
   final PlaceholderObject target;

   NodeMatcher(PlaceholderObject target) {
      try {
         this.target = target;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pm.<init>(" + ')');
      }
   }

   @Override
   public boolean accepts(Element object, int unused) {
      try {
         // Uses == and not equals, so only the exact target instance is accepted, never an equal
         // copy. A null target accepts only null.
         return this.target == object;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pm.m(" + ')');
      }
   }

   @Override
   public boolean accepts(Element object) {
      return this.target == object;
   }

   @Override
   public boolean isSame(Element object) {
      return this.target == object;
   }

   /**
    * Pops a string from the object stack and an int from the int stack, then pushes the string
    * followed by the int's display form. The object stack ends at the same depth and the int stack
    * one shorter.
    */
   static final void pushConcatString(ScriptState stack, int unused) {
      try {
         String prefix = (String)stack.objectStack[(stack.objectStackSize -= -1990730347) * -1254652483];
         int value = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
         stack.objectStack[(stack.objectStackSize -= 1990730347) * -1254652483 - 1] = prefix + ObjectDefinition.toDisplayString(value, true, 1778245119);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "pm.abq(" + ')');
      }
   }
}
