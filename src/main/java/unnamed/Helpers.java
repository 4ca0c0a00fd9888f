/*
 * Groups static helpers: script operations that read from and push onto a ScriptState's intStack,
 * a teardown for a ScreenState and its AWT Frame, an in-place quicksort of long keys that carries
 * a parallel int array along, and a builder that turns a ScriptEvent's argument list into a new
 * script frame and runs it. Every method body catches RuntimeException and rethrows it through
 * ExceptionWrapper.wrapException with a short tag. The script operations index intStack only
 * through intStackSize times one fixed constant, so a new operation must use the same form to
 * reach the same slots.
 */
package unnamed;

import java.awt.Frame;

public abstract class Helpers {
    static boolean initialized;

    Helpers() {
        try {
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "do.<init>(" + ')');
        }
    }

    /**
     * Reads two operands at adjacent slots from the lowered stack position, passes them to
     * AnimationFrame2.countEntries with false, and pushes its result; the trailing int is not
     * read.
     */
    static final void opCompareValues(ScriptState state, int i) {
        try {
            state.intStackSize -= -1458408678;
            int sharedLength = state.intStack[-1503809211 * state.intStackSize];
            int deviceLength = state.intStack[state.intStackSize * -1503809211 + 1];
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = AnimationFrame2.countEntries(sharedLength, deviceLength, false, 1997850280);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "do.us(" + ')');
        }
    }

    /**
     * The screen is closed before the frame is hidden and disposed, and dispose releases the
     * frame's native window resources. If close throws, the frame is left as it was and the
     * exception is rethrown wrapped.
     */
    public static void disposeFrame(ScreenState screen, Frame frame, int i) {
        try {
            screen.close((byte) -6);
            frame.setVisible(false);
            frame.dispose();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "do.d(" + ')');
        }
    }

    /**
     * Sorts keys[low..high] ascending in place and moves values in step, so each value stays with
     * its key; a range with low >= high returns at once. Example: keys 5, 1, 3 with values a, b, c
     * over 0..2 pick pivot 1, place it at index 0, then sort 5, 3 on the right, ending as keys 1,
     * 3, 5 with values b, c, a.
     */
    static void sortByKeys(long[] keys, int[] values, int low, int high, int i) {
        try {
            if (low < high) {
                int mid = (low + high) / 2;
                int pivotIndex = low;
                long pivotKey = keys[mid];
                keys[mid] = keys[high];
                keys[high] = pivotKey;

                int pivotValue = values[mid];
                values[mid] = values[high];
                values[high] = pivotValue;

                // Alternates strict and non-strict comparison so equal keys spread to both sides
                int mask = Long.MAX_VALUE == pivotKey ? 0 : 1;

                // mask is 0 when the pivot is Long.MAX_VALUE, since pivotKey + 1 would overflow to
                // Long.MIN_VALUE and nothing would compare smaller. With mask 1 and pivot 7, the
                // bound is 7 at even indexes and 8 at odd ones, so a key equal to 7 moves left
                // only at odd indexes.
                for (int index = low; index < high; index++) {
                    if (keys[index] < pivotKey + (index & mask)) {
                        long tmpKey = keys[index];
                        keys[index] = keys[pivotIndex];
                        keys[pivotIndex] = tmpKey;

                        int tmpValue = values[index];
                        values[index] = values[pivotIndex];
                        values[pivotIndex++] = tmpValue;
                    }
                }

                // Swaps the pivot from high into pivotIndex, its final place: every key left of it
                // passed the bound and every key from there up to high did not. The values are
                // swapped the same way.
                keys[high] = keys[pivotIndex];
                keys[pivotIndex] = pivotKey;
                values[high] = values[pivotIndex];
                values[pivotIndex] = pivotValue;

                // pivotIndex is left out of both halves because it is already in place; the last
                // argument is never read.
                sortByKeys(keys, values, low, pivotIndex - 1, -1506844224);
                sortByKeys(keys, values, 1 + pivotIndex, high, -1290990473);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "do.n(" + ')');
        }
    }

    /**
     * Returns silently when ItemWarning.loadModel finds no script for the first argument, which
     * must be an Integer or the cast throws. Otherwise a new frame gets int, string and long local
     * arrays sized from the script, each filled from the remaining arguments in order, and the
     * script runs with the given flags.
     */
    static void buildScriptState(ScriptEvent event, int flags, int i) {
        try {
            Object[] argument = event.args;
            ScriptLoader script = ItemWarning.loadModel(((Integer)argument[0]).intValue());
            if (null == script) return;
            ScriptState state = ScriptOps7.obtainStackFrame((byte)-78);
            state.intLocals = new int[script.rowCount * -908476335];
            // Each kind fills its own array from index 0: arguments (id, 5, "a", 9L) put 5 in
            // intLocals[0], "a" in objectLocals[0] and 9 in longLocals[0]. Arguments of any other
            // type take no slot, and more arguments of one kind than its array holds make the
            // store throw.
            int intIndex = 0;
            state.objectLocals = new String[504436245 * script.length];
            int stringIndex = 0;
            state.longLocals = new long[script.limit * 1810124581];
            int longIndex = 0;
            for (int index = 1; index < argument.length; index++) {
                if (argument[index] instanceof Integer) {
                    int inputValue = (Integer)argument[index];
                    // Placeholder values are replaced with data from the event
                    if (-2147483647 == inputValue) inputValue = event.mouseX * -302625787;
                    if (-2147483646 == inputValue) inputValue = -1692710279 * event.mouseY;
                    // Source and target placeholders become -1 when the event has no such widget,
                    // instead of reading through null.
                    if (-2147483645 == inputValue) inputValue = ((null != event.source) ? -1261100363 * event.source.id : -1);
                    if (-2147483644 == inputValue) inputValue = -1908306759 * event.opIndex;
                    if (-2147483643 == inputValue) inputValue = ((null != event.source) ? -1110741519 * event.source.childIndex : -1);
                    if (-2147483642 == inputValue) inputValue = ((null != event.target) ? -1261100363 * event.target.id : -1);
                    if (-2147483641 == inputValue) inputValue = ((null != event.target) ? -1110741519 * event.target.childIndex : -1);
                    if (-2147483640 == inputValue) inputValue = event.keyCode * 1039139923;
                    if (-2147483639 == inputValue) inputValue = -81527385 * event.keyChar;
                    state.intLocals[intIndex++] = inputValue;
                } else if (argument[index] instanceof String) {
                    String stringValue = (String)argument[index];
                    // Only the exact text event_opbase is swapped for event.opBase; any other
                    // string is stored as given.
                    if (stringValue.equals("event_opbase")) stringValue = event.opBase;
                    state.objectLocals[stringIndex++] = stringValue;
                } else if (argument[index] instanceof Long) {
                    long longValue = (Long)argument[index];
                    state.longLocals[longIndex++] = longValue;
                }
            }
            // The tag is set after all locals are filled and before the script starts.
            state.tag = event.tag * 1665615559;
            Opcodes.executeScript(script, flags, state, -1676577844);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "do.c(" + ')');
        }
    }

    /**
     * Reads a loc id from the stack and always pushes two values: two zeros when
     * SceneRenderer2.getLoc returns null, otherwise two differences built from the loc's extent,
     * priority and height fields. Scripts can therefore read the pair without testing for a
     * missing loc.
     */
    static final void opGetRectBounds(ScriptState state, int i) {
        try {
            ModelGroup location = SceneRenderer2.getLoc(state.intStack[-1503809211 * (state.intStackSize -= 1418279309)]);
            if (location == null) {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 0;
            } else {
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = 1682808453 * location.maxExtent - 856049485 * location.maxPriority;
                state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = -521488865 * location.minExtent - -61463781 * location.minHeight;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "do.agx(" + ')');
        }
    }

    /**
     * Pushes the value of ObjectDefinition.options.guildState without reading the stack.
     */
    static final void opGetFontHeight(ScriptState state, int i) {
        try {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.guildState.getValue((byte) 105);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "do.aob(" + ')');
        }
    }
}
