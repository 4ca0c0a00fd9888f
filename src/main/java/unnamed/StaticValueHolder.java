package unnamed;

/**
 * Holds the shared current.
 */
public class StaticValueHolder {
	public static StaticValueHolder current;
}
