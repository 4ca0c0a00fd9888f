package unnamed;

/**
 * Holds the shared instance.
 */
public class NativeSupport {
	public static NativeSupport instance;
}
