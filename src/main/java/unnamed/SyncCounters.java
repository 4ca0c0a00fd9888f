package unnamed;

/**
 * Counters of what the client last reported to the server: ticks left before the camera is sent
 * again (read as cameraSendDelay * -889985347), the time of the last input event sent (read as
 * lastEventTime * -4045511933343891323L) and the focus state last sent.
 */
public class SyncCounters {

	public static int cameraSendDelay;
	public static long lastEventTime;
	public static boolean lastFocus;
}
