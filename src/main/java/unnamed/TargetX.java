package unnamed;

/**
 * Tile x of the camera position the game tick reports when client.cameraMoved is set (Opcode.cameraPosition).
 */
public class TargetX {
	/** Read as x * 1976965135 (write value * 802019055). */
	static int x;
}
