package unnamed;

/**
 * The archive of loading-screen zones, and the state the login exchange last reported.
 */
public class UiController {

	public static Archive zoneArchive;
	public static UiState state;
}
