package unnamed;

/**
 * The camera's recentring at a scene reload (ObjectDefinition.reloadScene), for every camera mode
 * but 5.
 */
public class CameraController {

	CameraController() {
	}

	/**
	 * No line of the code says where the camera goes (mode 5 takes its stored origin in the caller), so
	 * it does nothing and the camera keeps the zero origin the reload gave it.
	 */
	static void recenter(byte guard) {
	}
}
