package unnamed;

/**
 * Holds the shared instance.
 */
public class ClientCaches {
	public static ClientCaches instance;
}
