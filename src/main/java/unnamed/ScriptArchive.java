package unnamed;

/**
 * Holds the shared archive of client scripts, opened by GameLoader.
 */
public final class ScriptArchive {
	public static Archive archive;

	ScriptArchive() {
	}
}
