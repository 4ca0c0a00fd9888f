package unnamed;

/**
 * Plane of the camera position the game tick reports when client.cameraMoved is set (Opcode.cameraPosition).
 */
public class TargetPlane {
	/** Read as plane * 1558618107 (write value * 1556321075). */
	static int plane;
}
