package unnamed;

/**
 * What the client knows of the machine and window it runs in. The ints are stored scaled:
 * memoryLimit (megabytes the VM may use) reads as memoryLimit * -1314606577, displayHeight as
 * displayHeight * 1723875625, depth as depth * -551368195 and tickRate (game ticks a second) as
 * tickRate * 6835856247349354809L.
 */
public class DisplaySettings {

	/** The file the settings block is saved in, or null when it could not be opened. */
	public static BufferedFile settingsFile;
	public static boolean hasFocus;
	public static int memoryLimit;
	public static int displayHeight;
	public static int depth;
	/** 50 ticks a second. */
	public static long tickRate = 9002120152869989314L;

	/** Resets the login-stage state for the given layout mode (as AlignmentMode.resetClientState). */
	static void apply(int mode, int guard) {
		AlignmentMode.resetClientState(mode, guard);
	}
}
