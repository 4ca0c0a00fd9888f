package unnamed;

/**
 * Painter of the secondary interface font, loaded by ScriptOpcodes.loadMedia from FontConfig.secondaryFontId.
 */
public class SecondaryFont {

	static RenderPass painter;
}
