package unnamed;

/**
 * Localized chat-command prefixes. primaryPrefix0..11 select the text colour of a public chat
 * line and secondaryPrefix1..5 its effect; Archive matches a typed line against them in the current
 * language, then in the default one. The wording is this build's own, the index after the word.
 */
public class GameStrings {

	public static LocalizationTable primaryPrefix0 = new LocalizationTable("colour0:");
	public static LocalizationTable primaryPrefix1 = new LocalizationTable("colour1:");
	public static LocalizationTable primaryPrefix2 = new LocalizationTable("colour2:");
	public static LocalizationTable primaryPrefix3 = new LocalizationTable("colour3:");
	public static LocalizationTable primaryPrefix4 = new LocalizationTable("colour4:");
	public static LocalizationTable primaryPrefix5 = new LocalizationTable("colour5:");
	public static LocalizationTable primaryPrefix6 = new LocalizationTable("colour6:");
	public static LocalizationTable primaryPrefix7 = new LocalizationTable("colour7:");
	public static LocalizationTable primaryPrefix8 = new LocalizationTable("colour8:");
	public static LocalizationTable primaryPrefix9 = new LocalizationTable("colour9:");
	public static LocalizationTable primaryPrefix10 = new LocalizationTable("colour10:");
	public static LocalizationTable primaryPrefix11 = new LocalizationTable("colour11:");
	public static LocalizationTable secondaryPrefix1 = new LocalizationTable("effect1:");
	public static LocalizationTable secondaryPrefix2 = new LocalizationTable("effect2:");
	public static LocalizationTable secondaryPrefix3 = new LocalizationTable("effect3:");
	public static LocalizationTable secondaryPrefix4 = new LocalizationTable("effect4:");
	public static LocalizationTable secondaryPrefix5 = new LocalizationTable("effect5:");
}
