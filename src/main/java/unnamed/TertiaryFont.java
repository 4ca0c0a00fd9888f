package unnamed;

/**
 * Painter of the tertiary interface font, loaded by ScriptOpcodes.loadMedia from FontConfig.tertiaryFontId.
 */
public class TertiaryFont {

	static RenderPass painter;
}
