/*
 * Holds a negative limit in StateBase's encoded value, with -2 as both default and initial value,
 * and reports availability 3 for any request. Six methods (clampLimit, verifyLimit,
 * normalizeLimit, enforceLimit, checkLimit, clampLimitStrict) apply the same floor test: a decoded
 * value below -3 is reset to -2. None of them checks an upper bound. The static pushLimitOperand
 * is a script op that hands a popped int to a ValueAccessor for a BitFieldSet operand.
 */
package unnamed;

public class NegativeLimitState extends StateBase {
   static final int LIMIT_LOW = -3;
   static final int LIMIT_HIGH = -2;

   @Override
   int initialValue() {
      return -2;
   }

   @Override
   void assignValue(int newValue) {
      super.value = newValue * -2056330767;
   }

   @Override
   int availabilityOf(int requested) {
      // Always 3, whatever the request, the same as checkAvailability and getAvailability.
      return 3;
   }

   @Override
   void setValue(int newValue, byte dummy) {
      try {
         // setValue, assignValue and storeValue all encode the same way; only setValue wraps
         // failures.
         super.value = newValue * -2056330767;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aid.k(" + ')');
      }
   }

   public NegativeLimitState(int storedValue, GameState gameState) {
      super(storedValue, gameState);
   }

   @Override
   int defaultValue() {
      return -2;
   }

   public int getLimitValue(int dummy) {
      try {
         // Decodes with the same multiplier as getCurrentLimit.
         return -1495011567 * super.value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aid.i(" + ')');
      }
   }

   public int getCurrentLimit() {
      return -1495011567 * super.value;
   }

   public void clampLimit(int dummy) {
      try {
         // fall back to the default when below the lowest limit
         if(-1495011567 * super.value < -3) {
            // For example, a decoded -4 becomes -2, while -3, -2 and any higher value such as 7
            // are left unchanged.
            super.value = getDefaultValue((byte)14) * -2056330767;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aid.j(" + ')');
      }
   }

   @Override
   int getAvailability(int requested, int dummy) {
      try {
         return 3;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aid.f(" + ')');
      }
   }

   @Override
   int checkAvailability(int requested) {
      return 3;
   }

   public void verifyLimit() {
      if(-1495011567 * super.value < -3) {
         super.value = getDefaultValue((byte)14) * -2056330767;
      }

   }

   public void normalizeLimit() {
      if(-1495011567 * super.value < -3) {
         super.value = getDefaultValue((byte)14) * -2056330767;
      }

   }

   @Override
   void storeValue(int newValue) {
      super.value = newValue * -2056330767;
   }

   public void enforceLimit() {
      if(-1495011567 * super.value < -3) {
         super.value = getDefaultValue((byte)14) * -2056330767;
      }

   }

   public void checkLimit() {
      if(-1495011567 * super.value < -3) {
         super.value = getDefaultValue((byte)14) * -2056330767;
      }

   }

   public void clampLimitStrict() {
      if(-1495011567 * super.value < -3) {
         super.value = getDefaultValue((byte)14) * -2056330767;
      }

   }

   public NegativeLimitState(GameState gameState) {
      super(gameState);
   }

   static final void pushLimitOperand(ScriptState state, int dummy) throws ProtocolException {
      try {
         // The operand at the current instruction pointer must be a BitFieldSet. Its handler is
         // chosen by the int operand as in the other operand readers, and one popped int is passed to
         // fillBuffer.
         BitFieldSet set = (BitFieldSet)state.script.objectValues[state.programCounter * -1351014445];
         ValueAccessor accessor = (ValueAccessor)(state.intOperands[state.programCounter * -1351014445] == 0?state.bindings.get(set.target.handler):state.secondaryBindings.get(set.target.handler));
         // The pop happens while the arguments are evaluated, so the int stack has already shrunk
         // by one if fillBuffer throws. A failed cast of either operand is a runtime exception and
         // is wrapped by the catch below.
         accessor.fillBuffer(set, state.intStack[(state.intStackSize -= 1418279309) * -1503809211], 1013664742);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aid.aj(" + ')');
      }
   }

   @Override
   int getDefaultValue(byte dummy) {
      try {
         // The constant -2 is also what every floor reset re-encodes and stores.
         return -2;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aid.m(" + ')');
      }
   }
}
