package unnamed;

/**
 * Tile y of the camera position the game tick reports when client.cameraMoved is set (Opcode.cameraPosition).
 */
public class TargetY {
	/** Read as y * -1508819839 (write value * -1139080319). */
	static int y;
}
