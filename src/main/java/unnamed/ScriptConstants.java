package unnamed;

/**
 * Holds the client's language, which the definition providers, the localized text tables and the
 * language-aware string compare read, and the client's settings as the settings script ops read them.
 */
public class ScriptConstants {

	public static LoginState2 language;

	/** The client's settings (ObjectDefinition.options, assigned with it), under the name the settings script ops read them by. */
	public static GameState current;

    static void runOpcode146(ScriptState state, int guard) {
        try {
            Helpers.opGetFontHeight(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "scriptconstants.c146(" + ')');
        }
    }

    static void runOpcode262(ScriptState state, int guard) {
        try {
            SceneNode.pushToggleOption(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "scriptconstants.c262(" + ')');
        }
    }

    static void runOpcode789(ScriptState state, int guard) {
        try {
            ResourceCache.renderWidget(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "scriptconstants.c789(" + ')');
        }
    }
}
