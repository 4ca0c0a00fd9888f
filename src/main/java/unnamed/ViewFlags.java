package unnamed;

/**
 * Whether the world view is placed by the camera track renderer (UiController.renderer) instead of
 * the player camera (CircularList.renderWorld).
 */
public class ViewFlags {
	static boolean enabled;

	static boolean isEnabled(byte guard) {
		return enabled;
	}
}
