package unnamed;

/**
 * Counters of what the client last reported to the server: ticks left before the camera is sent
 * again (read as cameraSendDelay * -889985347), the time of the last input event sent (read as
 * lastEventTime * -4045511933343891323L) and the focus state last sent.
 */
public class SyncCounters {

	public static int cameraSendDelay;
	public static long lastEventTime;
	/**
	 * The keyboard and the mouse (GameConstants.keyboard and FlagSettings.extra, the same objects, set
	 * with them at start) under the names the input-event send (PacketQueue.sendClientState) flushes
	 * before it writes the tick's events.
	 */
	public static InputHandler keyRecorder;
	public static InputState mouseRecorder;
	public static boolean lastFocus;
}
