package unnamed;

/**
 * The progress views of the loading screen, one per entry of its layout; null until it is built.
 */
public class LoadingScreens {
    static ProgressView[] views;
}
