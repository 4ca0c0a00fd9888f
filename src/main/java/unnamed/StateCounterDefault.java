/*
 * A three-slot setting that allows every option: getAccess, evaluateOption and computeResult
 * return 1 for any input. Values go into StateBase's value field through the apply, restore and
 * set methods. update pulls a stored value outside 0 to 4 back to getLimit, which is 3.
 */
package unnamed;

public class StateCounterDefault extends StateBase {
   public StateCounterDefault(GameState state) {
      super(state);
   }

   public StateCounterDefault(int initial, GameState state) {
      super(initial, state);
   }

   /**
    * getStateAlt, getState and getStateCopy all read the same stored value.
    */
   public int getStateAlt() {
      return this.value * -1495011567;
   }

   public int getState(byte unused) {
      try {
         return this.value * -1495011567;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahw.i(" + ')');
      }
   }

   @Override
   int getSlotCount() {
      return 3;
   }

   @Override
   void applyValue(int newValue) {
      this.value = newValue * -2056330767;
   }

   @Override
   void restoreValue(int newValue) {
      this.value = newValue * -2056330767;
   }

   @Override
   int getCapacity() {
      return 3;
   }

   @Override
   int getAccess(int option) {
      return 1;
   }

   public int getStateCopy() {
      return this.value * -1495011567;
   }

   @Override
   int evaluateOption(int option) {
      return 1;
   }

   /**
    * The check runs on the read value with both ends inclusive, so 3 and 4 pass unchanged.
    */
   public void update(byte unused) {
      try {
         // Out-of-range values fall back to the default limit.
         if (this.value * -1495011567 < 0 || this.value * -1495011567 > 4) {
            this.value = this.getLimit((byte)14) * -2056330767;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahw.j(" + ')');
      }
   }

   @Override
   void setStateValue(int newValue, byte unused) {
      try {
         this.value = newValue * -2056330767;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahw.k(" + ')');
      }
   }

   @Override
   int getLimit(byte unused) {
      try {
         return 3;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahw.m(" + ')');
      }
   }

   @Override
   int computeResult(int option, int unused) {
      try {
         return 1;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahw.f(" + ')');
      }
   }

   /**
    * True once Platform.platform has been assigned; the argument is not read.
    */
   public static boolean isLoaded(int unused) {
      try {
         return null != Platform.platform;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahw.d(" + ')');
      }
   }

   /** getState under the name the layout code reads it by. */
   public int getLayoutMode(int unused) {
      return getState((byte) unused);
   }

   /**
    * Whether the setting can be changed: always, since every option gets 1 from getAccess,
    * evaluateOption and computeResult (as FixedState and TwoWayState answer for theirs).
    */
   public boolean i(int unused) {
      try {
         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "StateCounterDefault.i(" + ')');
      }
   }
}
