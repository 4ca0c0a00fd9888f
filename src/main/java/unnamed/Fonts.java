package unnamed;

/**
 * The fonts the client draws its own texts with (loading message, debug overlay, names over
 * heads). ScriptOpcodes.loadMedia fills them from the interface fonts.
 */
public class Fonts {
	/** Loading-map message. */
	static RenderPass large;
	/** Fps, memory and connection lines of the debug overlay. */
	static RenderPass debugFont;
	/** Metrics of the names drawn over heads. */
	static TextMeasurer measurer;
	/** Metrics used to lay out chat over heads. */
	static TextMeasurer metrics;
}
