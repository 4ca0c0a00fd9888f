package unnamed;

/**
 * Markup tags used in text.
 */
public class TextTags {
    /** The tag that switches text to the given colour (see ScriptOps7.colorTag). */
    static String colourTag(int color, byte guard) {
        return ScriptOps7.colorTag(color, guard);
    }
}
