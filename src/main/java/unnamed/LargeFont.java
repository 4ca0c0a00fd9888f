package unnamed;

/**
 * The large font.
 */
public class LargeFont {
    public static RenderPass painter;
}
