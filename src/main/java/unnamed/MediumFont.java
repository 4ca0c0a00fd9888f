package unnamed;

/**
 * The medium font.
 */
public class MediumFont {
    public static RenderPass painter;
}
