package unnamed;

/**
 * The archive group of the menu font: ScriptOps8.restoreScriptLocals sets it from the int stack
 * and preloads it, InteractiveRegion loads the font from it. Read through 932903785.
 */
public class FontIds {

	static int menuFont;
}
