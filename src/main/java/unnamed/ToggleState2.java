/*
 * Holds a 0/1 toggle in StateBase's encoded value, with 1 as both default and initial value. Its
 * availability depends on two other states in GameState. For a nonzero request, a
 * statState.currentState result of 2 gives 3, and otherwise a bankState stored value other than 1
 * gives 2; a request of 0 always gets 1. clampState, clampToRange and normalizeState apply the
 * same conditions to the stored value: they zero it under either condition, then reset anything
 * outside 0..1 to 1. Static helpers push an entity's color onto the script int stack and discard
 * Renderer.sharedHelper.
 */
package unnamed;

public class ToggleState2 extends StateBase {
   public static final int STATE_ON = 1;
   public static final int STATE_OFF = 0;

   public boolean isActive() {
      // isActive, isEnabled and isReady all return true without consulting any state.
      return true;
   }

   @Override
   void setValue(int newValue, byte dummy) {
      try {
         super.value = newValue * -2056330767;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ahz.k(" + ')');
      }
   }

   @Override
   int defaultValue() {
      return 1;
   }

   @Override
   int getDefaultValue(byte dummy) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ahz.m(" + ')');
      }
   }

   @Override
   int initialValue() {
      return 1;
   }

   @Override
   void assignValue(int newValue) {
      super.value = newValue * -2056330767;
   }

   public boolean isEnabled() {
      return true;
   }

   public int getStateIndex() {
      return -1495011567 * super.value;
   }

   @Override
   public int availabilityOf(int requested) {
      // The stat check comes first, so when both conditions hold the result is 3, not 2. For
      // example, requested 1 with currentState 2 gives 3 whatever the bank value is.
      if (requested != 0 && super.state.statState.currentState((short)8192) == 2) {
         return 3;
      }

      if (0 != requested && super.state.bankState.getStoredValue((byte)2) != 1) {
         return 2;
      }

      return 1;
   }

   @Override
   void storeValue(int newValue) {
      super.value = newValue * -2056330767;
   }

   public int getCurrentValue() {
      return -1495011567 * super.value;
   }

   public void clampState(byte dummy) {
      try {
         if(super.value * -1495011567 != 0 && super.state.bankState.getStoredValue((byte)107) != 1) {
            // Storing 0 directly needs no encoding, since 0 times the multiplier is still 0.
            super.value = 0;
         }

         // Both zeroing steps test the decoded value, so once the first has cleared it the second
         // has nothing to do.
         if(-1495011567 * super.value != 0 && super.state.statState.currentState((short)8192) == 2) {
            super.value = 0;
         }

         // fall back to the default when outside the valid range
         if(-1495011567 * super.value < 0 || super.value * -1495011567 > 1) {
            // A decoded 1 survives the three steps only if the bank value is 1 and the stat state
            // is not 2. A value such as 5 becomes 0 if the bank value is not 1, and otherwise
            // falls through to this reset to 1.
            super.value = this.getDefaultValue((byte)14) * -2056330767;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ahz.j(" + ')');
      }
   }

   public void clampToRange() {
      // Same three steps as clampState, without the exception wrapping.
      if(super.value * -1495011567 != 0 && super.state.bankState.getStoredValue((byte)73) != 1) {
         super.value = 0;
      }

      if(-1495011567 * super.value != 0 && super.state.statState.currentState((short)8192) == 2) {
         super.value = 0;
      }

      if(-1495011567 * super.value < 0 || super.value * -1495011567 > 1) {
         super.value = this.getDefaultValue((byte)14) * -2056330767;
      }
   }

   public int getValue() {
      return -1495011567 * super.value;
   }

   @Override
   public int checkAvailability(int requested) {
      if(requested != 0 && super.state.statState.currentState((short)8192) == 2) {
         return 3;
      }

      // Same order and results as availabilityOf and getAvailability; only the byte passed to
      // getStoredValue differs.
      if(0 != requested && super.state.bankState.getStoredValue((byte)112) != 1) {
         return 2;
      }

      return 1;
   }

   public void normalizeState() {
      if(super.value * -1495011567 != 0 && super.state.bankState.getStoredValue((byte)32) != 1) {
         super.value = 0;
      }

      if(-1495011567 * super.value != 0 && super.state.statState.currentState((short)8192) == 2) {
         super.value = 0;
      }

      if(-1495011567 * super.value < 0 || super.value * -1495011567 > 1) {
         super.value = this.getDefaultValue((byte)14) * -2056330767;
      }
   }

   public ToggleState2(int storedValue, GameState gameState) {
      super(storedValue, gameState);
   }

   public boolean isReady(byte dummy) {
      try {
         return true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ahz.i(" + ')');
      }
   }

   public int readState(int dummy) {
      try {
         // getStateIndex, getCurrentValue, getValue, readState and currentState all return the
         // same decoded value.
         return -1495011567 * super.value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ahz.p(" + ')');
      }
   }

   @Override
   public int getAvailability(int requested, int dummy) {
      try {
         if (requested != 0 && super.state.statState.currentState((short)8192) == 2) {
            return 3;
         }

         if (0 != requested && super.state.bankState.getStoredValue((byte)25) != 1) {
            return 2;
         }

         return 1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ahz.f(" + ')');
      }
   }

   public int currentState() {
      return -1495011567 * super.value;
   }

   public ToggleState2(GameState gameState) {
      super(gameState);
   }

   static final void pushBufferValue(ScriptState state, int dummy) {
      try {
         // useSecondary selects which reference's entity is read. Its color is read through the
         // multiplier 1437966007 before the push.
         EntityState entity = (state.useSecondary?state.secondaryRef:state.primaryRef).entity;
         // push onto the int stack
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = entity.color * 1437966007;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ahz.pt(" + ')');
      }
   }

   static void resetStatics(byte dummy) {
      try {
         // Discards only this one shared helper. SceneRenderer.initializeHandlers calls this as
         // part of its cache sweep.
         Renderer.sharedHelper.discard((short) -10551);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ahz.x(" + ')');
      }
   }
}
