package unnamed;

/**
 * Holds the minimap dot sprites as MapRenderer picks them: 0 ground item, 1 npc (or a player drawn
 * as one), 2 other player, 3 friend, 4 team mate, 5 friends chat member, 6 clan member, 7 guest clan
 * member.
 */
public class StringResolver {
    public static Sprite2[] mapDots;

    /** The subtitle line shown now by the video with this id, or null: ScriptOpHandler3.getAreaName under this name. */
    static String resolve(int id, byte guard) {
        return ScriptOpHandler3.getAreaName(id, guard);
    }

    StringResolver() throws Throwable {
        throw new Error();
    }

    static void objectScriptText11(ScriptState state, int guard) {
        try {
            WidgetModel.executeWidgetOp(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "stringresolver.c65(" + ')');
        }
    }

    static void runOpcode426(ScriptState state, int guard) {
        try {
            StreamBuffer2.invokeCallback(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "stringresolver.c426(" + ')');
        }
    }

    static void runOpcode475(ScriptState state, int guard) {
        try {
            Mode.runScriptDispatch(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "stringresolver.c475(" + ')');
        }
    }

    static void runOpcode566(ScriptState state, byte guard) {
        try {
            ClientOps.invokeItemCall(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "stringresolver.c566(" + ')');
        }
    }

    static void runOpcode985(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "stringresolver.c985(" + ')');
        }
    }
}
