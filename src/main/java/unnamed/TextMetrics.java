package unnamed;

/**
 * The metrics of the font that map labels are measured with, chosen together with
 * LocShape.labelFont by size and zoom (DeltaEncoder.selectRenderMode).
 */
public class TextMetrics {
	static TextMeasurer labelMetrics;
}
