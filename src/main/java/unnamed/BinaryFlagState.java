/*
 * Holds a 0/1 flag in StateBase's value field in encoded form. Every write path here (setValue,
 * assignValue, storeValue, clampFlag) multiplies by -2056330767, and every reader multiplies by
 * -1495011567 to get the plain number back. The default and initial value is 1. Availability comes
 * from GameState.getOwnerAt: when it returns ConnectionConfig.DEFAULT the checks report 1,
 * otherwise 3, and in that non-default case clampFlag also forces the flag to 1. Two static script
 * helpers are also here: one sets an entity's spriteAngle from the int stack, and one clears an
 * open submenu.
 */
package unnamed;

public class BinaryFlagState extends StateBase {
   public static final int FLAG_OFF = 0;
   public static final int FLAG_ON = 1;

   public BinaryFlagState(int storedValue, GameState gameState) {
      super(storedValue, gameState);
   }

   @Override
   void setValue(int newValue, byte dummy) {
      try {
         // Callers pass the plain value and the multiply stores the encoded form. A raw write here
         // would read back as a different number through the decoding multiplier.
         super.value = newValue * -2056330767;
      } catch (RuntimeException e) {
         // Any runtime failure is rethrown through ExceptionWrapper with a fixed tag, as in the
         // other wrapped methods.
         throw ExceptionWrapper.wrapException(e, "aib.k(" + ')');
      }
   }

   @Override
   int getDefaultValue(byte dummy) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aib.m(" + ')');
      }
   }

   @Override
   int defaultValue() {
      return 1;
   }

   @Override
   int initialValue() {
      return 1;
   }

   @Override
   void assignValue(int newValue) {
      super.value = newValue * -2056330767;
   }

   @Override
   void storeValue(int newValue) {
      super.value = newValue * -2056330767;
   }

   public void clampFlag(int dummy) {
      try {
         // When the owner is not the default, the flag is set to 1 before the range test, so in
         // that case it can never end up 0.
         if (super.state.getOwnerAt((short) -30086) != ConnectionConfig.DEFAULT) {
            // encoded form of 1
            super.value = -2056330767;
         }

         // Any decoded value other than 0 or 1 falls back to getDefaultValue, which is 1; for
         // example, a decoded 2 becomes 1.
         if (0 != super.value * -1495011567 && 1 != super.value * -1495011567) {
            super.value = -2056330767 * this.getDefaultValue((byte) 14);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aib.j(" + ')');
      }
   }

   public boolean isFlagOn() {
      // Each owner check passes its own short constant to getOwnerAt and compares the result with
      // ConnectionConfig.DEFAULT by identity.
      return super.state.getOwnerAt((short) -610) == ConnectionConfig.DEFAULT;
   }

   /** Same as readFlag. */
   public int getLayerPos(int dummy) {
      return super.value * -1495011567;
   }

   public int readFlag(int dummy) {
      try {
         return -1495011567 * super.value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aib.p(" + ')');
      }
   }

   public boolean isFlagReady() {
      return super.state.getOwnerAt((short) -10363) == ConnectionConfig.DEFAULT;
   }

   @Override
   public int checkAvailability(int requested) {
      // Returns 1 when the owner is the default and 3 otherwise. The requested value plays no
      // part, the same as in availabilityOf and getAvailability.
      if (super.state.getOwnerAt((short) -5633) == ConnectionConfig.DEFAULT) {
         return 1;
      } else {
         return 3;
      }
   }

   public int getFlagValue() {
      // getFlagValue, currentFlag, readFlag and getLayerPos all decode with the same multiplier.
      return -1495011567 * super.value;
   }

   public boolean isFlagSet(int dummy) {
      try {
         if (super.state.getOwnerAt((short) -11648) == ConnectionConfig.DEFAULT) {
            return true;
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aib.i(" + ')');
      }
   }

   public boolean isFlagActive() {
      return super.state.getOwnerAt((short) -16071) == ConnectionConfig.DEFAULT;
   }

   @Override
   public int availabilityOf(int requested) {
     if (super.state.getOwnerAt((short) -13162) == ConnectionConfig.DEFAULT) {
        return 1;
     } else {
        return 3;
     }
   }

   public BinaryFlagState(GameState gameState) {
      super(gameState);
   }

   public int currentFlag() {
      return super.value * -1495011567;
   }

   static final void applyFlagBinding(EntityState entity, ScriptContext context, ScriptState state, int dummy) {
      try {
         // Pops one int, stores it encoded as the entity's spriteAngle, then marks the entity's
         // region as loaded.
         entity.spriteAngle = state.intStack[(state.intStackSize -= 1418279309) * -1503809211] * -2069298199;
         ItemWarning.markRegionLoaded(entity, (byte) 24);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aib.db(" + ')');
      }
   }

   @Override
   public int getAvailability(int requested, int dummy) {
      try {
         if (super.state.getOwnerAt((short) -16823) == ConnectionConfig.DEFAULT) {
            return 1;
         } else {
            return 3;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aib.f(" + ')');
      }
   }

   static void releaseInterface(byte dummy) {
      try {
         // With no submenu open there is nothing to release, so a second call returns at once.
         if (ClientState.subMenu == null) {
            return;
         }
         ClientState.subMenu = null;
         // The reference is cleared first. The four arguments are stored static values, each read
         // through its own multiplier before being passed on.
         Widget.markOverlappingRects(NodeIterator.submenuX * 542471075, SystemInfo.lastCounter * -507919641, -981413277 * LinkedListIterator.counter, ItemKey.sessionCounter * 1048190529, 1756133876);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aib.p(" + ')');
      }
   }
}
