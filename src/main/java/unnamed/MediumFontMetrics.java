package unnamed;

/**
 * Measures text in the medium font.
 */
public class MediumFontMetrics {
    public static TextMeasurer metrics;
}
