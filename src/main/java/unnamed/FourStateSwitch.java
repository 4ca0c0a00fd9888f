/*
 * Keeps a mode number from 0 to 4 in StateBase's encoded value, with 0 as both default and initial
 * value. Every availability check reports 1, whatever is requested. normalizeMode and clampMode
 * apply the same range test and reset any out-of-range decoded value to the default. readMode and
 * currentMode decode with -1495011567.
 */
package unnamed;

public class FourStateSwitch extends StateBase {
   public static final int MODE_TWO = 2;
   public static final int MODE_FOUR = 4;
   public static final int MODE_ONE = 1;
   public static final int MODE_THREE = 3;
   public   static final int MODE_ZERO = 0;

   @Override
   int checkAvailability(int requested) {
      // Availability ignores the request: checkAvailability, getAvailability and availabilityOf
      // all return 1.
      return 1;
   }

   @Override
   void assignValue(int newValue) {
      super.value = newValue * -2056330767;
   }

   public FourStateSwitch(int storedValue, GameState gameState) {
      super(storedValue, gameState);
   }

   @Override
   int getAvailability(int requested, int dummy) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aia.f(" + ')');
      }
   }

   @Override
   void storeValue(int newValue) {
      super.value = newValue * -2056330767;
   }

   @Override
   int getDefaultValue(byte dummy) {
      try {
         return 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aia.m(" + ')');
      }
   }

   @Override
   int initialValue() {
      return 0;
   }

   public void normalizeMode() {
      // fall back to the default when outside 0..4
      if(-1495011567 * super.value < 0 || super.value * -1495011567 > 4) {
         // For example, a decoded 5 or -1 is replaced by getDefaultValue, which is 0, and
         // re-encoded before it is stored.
         super.value = this.getDefaultValue((byte)14) * -2056330767;
      }

   }

   @Override
   int defaultValue() {
      return 0;
   }

   @Override
   int availabilityOf(int requested) {
      return 1;
   }

   @Override
   void setValue(int newValue, byte dummy) {
      try {
         // The multiply stores the encoded form that readMode and currentMode decode; storing the
         // plain number would break them.
         super.value = newValue * -2056330767;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aia.k(" + ')');
      }
   }

   public int readMode(byte dummy) {
      try {
         return -1495011567 * super.value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aia.i(" + ')');
      }
   }

   public void clampMode(int dummy) {
      try {
         // Decoded values 0 through 4 are kept as they are. The catch wraps failures, unlike
         // normalizeMode.
         if(-1495011567 * super.value < 0 || super.value * -1495011567 > 4) {
            super.value = this.getDefaultValue((byte)14) * -2056330767;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aia.j(" + ')');
      }
   }

   public FourStateSwitch(GameState gameState) {
      super(gameState);
   }

   public int currentMode() {
      return super.value * -1495011567;
   }
}
