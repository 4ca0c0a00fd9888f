/*
 * A two-value setting kept in StateBase's value field: only 0 and 1 are accepted, and getLimit
 * supplies 1 as the fallback. It is tied to the game state's owner matching
 * ConnectionConfig.activeMode. The sync methods force the fallback when the owner does not match
 * and pull any value other than 0 or 1 back to the limit, and the option queries answer 3 outside
 * that mode. The two static methods push values onto a ScriptState integer stack.
 */
package unnamed;

public class StateCounter extends StateBase {
   static int tickCount = 0;
   public static final int STATE_IDLE = 0;
   public static final int STATE_ACTIVE = 1;

   public StateCounter(GameState state) {
      super(state);
   }

   public StateCounter(int initial, GameState state) {
      super(initial, state);
   }

   public int getStateCopy(int unused) {
      try {
         return this.value * -1495011567;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahx.p(" + ')');
      }
   }

   /**
    * syncState, updateState, refreshState and resetState share these steps. Outside the active
    * mode the value is replaced; then any value other than 0 or 1 falls back to getLimit. The
    * first write stores the same value the second produces for getLimit's 1.
    */
   public void syncState() {
      if (state.getOwnerAt((short) -21875) != ConnectionConfig.activeMode) {
         this.value = -2056330767;
      }

      if (0 != -1495011567 * this.value && 1 != this.value * -1495011567) {
         this.value = this.getLimit((byte)14) * -2056330767;
      }

   }

   /**
    * True exactly when the state's owner equals ConnectionConfig.activeMode; isActiveState does
    * the same test.
    */
   public boolean isActive(byte unused) {
      try {
         if (state.getOwnerAt((short) -23487) == ConnectionConfig.activeMode) {
            return true;
         } else {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahx.i(" + ')');
      }
   }

   public void updateState(byte unused) {
      try {
         if (state.getOwnerAt((short) -9830) != ConnectionConfig.activeMode) {
            this.value = -2056330767;
         }

         if (0 != -1495011567 * this.value && 1 != this.value * -1495011567) {
            this.value = this.getLimit((byte)14) * -2056330767;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahx.j(" + ')');
      }
   }

   public void refreshState() {
      if (state.getOwnerAt((short) -1783) != ConnectionConfig.activeMode) {
         this.value = -2056330767;
      }

      if (0 != -1495011567 * this.value && 1 != this.value * -1495011567) {
         this.value = this.getLimit((byte)14) * -2056330767;
      }

   }

   public void resetState() {
      if (state.getOwnerAt((short) -9240) != ConnectionConfig.activeMode) {
         this.value = -2056330767;
      }

      if (0 != -1495011567 * this.value && 1 != this.value * -1495011567) {
         this.value = this.getLimit((byte)14) * -2056330767;
      }

   }

   public boolean isActiveState() {
      if (state.getOwnerAt((short) -14950) == ConnectionConfig.activeMode) {
         return true;
      } else {
         return false;
      }
   }

   public int getStateValue() {
      return this.value * -1495011567;
   }

   @Override
   int getSlotCount() {
      return 1;
   }

   @Override
   public int evaluateOption(int option) {
      if (state.getOwnerAt((short) -23994) == ConnectionConfig.activeMode) {
         if (option == 0 || state.bankState.getStoredValue((byte) 124) == 1) {
            return 1;
         } else {
            return 2;
         }
      } else {
         return 3;
      }
   }

   @Override
   public int computeResult(int option, int unused) {
      try {
         if (state.getOwnerAt((short) -15924) == ConnectionConfig.activeMode) {
            if (option == 0 || state.bankState.getStoredValue((byte) 16) == 1) {
               return 1;
            } else {
               return 2;
            }
         } else {
            return 3;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahx.f(" + ')');
      }
   }

   @Override
   int getLimit(byte unused) {
      try {
         return 1;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahx.m(" + ')');
      }
   }

   @Override
   public int getAccess(int option) {
      if (state.getOwnerAt((short) -5352) == ConnectionConfig.activeMode) {
         if (option == 0 || state.bankState.getStoredValue((byte) 68) == 1) {
            return 1;
         } else {
            return 2;
         }
      } else {
         return 3;
      }
   }

   @Override
   int getCapacity() {
      return 1;
   }

   /**
    * restoreValue, setStateValue and applyValue store newValue directly, without the 0-or-1 check
    * the sync methods apply.
    */
   @Override
   void restoreValue(int newValue) {
      this.value = newValue * -2056330767;
   }

   @Override
   void setStateValue(int newValue, byte unused) {
      try {
         this.value = newValue * -2056330767;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahx.k(" + ')');
      }
   }

   @Override
   void applyValue(int newValue) {
      this.value = newValue * -2056330767;
   }

   /**
    * Grows intStackSize by its scaled step, then writes LoginFlow.lastResponse (the game login response) into the new top slot at
    * size minus 1.
    */
   static final void pushLoginResponse(ScriptState script, byte unused) {
      try {
         script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = LoginFlow.lastResponse * -446673249;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahx.amx(" + ')');
      }
   }

   static final void pushFieldValue(ScriptState script, int unused) {
      try {
         // Pops a key, looks up its entry and pushes the entry's y.
         EntityState entry = ParamUtil.lookupEntry(script.intStack[(script.intStackSize -= 1418279309) * -1503809211], 655831300);
         // The stack size ends where it started, because the popped key's slot is reused for the
         // y.
         script.intStack[(script.intStackSize += 1418279309) * -1503809211 - 1] = entry.y * -650732191;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ahx.rz(" + ')');
      }
   }
}
