package unnamed;

/**
 * The font set that MessageBuilder and the script ops name; the asset loader takes the three font
 * ids from Dispatcher.getDefaultSizes.
 */
public final class FontSet {

	FontSet() {
	}

    static void runOpcode942(ScriptState state, int guard) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "fontset.c942(" + ')');
        }
    }
}
