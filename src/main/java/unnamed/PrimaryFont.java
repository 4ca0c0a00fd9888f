package unnamed;

/**
 * Painter of the primary interface font, loaded by ScriptOpcodes.loadMedia from FontConfig.primaryFontId.
 */
public class PrimaryFont {

	static RenderPass painter;
}
