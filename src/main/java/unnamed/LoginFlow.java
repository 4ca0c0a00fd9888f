package unnamed;

/**
 * Statics of the login exchange with the server: where the flow stands, the credentials it sends,
 * the session it keeps and the last answers the server gave. The int and long fields are stored
 * multiplied by an odd constant and read through its inverse, as everywhere else.
 */
public class LoginFlow {

	/** Step of the login exchange; read as state * -782199919. 5 while no login runs (every end of the exchange sets it). */
	public static int state = -872758475;
	/** Ticks spent in the current step; read as idleTimer * 78059523. */
	public static int idleTimer;
	/** Failed attempts so far; read as retryCount * -482409867. */
	public static int retryCount;
	public static boolean retryOnce;
	public static boolean reconnecting;
	public static boolean reconnectAllowed;
	public static boolean replaying;
	public static boolean credentialsOptional;
	public static String username = "";
	public static String password = "";
	/** World to log in to, -1 when none; read as worldId * 426824509. */
	public static int worldId = 143385579;
	public static int playerWorld;
	public static long sessionToken;
	public static long accountId;
	public static int activeIndex;
	public static int lastResponse;
	public static int lobbyResponse;
	public static int responseByte;
	public static int responseShort;
	public static int responseInt;
	public static int delayValue;
	public static int queueValue;
	public static int resultCode;
	public static int resultSubcode;
	public static int resultValue;
}
