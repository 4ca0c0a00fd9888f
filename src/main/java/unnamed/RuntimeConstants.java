package unnamed;

/**
 * Length of the message the login exchange waits for; read as messageLength * 765221073.
 */
public class RuntimeConstants {

	public static int messageLength;
}
