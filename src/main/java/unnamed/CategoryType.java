/*
 * Defines three fixed category constants and looks them up by id. Each constant pairs an id with a
 * bit count of 4, 5 or 6. The lookups scan a freshly built array and compare the argument with
 * each stored id times a constant, so a match needs the argument in that scaled form. Two more
 * methods read arguments from a ScriptState's int stack and write a result back into it.
 */
package unnamed;

public class CategoryType {

   static final CategoryType FOUR_BITS = new CategoryType(0, 4);
   static final CategoryType FIVE_BITS = new CategoryType(1, 5);
   static final CategoryType SIX_BITS = new CategoryType(2, 6);
   /** The bounds of the category ids: the first and the last constant. */
   static final CategoryType LOWEST = FOUR_BITS;
   static final CategoryType HIGHEST = SIX_BITS;
   final int id;
   public final int bits;


   /**
    * Returns the first constant in valuesList order (six, five, then four bits) whose stored id
    * times the constant equals the argument, or null when none does.
    */
   public static CategoryType findById(int id) {
      CategoryType[] types = valuesList();

      for(int index = 0; index < types.length; ++index) {
         CategoryType type = types[index];
         if(id == type.id * -1876991975) {
            return type;
         }
      }

      return null;
   }

   /**
    * Runs the same scan as findById and gives the same result for every argument.
    */
   public static CategoryType findByIdAlt(int id) {
      CategoryType[] types = valuesList();

      for(int index = 0; index < types.length; ++index) {
         CategoryType type = types[index];
         if(id == type.id * -1876991975) {
            return type;
         }
      }

      return null;
   }

   /**
    * Builds a new array on each call, so a caller that changes it does not affect later lookups.
    */
   static CategoryType[] valuesList() {
      return new CategoryType[]{SIX_BITS, FIVE_BITS, FOUR_BITS};
   }

   static CategoryType[] valuesCopy() {
      return new CategoryType[]{SIX_BITS, FIVE_BITS, FOUR_BITS};
   }

   /**
    * Stores id and bits, each multiplied by a constant. Any runtime exception is rethrown through
    * ExceptionWrapper with a tag naming this constructor.
    */
   CategoryType(int id, int bits) {
      try {
         this.id = -745931735 * id;
         this.bits = bits * 682430179;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gs.<init>(" + ')');
      }
   }

   /**
    * A third copy of the findById scan.
    */
   public static CategoryType findByIdB(int id) {
      CategoryType[] types = valuesList();

      for(int index = 0; index < types.length; ++index) {
         CategoryType type = types[index];
         if(id == type.id * -1876991975) {
            return type;
         }
      }

      return null;
   }

   static final void pushDrawParams(ScriptState stack, int unused) {
      try {
         // Takes the component id from the int stack. Its high 16 bits pick the group, so id
         // 196613 (0x30005) uses ParamTypes.groups[3].
         int componentId = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
         DrawParamOps.execute(ParamUtil.lookupEntry(componentId, 1515136492), ParamTypes.groups[componentId >> 16], stack, 1122745325);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gs.mg(" + ')');
      }
   }

   static final void pushCharIndex(ScriptState stack, int unused) {
      try {
         stack.intStackSize -= -1458408678;
         int fontId = stack.intStack[-1503809211 * stack.intStackSize];
         // Font id and character come from two adjacent slots, with the character in the higher
         // one.
         int character = stack.intStack[1 + stack.intStackSize * -1503809211];
         // A character of -1 writes -1 as the result without loading the font.
         if(character == -1) {
            stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = -1;
         } else {
            stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = ArrayHolder2.archiveLoader.getModel(fontId, (byte)54).lookupIndex((char)character, (byte) 33);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "gs.aej(" + ')');
      }
   }

}
