package unnamed;

/**
 * Settings of the script interpreter: the op counter of the running script (read through
 * 1274457055) and the debug trace, which prints each instruction of the scripts whose name
 * contains debugFilter (all scripts when it is null).
 */
public class ScriptSettings {

	static int opCount;
	public static boolean debug;
	public static String debugFilter;
}
