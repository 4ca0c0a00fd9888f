package unnamed;

/**
 * Holds the archive group id that ScriptOps8 sets from the int stack and then loads; read it
 * through 932903785.
 */
public class ScriptGlobals {

	static int groupId;
}
