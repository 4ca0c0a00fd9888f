package unnamed;

/**
 * Account values the server sends at login. Both are stored encoded: sessionId is read as
 * sessionId * -5229256490350706523L, and sessionKey is written as value * 8641552319763846803L.
 */
public class AccountData {
    public static long sessionId;
    public static long sessionKey;
}
