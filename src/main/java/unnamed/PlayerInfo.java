package unnamed;

/**
 * Facts about the machine and the session that are reported to the server or shown in debug
 * output.
 */
public final class PlayerInfo {
	public static int size;
	public static int qualityScore;
	public static int monitorCount;
	public static boolean visible;
	public static int heapMegabytes;
	public static int displayMode;
	/** The 32 slots each that Flag.resetState zeroes after the world map's long load steps. */
	public static long[] entryTimes = new long[32];
	public static long[] entryValues = new long[32];
	public static int entryCount;
	public static boolean chatInputOpen;
	public static ScriptOps7 current;
	/** The file the random seed is kept in. */
	public static BufferedFile seedFile;
	public static int availableMemory;
	public static boolean dirty;
	public static int reportedValue;

	PlayerInfo() {
	}
}
