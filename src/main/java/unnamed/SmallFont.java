package unnamed;

/**
 * The small font.
 */
public class SmallFont {
    public static RenderPass painter;
}
