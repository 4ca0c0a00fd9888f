/*
 * Defines three shared ExecutionMode instances plus static helpers, most of them script operations
 * that pop ints from a ScriptState, call another subsystem and push the result. Stack sizes are
 * kept scaled, so each index is a size multiplied by a fixed factor, and every size adjustment
 * must use the step that matches that factor. Each helper rethrows a RuntimeException through
 * ExceptionWrapper.wrapException with a short tag.
 */
package unnamed;

public class ExecutionMode {
   /**
    * The constructor keeps nothing from id and the class has no instance fields, so DEFAULT, NONE
    * and ACTIVE differ only by identity.
    */
   public static final ExecutionMode DEFAULT = new ExecutionMode(2);
   static final ExecutionMode NONE = new ExecutionMode(0);
   static final ExecutionMode ACTIVE = new ExecutionMode(1);
   static int sequence;


   ExecutionMode(int id) {
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "th.<init>(" + ')');
      }
   }

   /**
    * The int just below the top picks a descriptor from WidgetRegistry.descriptorTable, and the
    * top int indexes that descriptor's statNames; that element goes into a new top slot of the
    * object stack.
    */
   static void pushArrayElement(ScriptState state, int unused) {
      try {
         state.objectStack[(state.objectStackSize -= 1990730347) * -1254652483 - 1] = WidgetRegistry.descriptorTable.lookup(state.intStack[-1503809211 * state.intStackSize - 2], -1976211938).statNames[state.intStack[-1503809211 * state.intStackSize - 1]];
         // The int arguments are popped only now, after both reads, because those reads index from
         // the old top.
         state.intStackSize -= -1458408678;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "th.e(" + ')');
      }
   }

   /**
    * After the single decrement, eleven ints are read upward from the new top: the first two index
    * the arrays from EntityResolver.getKinds and ArrayHolder.getKinds, and the other nine pass to
    * Actor2.apply in order.
    */
   static final void applyTexture(ScriptState state, int unused) {
      try {
         state.intStackSize -= -1578796785;
         Alignment2[] alignments = EntityResolver.getKinds(1904804220);
         Anchor[] anchors = ArrayHolder.getKinds((byte) 44);
         Actor2.apply(alignments[state.intStack[-1503809211 * state.intStackSize]], anchors[state.intStack[-1503809211 * state.intStackSize + 1]], state.intStack[2 + -1503809211 * state.intStackSize], state.intStack[3 + -1503809211 * state.intStackSize], state.intStack[4 + -1503809211 * state.intStackSize], state.intStack[5 + -1503809211 * state.intStackSize], state.intStack[6 + -1503809211 * state.intStackSize], state.intStack[7 + -1503809211 * state.intStackSize], state.intStack[8 + -1503809211 * state.intStackSize], state.intStack[9 + -1503809211 * state.intStackSize], state.intStack[10 + -1503809211 * state.intStackSize], -1444992296);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "th.tp(" + ')');
      }
   }

   static final void applyCameraMove(ScriptState state, int unused) throws SpriteDrawException {
      try {
         state.intStackSize -= 1378149940;
         float x = (float)state.intStack[-1503809211 * state.intStackSize];
         float y = (float)state.intStack[-1503809211 * state.intStackSize + 1];
         float z = (float)state.intStack[-1503809211 * state.intStackSize + 2];
         // The fourth value is divided by 1000, so 2500 becomes a duration of 2.5F.
         float duration = (float)state.intStack[-1503809211 * state.intStackSize + 3] / 1000.0F;
         ScriptOps.sharedCache.moveTo(Coordinate.create(x, y, z), duration, (byte) 32);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "th.alw(" + ')');
      }
   }

   static final void pushWorldTime(ScriptState state, int unused) {
      try {
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.weatherState.getTime(2096853021);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "th.aoj(" + ')');
      }
   }

   /**
    * Returns true for 0 and 2 and false for 1 or any other value; the second parameter is not
    * read.
    */
   public static boolean isNoneOrDefault(int mode, int unused) {
      try {
         return mode == 0 || 2 == mode;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "th.k(" + ')');
      }
   }

   static boolean trySendRequest(int unused) {
      try {
         // Any Exception from unpack or submit, checked or unchecked, is caught here and turned
         // into false, so it never reaches the outer wrapper.
         try {
            ScreenBuffer.submit((new GzipDecoder()).unpack(ProtocolConstants.data, 1014054054), 391643808);
            return true;
         } catch (Exception ignored) {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "th.k(" + ')');
      }
   }

   static final long nextSeed(int unused) {
      try {
         // The subtraction happens in int arithmetic before the widening. If the counter product
         // is 5, the high 32 bits become 4 and the low 32 bits are all ones, giving
         // 0x00000004FFFFFFFF.
         return (long)((ArrayHolder2.counter += 1433166509) * 2100384037 - 1) << 32 | 4294967295L;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "th.rg(" + ')');
      }
   }
}
