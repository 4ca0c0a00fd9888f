package unnamed;

/**
 * Account values the server sends at login. All are stored encoded: charge is read as
 * charge * -446673249, sessionId as sessionId * -5229256490350706523L, and sessionKey is written
 * as value * 8641552319763846803L.
 */
public class AccountData {
    public static int charge;
    public static long sessionId;
    public static long sessionKey;
}
