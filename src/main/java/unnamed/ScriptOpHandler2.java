/*
 * Holds static script operations that work on a ScriptState's int stack, plus one that clears two
 * shared caches.
 */
package unnamed;

public class ScriptOpHandler2 extends LinkedNode {
    int slot;
    String label;

    ScriptOpHandler2() {
    }

   /**
    * Pushes the current frame's value, growing the stack depth by one.
    */
   static final void pushFrameValue(ScriptState state, int dummy) {
      try {
         state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = state.frame.value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ags.zl(").append(')').toString());
      }
   }

    /**
     * Sets both shared references to null, so later users must cope with null or rebuild them.
     */
    public static final void clearCaches(byte dummy) {
        try {
            ClipRegion.buffer = null;
            ScriptRunner.fontCache = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ags.ax(").append(')').toString());
        }
    }

    /**
     * Pops the top int, looks up an entry by it and dispatches that entry with the same state, so
     * the dispatched operation sees the stack without the consumed argument.
     */
    static final void popAndInvoke(ScriptState state, short dummy) {
        try {
            ScriptOpcodes5.dispatchOp(ParamUtil.lookupEntry(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], -843406664), state, 609050382);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ags.kk(").append(')').toString());
        }
    }
}
