/*
 * Defines Weekday, a fixed set of six IntSource constants with codes 0 to 5. Each stores its code
 * in a scaled form, and the three getters all return the same value. The class also hosts two
 * script ops that push a value from ObjectDefinition.options, and a helper that turns epoch
 * milliseconds into a day count offset by a fixed number.
 */
package unnamed;

public class Weekday implements IntSource {

   static final Weekday TWO = new Weekday(2);
   static final Weekday ONE = new Weekday(1);
   /**
    * Stored after multiplying by a constant; all three getters return the same read-back code.
    */
   final int value;
   static final Weekday THREE = new Weekday(3);
   static final Weekday NONE = new Weekday(0);
   static final Weekday FIVE = new Weekday(5);
   static final Weekday FOUR = new Weekday(4);


   /**
    * Returns a new array on each call, ordered FOUR, THREE, NONE, ONE, TWO, FIVE, not by code.
    * getAllCopy returns the same order.
    */
   public static Weekday[] getAll() {
      return new Weekday[]{FOUR, THREE, NONE, ONE, TWO, FIVE};
   }

   @Override
   public int getSortKey(byte dummy) {
      try {
         return -138502313 * this.value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sg.f(" + ')');
      }
   }

   @Override
   public int getCodeValue() {
      return -138502313 * this.value;
   }

   @Override
   public int getCode() {
      return -138502313 * this.value;
   }

   Weekday(int code) {
      try {
         this.value = -1463370649 * code;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sg.<init>(" + ')');
      }
   }

   public static Weekday[] getAllCopy() {
      return new Weekday[]{FOUR, THREE, NONE, ONE, TWO, FIVE};
   }

   static final void opLookupSetting(ScriptState state, int dummy) {
      try {
         int key = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
         // Pops a key and pushes the matching value from the options' weatherState, so the stack
         // depth is unchanged.
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.weatherState.getValue(key, 2091960912);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sg.aub(" + ')');
      }
   }

   /**
    * Divides by the milliseconds in a day, truncating toward zero, then subtracts 11745. For
    * example, 11746 × 86400000 gives 1, and exactly 11745 days gives 0.
    */
   public static int toDayNumber(long millis) {
      try {
         return (int)(millis / 86400000L) - 11745;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sg.x(" + ')');
      }
   }

   static final void opIsFlagSet(ScriptState state, int dummy) {
      try {
         // Takes no argument and pushes 1 if the options' questState reports active, else 0.
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.questState.isActive((byte)16)?1:0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sg.atk(" + ')');
      }
   }
}
