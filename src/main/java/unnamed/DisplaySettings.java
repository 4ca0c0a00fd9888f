package unnamed;

/**
 * What the client knows of the machine and window it runs in. The ints are stored scaled:
 * memoryLimit (megabytes the VM may use) reads as memoryLimit * -1314606577, displayHeight as
 * displayHeight * 1723875625, depth as depth * -551368195 and tickRate (nanoseconds a game tick) as
 * tickRate * 6835856247349354809L.
 */
public class DisplaySettings {

	/** The file the settings block would be saved in; nothing in the code opens it, so it stays null. */
	public static BufferedFile settingsFile;
	public static boolean hasFocus;
	public static int memoryLimit;
	public static int displayHeight;
	public static int depth;
	/**
	 * The game loop's tick, GameShell.TICK_NANOS (20 ms), written as value * -1295697122839364343L
	 * (the inverse of the read constant: product 1 mod 2^64). TimerCommand.nanosPerTick divides a
	 * second by it, giving the 50 ticks a second its callers use (step 1/50, duration * 50 ticks).
	 */
	public static long tickRate = GameShell.TICK_NANOS * -1295697122839364343L;

	/** Same as RequestState.flushPending, the method of this name and shape (the script op Packet.opFlushPending calls it here). */
	static void flushPending(int guard) {
		RequestState.flushPending(guard);
	}
}
