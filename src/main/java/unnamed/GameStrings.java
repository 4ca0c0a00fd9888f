package unnamed;

/**
 * Localized chat-command prefixes. primaryPrefix0..11 select the text colour of a public chat
 * line and secondaryPrefix1..5 its effect; Archive matches a typed line against them in the current
 * language, then in the default one.
 */
public class GameStrings {

	public static LocalizationTable primaryPrefix0;
	public static LocalizationTable primaryPrefix1;
	public static LocalizationTable primaryPrefix2;
	public static LocalizationTable primaryPrefix3;
	public static LocalizationTable primaryPrefix4;
	public static LocalizationTable primaryPrefix5;
	public static LocalizationTable primaryPrefix6;
	public static LocalizationTable primaryPrefix7;
	public static LocalizationTable primaryPrefix8;
	public static LocalizationTable primaryPrefix9;
	public static LocalizationTable primaryPrefix10;
	public static LocalizationTable primaryPrefix11;
	public static LocalizationTable secondaryPrefix1;
	public static LocalizationTable secondaryPrefix2;
	public static LocalizationTable secondaryPrefix3;
	public static LocalizationTable secondaryPrefix4;
	public static LocalizationTable secondaryPrefix5;
}
