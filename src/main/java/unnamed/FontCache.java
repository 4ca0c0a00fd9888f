package unnamed;

/**
 * The medium font as the model drawer's labels use it.
 */
public class FontCache {
    public static RenderPass mediumFont;
}
