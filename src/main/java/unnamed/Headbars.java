package unnamed;

/**
 * Holds the shared provider.
 */
public final class Headbars {
	public static HeadbarProvider provider;

	Headbars() {
	}
}
