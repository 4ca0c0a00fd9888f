/*
 * Keeps a value bounded by the ids of CategoryType.LOWEST and CategoryType.HIGHEST in StateBase's
 * encoded value, with the lowest id as default, and reports availability 1 for any request.
 * normalizeRange, checkRange, clampToBounds and enforceRange share one inclusive range test that
 * resets an out-of-range value to that default. The static pushRangeOperand is a script op that
 * reads a DefinitionParser operand through a ValueAccessor. It pushes an int, a long or a string,
 * depending on the definition's value type.
 */
package unnamed;

public class RangedState extends StateBase {
   public int getRangeValue(int dummy) {
      try {
         // getRangeValue, getRangeIndex, getRangeCount and getRangeCurrent all return the same
         // decoded value.
         return -1495011567 * super.value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aic.i(" + ')');
      }
   }

   @Override
   int checkAvailability(int requested) {
      return 1;
   }

   @Override
   void assignValue(int newValue) {
      super.value = newValue * -2056330767;
   }

   @Override
   int initialValue() {
      // The category id is itself read through its own multiplier, so the default and initial
      // values are computed on each call rather than held as constants.
      return -1876991975 * CategoryType.LOWEST.id;
   }

   @Override
   int defaultValue() {
      return -1876991975 * CategoryType.LOWEST.id;
   }

   public void normalizeRange() {
      // fall back to the default when outside the category range
      if(-1495011567 * super.value < -1876991975 * CategoryType.LOWEST.id || -1495011567 * super.value > -1876991975 * CategoryType.HIGHEST.id) {
         // Both ends are inclusive: a value equal to the lowest or highest id stays. Anything past
         // either end becomes the lowest id, even when it lies just above the highest.
         super.value = getDefaultValue((byte)14) * -2056330767;
      }

   }

   @Override
   void storeValue(int newValue) {
      super.value = newValue * -2056330767;
   }

   @Override
   int getDefaultValue(byte dummy) {
      try {
         return -1876991975 * CategoryType.LOWEST.id;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aic.m(" + ')');
      }
   }

   public void checkRange() {
      if(-1495011567 * super.value < -1876991975 * CategoryType.LOWEST.id || -1495011567 * super.value > -1876991975 * CategoryType.HIGHEST.id) {
         super.value = getDefaultValue((byte)14) * -2056330767;
      }

   }

   @Override
   int getAvailability(int requested, int dummy) {
      try {
         // Every availability check here returns 1, whatever is requested.
         return 1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aic.f(" + ')');
      }
   }

   @Override
   void setValue(int newValue, byte dummy) {
      try {
         super.value = newValue * -2056330767;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aic.k(" + ')');
      }
   }

   public RangedState(GameState gameState) {
      super(gameState);
   }

   @Override
   int availabilityOf(int requested) {
      return 1;
   }

   public void clampToBounds(int dummy) {
      try {
         if(-1495011567 * super.value < -1876991975 * CategoryType.LOWEST.id || -1495011567 * super.value > -1876991975 * CategoryType.HIGHEST.id) {
            super.value = getDefaultValue((byte)14) * -2056330767;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aic.j(" + ')');
      }
   }

   public int getRangeIndex() {
      return super.value * -1495011567;
   }

   public RangedState(int storedValue, GameState gameState) {
      super(storedValue, gameState);
   }

   public void enforceRange() {
      if(-1495011567 * super.value < -1876991975 * CategoryType.LOWEST.id || -1495011567 * super.value > -1876991975 * CategoryType.HIGHEST.id) {
         super.value = getDefaultValue((byte)14) * -2056330767;
      }

   }

   public int getRangeCount() {
      return super.value * -1495011567;
   }

   public int getRangeCurrent() {
      return super.value * -1495011567;
   }

   static final void pushRangeOperand(ScriptState state, int modifier) {
      try {
         // The operand at the current instruction pointer must be a DefinitionParser. An int operand
         // entry of 0 selects the primary handlers, and any other value selects the secondary
         // ones.
         DefinitionParser parser = (DefinitionParser)state.script.objectValues[state.programCounter * -1351014445];
         ValueAccessor accessor = (ValueAccessor)(state.intOperands[state.programCounter * -1351014445] == 0?state.bindings.get(parser.handler):state.secondaryBindings.get(parser.handler));
         // The value type comes from the parser's definition, not from the accessor, and decides
         // which stack receives the result.
         ValueType type = parser.definition.getValueType(2101553876);
         if(type == ValueType.INTEGER) {
            // Integer results go on the int stack. The size is raised first, and then the slot
            // just below the new size is written.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = accessor.readInt(parser, -607989040);
         } else if(type == ValueType.LONG) {
            // Long results go to the long stack, read through getLong.
            state.longStack[(state.longStackSize -= 1618788217) * -1740536521 - 1] = accessor.getLong(parser, -1940332015);
         } else {
            if(type != ValueType.STRING) {
               // Any type other than INTEGER, LONG and STRING throws here, and the outer catch
               // wraps it.
               throw new RuntimeException();
            }

            try {
               String exception = (String)accessor.getObject(parser, (byte)-1);
               if(exception == null) {
                  // A null string becomes the literal text "null", so this path never stores null
                  // on the object stack.
                  exception = "null";
               }

               state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = exception;
            } catch (Exception e) {
               // A checked exception from getObject, or a failed cast, is turned into a runtime
               // exception and then wrapped again by the outer catch.
               throw new RuntimeException(e);
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aic.b(" + ')');
      }
   }
}
