package unnamed;

/**
 * Archive group ids of the three interface fonts and the metrics loaded for each
 * (ScriptOpcodes.loadMedia loads each font's painter and metrics from the same id). The ids are
 * stored multiplied: primaryFontId is read through 2045056123, secondaryFontId through -863414477
 * and tertiaryFontId through 1674611621.
 */
public class FontConfig {

	static int primaryFontId;
	static int secondaryFontId;
	static int tertiaryFontId;

	static TextMeasurer primaryFontData;
	static TextMeasurer secondaryFontData;
	static TextMeasurer tertiaryFontData;
}
