/*
 * Groups script operations that pop values from the script state's int stack, or take its current
 * widget reference, and pass them on. One unpacks two 14-bit fields for a camera call, one hands a
 * Coordinate to the shared cache, and one forwards to the script dispatcher. A lookup resolves a
 * widget component from a group id and a child index. The constructor always throws, so the class
 * is used only through its static members.
 */
package unnamed;

public class ScriptHelper {
    public static final int MODE_2 = 2;
    public static final int MODE_1 = 1;
    public static final int MODE_5 = 5;
    public static final int MODE_3 = 3;
    public static final int MODE_4 = 4;
    public static final int MODE_6 = 6;

    ScriptHelper() throws Throwable {
        try {
            throw new Error();
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mt.<init>(" + ')');
        }
    }

    static final void opPlayEffect(ScriptState state, int unused) {
        try {
            state.intStackSize -= -1458408678;
            int id = state.intStack[state.intStackSize * -1503809211];
            int packed = state.intStack[1 + state.intStackSize * -1503809211];
            // The column is bits 14 to 27 and the row is bits 0 to 13. Packed 81929 (5 << 14 | 9)
            // gives column 5 and row 9, and bits above 27 are dropped.
            int col = packed >> 14 & 16383;
            int row = packed & 16383;
            SceneObjectDefinition.setCameraState(id, col, row, false, (short)530);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mt.agw(" + ')');
        }
    }

    static final void opOpenDialog(ScriptState state, byte unused) throws ScriptAbortException, SpriteDrawException {
        try {
            state.intStackSize -= -1458408678;
            int packed = state.intStack[-1503809211 * state.intStackSize];
            // The single popped value is used for all three arguments of Coordinate.create.
            Coordinate coord = Coordinate.create(packed, packed, packed);
            ScriptOps.sharedCache.enqueue(coord, 1890961689);
            // The coordinate is released as soon as enqueue returns.
            coord.release();
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mt.ajh(" + ')');
        }
    }

    public static EntityState getComponent(int groupId, int childIndex, int unused) {
        try {
            EntityState group = ParamUtil.lookupEntry(groupId, 2099355920);
            // childIndex -1 asks for the group itself, which is returned even when null; any other
            // index needs a group that has children.
            if (-1 == childIndex) {
                return group;
            }
            if (group == null || null == group.children) {
                return null;
            }
            // An index past the end gives null. A negative index other than -1 reaches the array
            // access and throws, and the wrapper rethrows it.
            if (childIndex >= group.children.length) {
                return null;
            }
            return group.children[childIndex];
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mt.k(" + ')');
        }
    }

    static final void opInvokeHandler(ScriptState state, byte unused) {
        try {
            // Picks secondaryRef when useSecondary is set and primaryRef otherwise, then hands
            // that reference's entity and context to the dispatcher.
            WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
            ScriptDispatch.dispatch(ref.entity, ref.context, state, (byte)14);
        }
        catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "mt.jk(" + ')');
        }
    }
}
